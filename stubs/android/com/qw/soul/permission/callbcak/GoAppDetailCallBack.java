// Stand-in for SoulPermission's back-from-settings callback (com.qw.soul.permission.callbcak).
package com.qw.soul.permission.callbcak;

import android.content.Intent;

public interface GoAppDetailCallBack {

    void onBackFromAppDetail(Intent data);
}
