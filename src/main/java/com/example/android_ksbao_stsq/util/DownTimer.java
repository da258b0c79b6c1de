/*
 * Runs at most one app-wide countdown through a single shared instance and forwards its one-second
 * ticks and its end to whichever listener is set. startDown cancels any running countdown before
 * it creates a new one, and stopDown cancels it and drops the reference. The listener field is
 * read at each tick, so setListener can redirect a countdown that is already running; with no
 * listener, events are dropped.
 */
package com.example.android_ksbao_stsq.util;

import android.os.CountDownTimer;

/**
 * 全局倒计时，每秒回调一次
 */
public class DownTimer {

    private static final DownTimer instance = new DownTimer();
    private CountDownTimer timer;
    private DownTimerListener listener;

    public interface DownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private DownTimer() {
    }

    public static DownTimer getInstance() {
        return instance;
    }

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(long millisecond) {
        stopDown();
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
