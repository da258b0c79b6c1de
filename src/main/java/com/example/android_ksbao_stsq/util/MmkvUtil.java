/*
 * Keeps the device UUID, consent flag, VIP record and user record in the default MMKV store behind
 * a lazily created singleton. The UUID, VIP and user values are also cached in fields. Getters
 * fill the cache from the store on first use, and the setUser*Str and save* methods replace both
 * the cache and the stored JSON, written with Gson. Derived queries such as isVip,
 * getUserLoginState and getUserName read through getUserVip or getUserInfo. MMKV must be
 * initialized before getInstance is first called, since the constructor opens the default store.
 */
package com.example.android_ksbao_stsq.util;

import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.bean.UserVipBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class MmkvUtil {

    public static final String UUID_SAVE_KEY = "uuid";
    public static final String AGREE_SAVE_KEY = "agree";
    public static final String VIP_SAVE_KEY = "vip";
    public static final String USER_SAVE_KEY = "user";

    private static MmkvUtil instance;
    private Gson mGson = new GsonBuilder().create();
    private MMKV kv;
    private String uuid;
    private UserVipBean userVip;
    private UserBean userInfo;

    public static MmkvUtil getInstance() {
        if (instance == null) {
            instance = new MmkvUtil();
        }
        return instance;
    }

    private MmkvUtil() {
        kv = MMKV.defaultMMKV();
    }

    /**
     * 移除键值
     */
    public void removeKey(String key) {
        // Deletes only the stored value. The cached uuid, userVip and userInfo fields stay as they
        // are, so the getters keep returning the cached objects.
        if (kv.containsKey(key)) kv.removeValueForKey(key);
    }

    /**
     * 初始化uuid，已保存则读取，否则生成并保存
     */
    public void initUuid() {
        // Reuses a stored UUID whenever the key exists. Otherwise a random one is generated and
        // persisted, so it stays stable across launches.
        if (kv.containsKey(UUID_SAVE_KEY)) {
            uuid = kv.decodeString(UUID_SAVE_KEY);
            return;
        }
        uuid = UUID.randomUUID().toString();
        kv.encode(UUID_SAVE_KEY, uuid);
    }

    /**
     * 获取手机设备的UUID
     */
    public String getUuid() {
        if (uuid != null) return uuid;
        // Unlike initUuid, a stored value that is empty or blank is replaced by a fresh UUID.
        if (IUtil.isNoEmpty(kv.decodeString(UUID_SAVE_KEY))) {
            uuid = kv.decodeString(UUID_SAVE_KEY);
            return uuid;
        }
        uuid = UUID.randomUUID().toString();
        kv.encode(UUID_SAVE_KEY, uuid);
        return uuid;
    }

    /**
     * 获取是否已同意
     */
    public boolean getAgree() {
        // An absent key means not yet agreed.
        if (kv.containsKey(AGREE_SAVE_KEY)) {
            return kv.decodeBool(AGREE_SAVE_KEY);
        }
        return false;
    }

    /**
     * 保存是否同意
     */
    public void setAgree(boolean isAgree) {
        kv.encode(AGREE_SAVE_KEY, isAgree);
    }

    /**
     * 获取用户VIP信息
     */
    public UserVipBean getUserVip() {
        if (userVip != null) return userVip;
        // Parses the stored JSON once and caches it. With nothing stored, a new blank bean is
        // returned on each call without being cached.
        if (kv.containsKey(VIP_SAVE_KEY)) {
            userVip = mGson.fromJson(kv.decodeString(VIP_SAVE_KEY), UserVipBean.class);
        }
        return userVip == null ? new UserVipBean() : userVip;
    }

    /**
     * 判断用户是否vip
     */
    public boolean isVip() {
        long curTime = System.currentTimeMillis();
        // VIP only when the flag is 1 and the expiry, compared with current epoch milliseconds, is
        // still in the future; an expiry equal to now already counts as expired.
        return getUserVip().getIsVip() == 1 && getUserVip().getExpireDate() > curTime;
    }

    /**
     * 获取VIP到期时间
     */
    public String getVipTime() {
        // Non-VIPs get 未开通. Otherwise the expiry is formatted by DateUtil.longToStr with a null
        // pattern and 到期 is appended.
        return isVip() ? DateUtil.longToStr(getUserVip().getExpireDate(), null).concat("到期") : "未开通";
    }

    /**
     * 设置VIP
     */
    public void setUserVipStr(String jsonStr) {
        userVip = mGson.fromJson(jsonStr, UserVipBean.class);
        // Stores the caller's JSON text as given, while the cache holds the parsed copy.
        kv.encode(VIP_SAVE_KEY, jsonStr);
    }

    /**
     * 设置VIP
     */
    public void saveUserVip(UserVipBean vip) {
        if (userVip != null) userVip = null;
        userVip = vip;
        kv.encode(VIP_SAVE_KEY, mGson.toJson(vip));
    }

    /**
     * 获取用户信息
     */
    public UserBean getUserInfo() {
        if (userInfo != null) return userInfo;
        // When nothing is stored, a blank UserBean is cached and returned. Later calls reuse it
        // until setUserInfo, setUserInfoStr or saveUserInfo replaces it.
        userInfo = new UserBean();
        if (IUtil.isNoEmpty(kv.decodeString(USER_SAVE_KEY))) {
            userInfo = mGson.fromJson(kv.decodeString(USER_SAVE_KEY), UserBean.class);
        }
        return userInfo;
    }

    /**
     * 设置用户信息
     */
    public void setUserInfoStr(String jsonStr) {
        userInfo = mGson.fromJson(jsonStr, UserBean.class);
        kv.encode(USER_SAVE_KEY, jsonStr);
    }

    public void setUserInfo(UserBean user) {
        // Changes only the cached object and writes nothing to the store, so the change is lost on
        // restart unless saveUserInfo is called.
        userInfo = user;
    }

    /**
     * 设置用户信息
     */
    public void saveUserInfo(UserBean userInfo) {
        if (this.userInfo != null) this.userInfo = null;
        this.userInfo = userInfo;
        kv.encode(USER_SAVE_KEY, mGson.toJson(userInfo));
    }

    /**
     * 获取用户登陆状态
     */
    public boolean getUserLoginState() {
        // Logged in requires both the login flag and a nonzero user ID.
        return getUserInfo().isLogin() && getUserInfo().getUserID() != 0;
    }

    /**
     * 获取用户ID
     */
    public int getUserId() {
        return getUserInfo().getUserID();
    }

    /**
     * 获取用户GUID
     */
    public String getGuid() {
        // Missing fields fall back to empty text here and in getUserPhone, and to 游客 in
        // getUserName.
        return getUserInfo().getGuid() == null ? "" : getUserInfo().getGuid();
    }

    /**
     * 获取用户手机号
     */
    public String getUserPhone() {
        return getUserInfo().getUserNumber() == null ? "" : getUserInfo().getUserNumber();
    }

    /**
     * 获取用户姓名
     */
    public String getUserName() {
        return getUserInfo().getUserName() == null ? "游客" : getUserInfo().getUserName();
    }

}
