// Backend stand-in for tests and runs: account calls (captcha, SMS, register, login, profile, VIP state, WeChat binding).
package stubserver;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Call;
import stubserver.BackendServer.Raw;
import stubserver.BackendServer.Req;
import stubserver.Store.User;

import java.util.*;

import static stubserver.BackendServer.RND;
import static stubserver.BackendServer.row;

class Accounts {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static Map<String, Object> bean(User u) {
        return row("userID", u.id, "guid", u.guid, "userNumber", u.number, "userName", u.name, "passWord", u.pwd,
                "login", true, "slogan", u.slogan, "intro", u.intro, "faceUrl", u.faceUrl);
    }

    /** A fresh session: new guid, the user object as the login calls return it. */
    static List<Object> login(User u) {
        // Each login replaces the guid, so a session from an earlier login stops passing Req.user.
        u.guid = UUID.randomUUID().toString().replace("-", "");
        return new ArrayList<>(Collections.singletonList(bean(u)));
    }

    static User create(Store db, String number, String pwd, String name) {
        User u = new User();
        u.id = db.nextId();
        u.number = number;
        u.pwd = pwd;
        // An empty name becomes 用户 plus the last four digits, so a number ending 1234 gives
        // 用户1234.
        u.name = name.isEmpty() ? "用户" + number.substring(Math.max(0, number.length() - 4)) : name;
        db.users.put(u.id, u);
        return u;
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    static void checkSms(Req r, String phone) {
        String code = r.db.smsCodes.get(phone);
        if (code == null || !code.equals(r.str("code"))) throw new ApiError(400, "短信验证码错误");
        r.db.smsCodes.remove(phone);
    }

    static void checkPwd(User u, String md5) {
        if (!u.pwd.equalsIgnoreCase(md5)) throw new ApiError(400, "密码错误");
    }

    static void register(Map<String, Call> c) {
        c.put("getImgCodeGuid", r -> {
            String guid = UUID.randomUUID().toString();
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(RND.nextInt(CAPTCHA_CHARS.length())));
            r.db.captchas.put(guid, code.toString());
            return guid;
        });
        c.put("userIsRegistered", r -> r.db.userByNumber(r.str("userNumber")) == null
                ? new Raw(201, "该手机号未注册") : new Raw(200, "该手机号已被注册"));
        c.put("sendSmsCode", r -> {
            String captcha = r.db.captchas.get(r.str("guidCode"));
            if (captcha == null || !captcha.equalsIgnoreCase(r.str("verifyCode"))) throw new ApiError(400, "图片验证码错误");
            String phone = r.str("phoneNum");
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "请输入正确的手机号");
            if (r.i("action") == 1 && r.db.userByNumber(phone) != null) throw new ApiError(400, "该手机号已被注册");
            String code = String.format("%06d", RND.nextInt(1000000));
            r.db.smsCodes.put(phone, code);
            BackendServer.LOG.info("SMS code for " + phone + ": " + code);
            return "";
        });
        c.put("userRegister", r -> {
            String phone = r.str("userNumber");
            if (r.db.userByNumber(phone) != null) throw new ApiError(400, "该手机号已被注册");
            checkSms(r, phone);
            create(r.db, phone, r.str("passWord"), "");
            return "";
        });
        c.put("userLogin", r -> {
            User u = r.db.userByNumber(r.str("userNumber"));
            if (u == null) throw new ApiError(400, "该手机号未注册");
            checkPwd(u, r.str("passWord"));
            return login(u);
        });
        c.put("isVip", r -> {
            User u = r.user();
            return row("isVip", r.db.isVip(u) ? 1 : 0, "expireDate", u.vipExpire);
        });
        c.put("getUserInfo", r -> new ArrayList<>(Collections.singletonList(bean(r.user()))));
        c.put("userWrittenOff", r -> {
            User u = r.user();
            checkPwd(u, r.str("passWord"));
            u.off = true;
            u.guid = "";
            return "";
        });
        c.put("userUpdatePassword", r -> {
            User u = r.user();
            checkPwd(u, r.str("oldPassWord"));
            u.pwd = r.str("passWord");
            return "";
        });
        c.put("userVerifyLogin", r -> {
            // The carrier token cannot be checked here: it stands for a fixed test phone derived from it.
            if (r.str("token").isEmpty() || r.str("opToken").isEmpty()) throw new ApiError(400, "本机号码认证失败");
            String phone = "199" + String.format("%08d", Math.abs((r.str("token") + r.str("opToken")).hashCode()) % 100000000);
            User u = r.db.userByNumber(phone);
            return login(u != null ? u : create(r.db, phone, "", ""));
        });
        c.put("userWxLogin", r -> {
            String union = r.str("unionID");
            // Signed-off users and an empty unionID never match; no match returns an empty list,
            // not an error.
            for (User u : r.db.users.values()) if (!u.off && !union.isEmpty() && union.equals(u.unionID)) return login(u);
            return new ArrayList<>();
        });
        c.put("wxBindPhone", r -> {
            String phone = r.str("userNumber");
            checkSms(r, phone);
            User u = r.db.userByNumber(phone);
            if (u == null) {
                // An unknown phone is only remembered against the unionID; wxBindPassword later
                // creates the account when the same pair arrives.
                r.db.pendingBind.put(r.str("unionID"), phone);
                return new ArrayList<>();
            }
            u.unionID = r.str("unionID");
            if (u.faceUrl.isEmpty()) u.faceUrl = r.str("wxFaceUrl");
            return login(u);
        });
        c.put("wxBindPassword", r -> {
            String phone = r.str("userNumber");
            if (!phone.equals(r.db.pendingBind.get(r.str("unionID")))) throw new ApiError(400, "请先验证手机号");
            if (r.db.userByNumber(phone) != null) throw new ApiError(400, "该手机号已被注册");
            r.db.pendingBind.remove(r.str("unionID"));
            User u = create(r.db, phone, r.str("passWord"), r.str("userName"));
            u.unionID = r.str("unionID");
            u.faceUrl = r.str("wxFaceUrl");
            return login(u);
        });
        c.put("userResetPhone", r -> {
            User u = r.user();
            String phone = r.str("phoneNum");
            if (r.db.userByNumber(phone) != null) throw new ApiError(400, "该手机号已被注册");
            checkSms(r, phone);
            u.number = phone;
            return "";
        });
        c.put("userPasswordVerify", r -> {
            checkPwd(r.user(), r.str("passwd"));
            return "";
        });
        c.put("userResetPassword", r -> {
            User u = r.db.userByNumber(r.str("userNumber"));
            if (u == null) throw new ApiError(400, "该手机号未注册");
            checkSms(r, u.number);
            u.pwd = r.str("passWord");
            return "";
        });
        c.put("updateUserName", r -> {
            String name = r.str("userName");
            if (name.isEmpty() || name.length() > 20) throw new ApiError(400, "昵称长度为1-20个字符");
            r.user().name = name;
            return "";
        });
        c.put("updateUserIntro", r -> {
            r.user().intro = r.str("intro");
            return "";
        });
        c.put("updateUserSlogan", r -> {
            r.user().slogan = r.str("slogan");
            return "";
        });
    }
}
