// Stand-in for MobTech SecVerify's pre-verify callback (com.mob.secverify.OperationCallback).
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
