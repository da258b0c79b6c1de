/*
 * Static helpers shared across the app: dp/px conversion, a 300 ms double-tap guard, loose
 * emptiness and JSON checks, regular-expression format validators, clipboard, MD5, package and
 * network queries, WeChat mini-program and QQ launches, soft-keyboard detection and hiding, and
 * login/VIP prompt dialogs. Most methods stand alone. Two pieces of static state persist across
 * all callers for the life of the process: lastClickTime for isQuickClick, and sDecorViewDelta for
 * keyboard detection. Several helpers reach the app-wide context through MyApplication.getContext,
 * so the application must have started. The dialog helpers need an AppCompatActivity whose
 * fragment manager can show a BaseDialogFragment.
 */
package com.example.android_ksbao_stsq.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyApplication;
import com.example.android_ksbao_stsq.base.BaseDialogFragment;
import com.example.android_ksbao_stsq.bean.ExamPaperBean;
import com.example.android_ksbao_stsq.mvp.activity.LoginActivity;
import com.example.android_ksbao_stsq.mvp.activity.VipActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class IUtil {

    private IUtil() {}

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Density is pixels per dp. Adding 0.5 before the int cast rounds positive values to the
        // nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px, not a truncated 27.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pix2dip(Context context, int pxValue) {
        // Inverse of dip2px with the same rounding: 100 px at density 3 gives 33.33 + 0.5, which
        // casts to 33 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Time of the last click that isQuickClick let through. It is shared by every caller, so a tap
     * on one view can block a tap on another within the window.
     */
    private static long lastClickTime = 0;

    /**
     * 快速点击
     */
    public static boolean isQuickClick() {
        // Only accepted clicks move lastClickTime; rejected taps leave it alone. With an accepted
        // click at 1000 ms, taps at 1200 and 1290 are rejected, and one at 1300 is accepted and
        // becomes the new base.
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getIv() {
        // Builds an 8-character value: one random uppercase letter followed by seven digits of the
        // current millisecond clock, from the eighth-last digit up to but not including the last
        // one.
        String str = String.valueOf(System.currentTimeMillis());
        // For a clock string ending in 123456789, the slice is 2345678.
        String str1 = str.substring(str.length() - 8, str.length() - 1);
        double randomNumber;
        randomNumber = Math.random(); //生成0-1之间的随机数
        // Math.random is below 1, so index runs from 0 to 25 and 65 + index is a letter A to Z.
        // The letter is prepended as a char, so index 10 gives K2345678.
        int index = (int) (randomNumber * 26);
        return (char) (65 + index) + str1;
    }

    /**
     * Parses any value through its string form and returns null instead of throwing when the text
     * is not a JSON object. A null argument becomes the text null, which fails to parse and also
     * yields null.
     */
    public static JSONObject getJSONObject(Object data) {
        String strData;
        try {
            if (data instanceof String) {
                strData = (String) data;
            } else {
                strData = String.valueOf(data);
            }
            return new JSONObject(strData);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return null;
    }


    /**
     * A value has data when isEmpty rejects it and its string form is neither an empty JSON object
     * nor an empty array, so an empty JSONObject (printing {}) counts as no data.
     */
    public static boolean isHasData(Object data) {
        return isNoEmpty(data) && !"{}".equals(String.valueOf(data)) && !"[]".equals(String.valueOf(data));
    }

    /**
     * String overload, chosen at compile time for String arguments, with the same rule: blank, {}
     * and [] give false, {"a":1} gives true.
     */
    public static boolean isHasData(String strData) {
        return isNoEmpty(strData) && !"{}".equals(strData) && !"[]".equals(strData);
    }

    /**
     * 广泛的判断是否为空
     * 支持对象类型，List类型，String类型
     *
     * @param object
     * @return true：为空
     */
    @SuppressWarnings("unchecked")
    public static boolean isEmpty(Object object) {
        // Only null, lists of size 0 and strings that are blank after trim count as empty. Any
        // other type, including empty maps or arrays, is reported non-empty.
        if (object == null) {
            return true;
        } else if (object instanceof List) {
            return ((List<Object>) object).size() == 0;
        } else if (object instanceof String) {
            String temp = (String) object;
            if ("".equals(temp.trim())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isNoEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * 判断是否有网络连接
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        // Uses the application context, so it can be called without an activity.
        Context context = MyApplication.getContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service is reported as offline.
        if (connectivity == null) {
            return false;
        }
        // 获取网络连接管理的对象
        NetworkInfo[] infos = connectivity.getAllNetworkInfo();
        // Returns true as soon as any network reports CONNECTED. An empty array, or one with
        // nothing connected, gives false.
        if (infos.length > 0) {
            for (NetworkInfo info : infos) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    // 判断当前网络是否已经连接
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 试卷分享图片url
     */
    public static String getPaperShareImg() {
        // The current time is appended as a query, so each call returns a different URL and caches
        // keyed on the full URL cannot hand back an earlier copy of the image.
        return "https://share.example/xcx_share.png".concat("?").concat(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 模拟考试分享图片url
     */
    public static String getExamShareImg() {
        // Same timestamp query as getPaperShareImg.
        return "https://share.example/share_exam.png".concat("?").concat(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 学校报名分享图片url
     */
    public static String getSignUpShareImg() {
        return "https://share.example/share_signup.png".concat("?").concat(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 微信分享(小程序)
     */
    public static void onShareWx(String content, String imgUrl, String path) {
        // Looks for WeChat's package through isAppInstall, which scans every installed package.
        // When it is missing, a toast is shown and nothing is shared.
        if (!isAppInstall(MyApplication.getContext(), "com.tencent.mm")) {
            ToastUtil.toastBottom(MyApplication.getContext().getResources().getString(R.string.toast_wx));
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams share = new Platform.ShareParams();
        // content is used as both the text and the title; path is passed as the mini-program path
        // that the share opens.
        share.setText(content);
        share.setTitle(content);
        share.setUrl("https://share.example");
        share.setImageUrl(imgUrl);
        share.setShareType(11);
        share.setWxMiniProgramType(2);
        share.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
        share.setWxWithShareTicket(false);
        share.setWxPath(path);
        // No callback is attached, so this method cannot see whether sharing succeeded.
        wechat.share(share);
    }

    /**
     * 加入QQ群
     */
    public static void joinQqGroup(Activity activity, String key) {
        // Any exception while starting the intent, such as no app handling the scheme, becomes a
        // toast instead of a crash.
        try {
            Intent intent = new Intent();
            // key is appended unencoded to the end of the embedded URL, so it must already be
            // valid as URI query text.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            activity.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.toastCenter("请先安装正确的QQ版本");
        }
    }

    /**
     * 加入QQ
     */
    public static void joinQq(Activity activity, int qq) {
        // The number goes into the chat URI as decimal text. ACTION_VIEW only resolves if an
        // installed app handles that scheme; otherwise the catch shows the same toast.
        String urlqq = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlqq)));
        } catch (Exception e) {
            ToastUtil.toastCenter("请先安装正确的QQ版本");
        }
    }

    /**
     * 根据字节流生成相应的bitmap
     *
     * @param bits
     * @return
     */
    public static Bitmap getPicFromBytes(byte[] bits, BitmapFactory.Options options) {
        // Null bytes give null, and null options fall back to the default decode. BitmapFactory
        // itself returns null when the bytes are not a decodable image.
        if (bits != null) {
            if (options != null)
                return BitmapFactory.decodeByteArray(bits, 0, bits.length,
                        options);
            else
                return BitmapFactory.decodeByteArray(bits, 0, bits.length);
        }
        return null;
    }

    /**
     * 复制文本
     */
    public static void setCopy(Context context, String str) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, str);
        // 将ClipData内容放到系统剪贴板里。
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
        }
        // The confirmation toast is shown even when the clipboard service was unavailable and
        // nothing was copied.
        ToastUtil.toastCenter("已复制到剪切板");
    }

    /**
     * 方法描述：md5规则
     */
    public static String md5(String string) {
        byte[] hash = new byte[0];
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this branch only
            // wraps the checked exception.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Integer.toHexString drops leading zeros, so bytes below 0x10 get an explicit 0. Byte
            // 0x0A becomes 0a rather than a, which keeps the 16-byte digest at 32 lowercase hex
            // characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * @return 当前应用的版本名称
     */
    public static String getAppVersion(Context context) {
        // Stays an empty string if the package lookup fails; the versionName in PackageInfo can
        // itself be null.
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @return 指定应用的版本名称
     */
    public static String getOtherAppVersion(Context context, String packageName) {
        // Same as getAppVersion for any package name; a package that is not installed gives an
        // empty string.
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断其他应用是否已安装
     */
    public static boolean isAppInstall(Context context, String packageName) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        // Fetches every installed package and compares names case-insensitively. The loop stops at
        // the first match, and an empty list leaves installed false.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                installed = true;
                break;
            } else {
                installed = false;
            }
        }
        return installed;
    }

    /**
     * 手机号脱敏
     *
     * @param phoneNum
     * @return
     */
    public static String hidePhone(String phoneNum) {
        // Keeps characters 0 to 2 and 7 onward around four asterisks, so 13812345678 becomes
        // 138****5678. The input needs at least 7 characters.
        if (phoneNum == null) return "未知";
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    /**
     * 验证是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        // Non-negative integer without leading zeros: 0 and 105 match, while 007, -1, 1.0 and the
        // empty string do not.
        Pattern pattern =
                Pattern.compile("^(0|[1-9][0-9]*)$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 验证是否为正整数
     *
     * @param str
     * @return
     */
    public static boolean isIntegerNumber(String str) {
        // Like isNumber but excludes 0, so only 1 and above match.
        Pattern pattern =
                Pattern.compile("^([1-9][0-9]*)$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 验证是否为浮点型数字
     *
     * @param str
     * @return
     */
    public static boolean isFloatIntNumber(String str) {
        // Digits with an optional point and at most two decimals: 12, 12., 12.5 and 12.50 match;
        // .5 and 12.345 do not.
        Pattern pattern =
                Pattern.compile("^\\d+(\\.\\d{0,2})?$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }


    //校验身份证号
    public static boolean isCardId(String id) {
        // Checks only the shape of an 18-character ID. It needs a six-digit prefix not starting
        // with 0, a year beginning 18, 19, 2 or 3, a month 01 to 12 and a day 01 to 31. Three
        // digits and a final digit or X/x follow. The final character is not computed from the
        // others.
        String regularExpression =
                "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        Pattern pattern =
                Pattern.compile(regularExpression);
        Matcher matcher = pattern.matcher(id);
        return matcher.matches();
    }


    /**
     * 校验手机的真实性
     */
    public static boolean isMobilePhone(String phone) {
        // Exactly eleven digits; no prefix rules are checked.
        Pattern pattern = Pattern.compile("^\\d{11}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 校验标题的合理性
     */
    public static boolean isRightfulTitle(String title) {
        // The trailing * lets the empty string match. Otherwise every character must be an ASCII
        // letter or digit, an underscore, a hyphen, one of the listed half- or full-width brackets
        // and symbols, or a CJK ideograph in U+4E00 to U+9FA5. Spaces and other punctuation fail.
        Pattern p = Pattern.compile("[\\(\\)\\[\\]（）《》［］－_【】#＃&＆＿〈〉<>A-Za-z0-9_\\-\\u4e00-\\u9fa5]*");
        Matcher m = p.matcher(title);
        return m.matches();
    }


    /**
     * 校验密码
     */
    public static boolean pwdCheck(String pwd) {
        // ASCII letters and digits only, of any length including zero.
        Pattern pwdCheck = Pattern.compile("[a-zA-Z0-9]*");
        Matcher pwdMatcher = pwdCheck.matcher(pwd);
        return pwdMatcher.matches();
    }

    /**
     * 判断是否是整数及调整小数点位数
     */
    public static String getFloatPrice(float price) {
        // Whole values drop the fraction: 12.0f gives 12, while 12.5f gives 12.5 through Float's
        // own string form.
        int intPrice = (int) price;
        String strPrice;
        if (price == intPrice) {
            strPrice = String.valueOf(intPrice);
        } else {
            strPrice = String.valueOf(price);
        }
        return strPrice;
    }

    /**
     * Last decor-to-visible-frame gap that fit within the navigation bar height, used as the
     * baseline subtracted while the keyboard is up. It is static, so all activities share it.
     */
    private static int sDecorViewDelta = 0;

    public static boolean isSoftInputVisible(Activity activity) {
        // Any positive height beyond the baseline is taken as the soft keyboard being visible.
        return getDecorViewInvisibleHeight(activity) > 0;
    }

    private static int getDecorViewInvisibleHeight(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // Gap between the bottom of the decor view and the bottom of the visible frame; with the
        // keyboard hidden it is at most the navigation bar.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        // With a 126 px navigation bar, a gap of 126 stores 126 as the baseline and returns 0;
        // with the keyboard open, a gap of 900 returns 900 - 126 = 774. Until a call happens with
        // the keyboard hidden, the baseline stays 0 and the full gap is returned.
        if (delta <= getNavBarHeight()) {
            sDecorViewDelta = delta;
            return 0;
        }
        return delta - sDecorViewDelta;
    }

    private static int getNavBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's navigation_bar_height dimension. If the identifier is missing
        // the result is 0, and then any nonzero gap counts as the keyboard.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return res.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * 隐藏软键盘
     * <p>只适用于Activity，不适用于Fragment</p>
     */
    @SuppressLint("WrongConstant")
    public static void hideSoftInput(Activity activity) {
        // Hiding needs a window token, so the focused view is used. With no focus a new view is
        // created; it is not attached, so its token is null.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        final InputMethodManager imm =
                (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread, where the result also arrives.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // If the input method reports the keyboard as still shown after the hide request,
                // toggleSoftInput is tried as a second attempt.
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN
                        || resultCode == InputMethodManager.RESULT_SHOWN) {
                    ((InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyBoardDialog() {
        // Needs no view or window token. toggleSoftInput flips the current state, so it hides only
        // when the keyboard is showing. Exceptions are printed and swallowed.
        try {
            InputMethodManager imm =
                    (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示登录提示框
     */
    public static void showLogin(AppCompatActivity activity) {
        // Two-button prompt that closes on outside touch. Confirm opens LoginActivity and then
        // dismisses; cancel only dismisses.
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_two_bottom)
                .setOutCancel(true)
                .setConvertListener((holder, dialogQ) -> {
                    holder.setText(R.id.tv_title, "提示");
                    holder.setText(R.id.tv_content, "请先登录账号再使用");
                    holder.setOnClickListener(R.id.btn_confirm, v -> {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        dialogQ.dismiss();
                    });
                    holder.setOnClickListener(R.id.btn_cancel, v -> {
                        dialogQ.dismiss();
                    });
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 显示登录提示框
     */
    public static void showLogin(AppCompatActivity activity, String msg) {
        // One-button variant with outside touch disabled. A null msg shows the default
        // expired-login text, and confirm is the only button wired here.
        new BaseDialogFragment()
                .setLayoutId(R.layout.dialog_one_bottom)
                .setOutCancel(false)

                .setConvertListener((holder, dialog) -> {
                    holder.setText(R.id.tv_title, "提示");
                    holder.setText(R.id.tv_content, msg == null ? "登录状态已失效，请重新登陆" : msg);
                    holder.setOnClickListener(R.id.btn_confirm, v -> {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        dialog.dismiss();
                    });
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 显示VIP弹框
     */
    public static void showVipDialog(AppCompatActivity activity) {
        // Text comes from the show_vip_tip string. Confirm opens VipActivity and tv_cancel just
        // dismisses.
        new BaseDialogFragment().setLayoutId(R.layout.dialog_vip).setOutCancel(true)
                .setConvertListener((holder, dialogQ) -> {
                    holder.setText(R.id.tv_content, activity.getResources().getString(R.string.show_vip_tip));

                    holder.setOnClickListener(R.id.btn_confirm, v -> {
                        activity.startActivity(new Intent(activity, VipActivity.class));
                        dialogQ.dismiss();
                    });
                    holder.setOnClickListener(R.id.tv_cancel, v -> {
                        dialogQ.dismiss();
                    });
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 显示VIP弹框
     */
    public static void showVipDialog(AppCompatActivity activity, String msg) {
        // Same as showVipDialog(activity), but shows msg when it is non-null.
        new BaseDialogFragment().setLayoutId(R.layout.dialog_vip).setOutCancel(true)
                .setConvertListener((holder, dialogQ) -> {
                    holder.setText(R.id.tv_content, msg == null ? activity.getResources().getString(R.string.show_vip_tip) : msg);

                    holder.setOnClickListener(R.id.btn_confirm, v -> {
                        activity.startActivity(new Intent(activity, VipActivity.class));
                        dialogQ.dismiss();
                    });
                    holder.setOnClickListener(R.id.tv_cancel, v -> {
                        dialogQ.dismiss();
                    });
                })
                .show(activity.getSupportFragmentManager());
    }


    /**
     * 对比试卷列表是否有改变
     *
     * @param olidList 当前列表
     * @param newList  最新获取的数据
     */
    public static boolean isExamPaperListChanged(List<Integer> olidList, List<ExamPaperBean> newList) {
        boolean changed = false;
        // A different size means changed. With equal sizes, the method checks that every old ID
        // appears among the new papers' IDs, so order is ignored: old [3, 5] against papers 5, 3
        // is unchanged, while old [3, 5] against 3, 7 is changed.
        if (olidList.size() != newList.size()) {
            changed = true;
        } else {
            List<Integer> tmpList = new ArrayList<>();
            for (ExamPaperBean bean : newList) {
                tmpList.add(bean.getPaperID());
            }
            for (Integer id : olidList) {
                if (!tmpList.contains((int) id)) {
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }

    /**
     * 计算每套试卷的试题总数
     *
     * @param min 最小序号
     * @param max 最大序号
     */
    public static int countPaperExercisesSum(int min, int max) {
        // Counts question numbers in a range. min above max gives 0, and min 0 gives max itself as
        // if numbering ran 1 to max, so (0, 20) gives 20. Otherwise the count is inclusive, so (5,
        // 20) gives 16.
        if (min > max) {
            return 0;
        } else if (min == 0) {
            return max - min;
        } else {
            return max - min + 1;
        }
    }

    /**
     * 校验试题序号是否有效
     *
     * @param min 最小序号
     * @param num 要校验的数字
     * @param max 最大序号
     */
    public static boolean isRightTestNum(int min, int num, int max) {
        boolean valid = true;

        // With min 0, only num 0 is rejected and max is not consulted, so (0, 15, 10) is valid.
        // Otherwise num must lie within min to max inclusive, so (1, 11, 10) is invalid.
        if (min == 0) {
            valid = num == 0 ? false : true;
        } else {
            valid = !(min > num || num > max) ? true : false;
        }

        return valid;
    }

}
