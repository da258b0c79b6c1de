/*
 * Checks the device's vendor ROM from build fields: the manufacturer name for one check and the
 * display build string for the other.
 */
package com.example.android_ksbao_stsq.util;

import android.os.Build;

public class OsUtil {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
