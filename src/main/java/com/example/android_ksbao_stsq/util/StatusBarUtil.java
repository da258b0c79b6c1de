/*
 * Adjusts the activity's status bar: its color, a transparent bar that content draws under,
 * whether the root layout leaves room for it, and whether its icons are dark. Dark icons use the
 * standard light-status-bar flag on Android 6.0 and later. Below that they try hidden MIUI or
 * Flyme window flags through reflection, and return false if neither applies. setTranslucentStatus
 * replaces the whole system UI flag value, so on Android 6.0+ call it before
 * setStatusBarDarkTheme, or the dark setting is lost.
 */
package com.example.android_ksbao_stsq.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.android_ksbao_stsq.app.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import timber.log.Timber;

public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Window.setStatusBarColor exists from API 21; the color is an ARGB int, not a resource
        // id.
        activity.getWindow().setStatusBarColor(statusColor);
    }

    /**
     * 设置状态栏透明
     **/
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // These flags let content extend under the status bar while insets stay stable.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the bar with the transparent
        // color.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 通过状态栏高度占位部分实现沉浸式状态栏
     **/
    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent.getChildCount() > 0) {
            // The first child of android.R.id.content is the layout passed to setContentView, and
            // the cast assumes it is a ViewGroup. Passing true makes it pad itself for the status
            // bar instead of drawing under it.
            ViewGroup parentChild = (ViewGroup) parent.getChildAt(0);
            if (parentChild != null) {
                parentChild.setFitsSystemWindows(fitSystemWindows);
            }
        }
    }

    /**
     * 设置状态栏字体暗色主题
     *
     * @param activity 当前页面的activity
     * @param dark     是否暗色主题(true是暗色主题，false相反)
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The version check comes first, so the MIUI and Flyme paths run only below Android 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return setCommonUI(activity, dark);
        } else if (OsUtil.isMiui()) {
            return setMIUI(activity, dark);
        } else if (OsUtil.isFlyme()) {
            return setFlyme(activity, dark);
        }
        return false;
    }

    /**
     * android 6以上正常的流程
     */
    private static boolean setCommonUI(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int oldUi = decorView.getSystemUiVisibility();
            // Only the light-status-bar bit changes and the other flags are kept: old flags 0x500
            // (layout stable plus fullscreen) become 0x2500 for dark and stay 0x500 for light.
            int newUi = oldUi;
            if (dark) {
                newUi = oldUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                newUi = oldUi & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (decorView.getSystemUiVisibility() != newUi) {
                decorView.setSystemUiVisibility(newUi);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置魅族flyme系统状态栏字体是否为暗色模式
     */
    private static boolean setFlyme(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The dark-icon flag is static, hence getInt(null), while meizuFlags belongs to the
            // current attributes. setAttributes applies the change. A missing field throws, which
            // leads to false.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            Timber.e(e, "setFlyme-出错");
        }
        return false;
    }

    /**
     * 设置小米MIUI系统状态栏图标为暗色或亮色模式
     */
    private static boolean setMIUI(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Method extraFlagMethod = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);
            //只需要状态栏黑色字体
            Field darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            extraFlagMethod.setAccessible(true);
            // setExtraFlags takes a value and a mask: passing the flag as both sets the dark bit,
            // and value 0 with the same mask clears only that bit.
            int darkModeFlagValue = darkModeFlag.getInt(layoutParams);
            if (dark) {
                extraFlagMethod.invoke(window, darkModeFlagValue, darkModeFlagValue);
            } else {
                extraFlagMethod.invoke(window, 0, darkModeFlagValue);
            }
            return true;
        } catch (Exception e) {
            Timber.e(e, "setMIUI-出错");
        }
        return false;
    }

    /**
     * 通过系统资源获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = MyApplication.getContext().getResources();
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return MyApplication.getContext().getResources().getDimensionPixelSize(resourceId);
    }
}
