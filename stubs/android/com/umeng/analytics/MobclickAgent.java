// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no statistics are sent.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignIn(String provider, String userId) {
    }
}
