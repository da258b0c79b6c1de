/*
 * Sorts the ready SIM's operator code into the small set of integers listed below, and reports
 * separately when there is no usable SIM and when there is no code.
 */
package com.example.android_ksbao_stsq.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.example.android_ksbao_stsq.app.MyApplication;

public class OperatorUtil {

    /**
     * 当前 SIM 卡的运营商：1 移动，2 联通，3 电信，0 其他，-1 未知，-2 无可用 SIM 卡
     */
    public static int getCellularOperatorType() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Absent, locked or not yet loaded SIM cards all count as unavailable.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return -2;
        }
        String operator = tm.getSimOperator();
        if (operator == null || operator.isEmpty()) {
            return -1;
        }
        // getSimOperator gives the MCC and MNC digits as one string, and each group of cases lists
        // the codes that map to one number; any other code returns 0.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
