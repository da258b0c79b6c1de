// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform): sign-in hands the listener the
// profile of one fixed WeChat user; a share sends nothing.
package cn.sharesdk.framework;

import java.util.HashMap;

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

    public void showUser(String account) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("unionid", "oStandInWechatUnion01");
        user.put("nickname", "微信用户");
        user.put("headimgurl", "");
        listener.onComplete(this, ACTION_USER_INFOR, user);
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
    }

    /**
     * 分享参数：没有客户端可发送，值不保留
     */
    public static class ShareParams {

        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setUrl(String url) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setShareType(int shareType) {
        }

        public void setWxMiniProgramType(int type) {
        }

        public void setWxUserName(String userName) {
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
        }

        public void setWxPath(String path) {
        }
    }
}
