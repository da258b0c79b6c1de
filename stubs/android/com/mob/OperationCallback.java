// Stand-in for MobSDK core's result callback (com.mob.OperationCallback).
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}
