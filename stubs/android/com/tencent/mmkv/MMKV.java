// Stand-in for MMKV (com.tencent:mmkv): its native library does not load on a JVM; values go to SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static SharedPreferences sPreferences;
    private static MMKV sDefault;

    public static String initialize(Context context) {
        sPreferences = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
        return context.getFilesDir().getPath() + "/mmkv";
    }

    /**
     * Before initialize is called, this stub still returns an instance, which fails with a null
     * pointer on first use. MMKV instead throws IllegalStateException here.
     */
    public static MMKV defaultMMKV() {
        if (sDefault == null) {
            sDefault = new MMKV();
        }
        return sDefault;
    }

    public boolean containsKey(String key) {
        return sPreferences.contains(key);
    }

    public boolean decodeBool(String key) {
        return sPreferences.getBoolean(key, false);
    }

    public String decodeString(String key) {
        return sPreferences.getString(key, null);
    }

    public boolean encode(String key, boolean value) {
        return sPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return sPreferences.edit().putString(key, value).commit();
    }

    public void removeValueForKey(String key) {
        sPreferences.edit().remove(key).commit();
    }
}
