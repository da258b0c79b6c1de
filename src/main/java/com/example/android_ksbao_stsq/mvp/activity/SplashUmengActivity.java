/*
 * Splash screen that waits SHOW_TIME milliseconds and then opens MainActivity if the agreement was
 * already accepted, or shows the agreement dialog otherwise. Accepting saves that choice, reports
 * policy consent to MobSDK and opens MainActivity. Declining only closes the splash.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.content.Intent;
import android.os.Handler;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.mvp.view.AgreementDialog;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.message.inapp.UmengSplashMessageActivity;

import timber.log.Timber;

public class SplashUmengActivity extends UmengSplashMessageActivity {

    /**
     * 欢迎设置停留时间
     */
    private final static int SHOW_TIME = 2000;


    /**
     * Holds the delayed start; onDestroy removes it, so leaving early starts nothing.
     */
    private final Handler handler = new Handler();

    @Override
    public boolean onCustomPretreatment() {
        // The saved agreement flag is read when the delay ends, not when this method runs.
        handler.postDelayed(() -> {
            if (MmkvUtil.getInstance().getAgree()) {
                onStartMain();
                return;
            }
            onShowAgreement();
        }, SHOW_TIME);
        return true;
    }


    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 展示协议弹窗
     */
    private void onShowAgreement() {
        AgreementDialog agreementDialog = new AgreementDialog(this, R.style.matchDialog);
        agreementDialog.setOnDialogClickListener(new AgreementDialog.OnDialogClickListener() {
            @Override
            public void onAgreeClick() {
                // The flag is saved before leaving, so the check in onCustomPretreatment lets the
                // next launch skip the dialog.
                MmkvUtil.getInstance().setAgree(true);
                onStartMain();
                agreementDialog.dismiss();
            }

            @Override
            public void onDisAgreeClick() {
                agreementDialog.dismiss();
                finish();
            }
        });
        agreementDialog.show();
    }

    /**
     * 进入主界面
     */
    private void onStartMain() {
        // The consent result is only logged by these callbacks; the startActivity call below does
        // not depend on it.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Timber.tag("-->MobSdk").i("成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.tag("-->MobSdk").i("失败");
            }
        });
        // finish removes the splash, so going back from MainActivity does not return here.
        startActivity(new Intent(SplashUmengActivity.this, MainActivity.class));
        finish();
    }
}
