// Stand-in for MobTech SecVerify (one-click sign-in through the mobile operator): pre-verify succeeds and verify
// hands the app a fixed operator token, which the backend stand-in accepts as one test number.
package com.mob.secverify;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

public class SecVerify {

    public static void setTimeOut(int timeout) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
    }

    public static void otherLoginAutoFinishOAuthPage(boolean autoFinish) {
    }

    public static void setUiSettings(UiSettings uiSettings) {
    }

    public static void finishOAuthPage() {
    }

    public static void preVerify(OperationCallback<Void> callback) {
        callback.onComplete(null);
    }

    public static void verify(VerifyCallback callback) {
        callback.onComplete(new VerifyResult("stand-in-op-token", "stand-in-token", "CMCC"));
    }
}
