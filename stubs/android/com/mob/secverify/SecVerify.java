// Stand-in for MobTech SecVerify (one-click sign-in through the mobile operator): no operator is reachable here,
// so pre-verify and verify report failure and the app falls back to its normal path.
package com.mob.secverify;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.exception.VerifyException;

public class SecVerify {

    private static final int CODE_NO_OPERATOR = -1;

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
        callback.onFailure(new VerifyException(CODE_NO_OPERATOR, "运营商不可用"));
    }

    public static void verify(VerifyCallback callback) {
        callback.onFailure(new VerifyException(CODE_NO_OPERATOR, "运营商不可用"));
    }
}
