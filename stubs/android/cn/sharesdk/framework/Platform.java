// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform): sign-in hands the listener the
// profile of one fixed WeChat user; a share only writes its parameters to the log (tag ShareSDK).
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores account and calls the listener at once on the caller's thread; ShareSDK fetches the
     * profile asynchronously.
     */
    public void showUser(String account) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("unionid", "oStandInWechatUnion01");
        user.put("nickname", "微信用户");
        user.put("headimgurl", "");
        listener.onComplete(this, ACTION_USER_INFOR, user);
    }

    /**
     * Does nothing here; ShareSDK's removeAccount clears the stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " " + params.values);
    }

    /**
     * 分享参数：没有客户端可发送，只记下
     */
    public static class ShareParams {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public void setText(String text) {
            values.put("Text", text);
        }

        public void setTitle(String title) {
            values.put("Title", title);
        }

        public void setUrl(String url) {
            values.put("Url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("ImageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            values.put("ShareType", shareType);
        }

        public void setWxMiniProgramType(int type) {
            values.put("WxMiniProgramType", type);
        }

        public void setWxUserName(String userName) {
            values.put("WxUserName", userName);
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            values.put("WxWithShareTicket", withShareTicket);
        }

        public void setWxPath(String path) {
            values.put("WxPath", path);
        }
    }
}
