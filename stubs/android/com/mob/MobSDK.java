// Stand-in for MobSDK core (com.mob.MobSDK): the policy grant is accepted locally.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        callback.onComplete(null);
    }
}
