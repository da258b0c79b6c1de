/*
 * Keeps the device id, the user's profile and their membership info both in memory and in an
 * ACache store under the keys uuid, user and vip. Reads check the in-memory field first, then the
 * store, then fall back to a new value, and writes update both the field and the store. A single
 * shared instance is created lazily by getInstance, and the convenience getters at the end all
 * derive from getUserInfo or getUserVip.
 */
package com.example.android_ksbao_stsq.util;

import android.content.Context;

import com.example.android_ksbao_stsq.bean.UserBean;
import com.example.android_ksbao_stsq.bean.UserVipBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

/**
 * 保存登录信息的类
 */
public class UserInfoCache {

    private Gson mGson;
    private static UserInfoCache instance = null;
    private static final String USER_SAVE_KEY = "user";   //保存USER的key
    private static final String UUID_SAVE_KEY = "uuid";
    private static final String VIP_SAVE_KEY = "vip";
    private ACache mACache; //缓存的支持类
    private UserBean userInfo;   //记录当前用户
    private String uuid;
    private UserVipBean userVip;


    /**
     * 增加单例模式获取实例的方法
     */
    public static UserInfoCache getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new UserInfoCache(context);
        }
        return instance;
    }

    /**
     * 构造方法私有化
     */
    private UserInfoCache(Context context) {
        this.mGson = new GsonBuilder().create();
        mACache = ACache.get(context);
    }

    /*===============================获取设备uuid==============================*/

    /**
     * 初始化设备uuid
     */
    public void initUuid() {
        // Generates and stores an id only when none is stored; an already stored id is not loaded
        // into memory here, which getUuid does instead.
        if (!IUtil.isNoEmpty(mACache.getAsString(UUID_SAVE_KEY))) {
            uuid = UUID.randomUUID().toString();
            mACache.put(UUID_SAVE_KEY, uuid);
        }
    }

    /**
     * 获取设备UUID
     *
     * @return 如果缓存没有，手动去获取
     */
    public String getUuid() {
        // 1.首先在UserInfoCache类里找
        if (uuid != null) {
            return uuid;
        }
        //2.没有的话去ACache里找
        //如果缓存有，直接返回
        if (IUtil.isNoEmpty(mACache.getAsString(UUID_SAVE_KEY))) {
            // Once loaded, the id stays in memory for the life of the instance.
            uuid = mACache.getAsString(UUID_SAVE_KEY);
            return uuid;
        }
        //否则重新生成再返回
        uuid = UUID.randomUUID().toString();
        mACache.put(UUID_SAVE_KEY, uuid);
        return uuid;
    }

    /*===============================用户会员信息==============================*/

    public UserVipBean getUserVip() {
        //1.首先在UserInfoCache类里找
        if (userVip != null) {
            return userVip;
        }
        //2.其次在ACache中寻找
        if (IUtil.isNoEmpty(mACache.getAsString(VIP_SAVE_KEY))) {
            userVip = mGson.fromJson(mACache.getAsString(VIP_SAVE_KEY), UserVipBean.class);
        }//否则直接返回一个新bean
        // When nothing is stored, a fresh UserVipBean is returned but not kept, so the store is
        // checked again on the next call.
        return userVip == null ? new UserVipBean() : userVip;
    }


    /**
     * 是否是VIP用户
     * @return 是VIP返回true
     */
    public boolean isVip(){
        // Only an isVip value of exactly 1 counts as a member.
        return getUserVip().getIsVip() == 1;
    }

    /**
     * 获取VIP到期时间
     */
    public String getVipTime(){
        if(isVip()){
            // Formats the expiry date with DateUtil and appends 到期 (expires); non-members get 未开通
            // (not opened).
            return DateUtil.longToStr(getUserVip().getExpireDate(), null).concat("到期");
        }else{
            return "未开通";
        }
    }

    public void setUserVipStr(String vipsStr) {
        userVip = mGson.fromJson(vipsStr, UserVipBean.class);
        // The raw string is stored as given, while the field holds its parsed form.
        mACache.put(VIP_SAVE_KEY, vipsStr);
    }

    /**
     * 保存当前用户会员信息
     */
    public void saveUserVip(UserVipBean vipBean) {
        if (userVip != null) {//原来不为空
            userVip = null;//先释放原来的再创建新的
        }
        userVip = vipBean;
        mACache.put(VIP_SAVE_KEY, mGson.toJson(vipBean));//将新值加入到ACache文件缓存中
    }

    /*===============================用户个人信息（账号密码等）==============================*/

    /**
     * 获取当前登录的用户信息
     */
    public UserBean getUserInfo() {
        //1.首先在UserInfoCache类里找
        if (userInfo != null) {
            return userInfo;
        }
        //2.其次在ACache中寻找
        userInfo = new UserBean();
        if (IUtil.isNoEmpty(mACache.getAsString(USER_SAVE_KEY))) {
            userInfo = mGson.fromJson(mACache.getAsString(USER_SAVE_KEY), UserBean.class);
        }//否则直接返回一个新bean
        return userInfo;
    }

    public void setUserInfoStr(String userInfoStr) {
        userInfo = mGson.fromJson(userInfoStr, UserBean.class);
        mACache.put(USER_SAVE_KEY, userInfoStr);
    }

    /**
     * 保存当前用户个人信息
     */
    public void saveUserInfo(UserBean userInfo) {
        if (this.userInfo != null) {//原来不为空
            this.userInfo = null;//先释放原来的再创建新的
        }
        this.userInfo = userInfo;
        mACache.put(USER_SAVE_KEY, mGson.toJson(userInfo));//将新值加入到ACache文件缓存中
    }

    /**
     * 判断用户是否已经登录
     */
    public boolean getUserLoginState() {
        // Being logged in needs both the login flag and a non-zero user id.
        return getUserInfo().isLogin()&&getUserInfo().getUserID()!=0;
    }

    public int getUserId() {
        return getUserInfo().getUserID();
    }

    public String getGuid() {
        String guid = getUserInfo().getGuid();
        // A null guid or phone number becomes an empty string, so callers can use the value
        // directly.
        return guid == null ? "" : guid;
    }

    public String getUserPhone() {
        String numberPhone = getUserInfo().getUserNumber();
        return numberPhone == null ? "" : numberPhone;
    }

    public String getUserName() {
        String nickName = getUserInfo().getUserName();
        // A missing name is shown as 游客 (guest).
        return nickName == null ? "游客" : nickName;
    }
}
