// Stand-in for Umeng push's splash activity (com.umeng.message.inapp): no push splash, only the app's own pretreatment.
package com.umeng.message.inapp;

import android.app.Activity;
import android.os.Bundle;

public class UmengSplashMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCustomPretreatment();
    }

    public boolean onCustomPretreatment() {
        return false;
    }
}
