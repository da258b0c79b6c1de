/*
 * Sets up process-wide services at application start and feeds every activity into
 * MyActivityManager. onCreate stores the application context for static access, initializes MMKV
 * storage, the SoulPermission helper and Timber debug logging, then registers lifecycle callbacks
 * that add each activity when it is created and remove it when it is destroyed.
 */
package com.example.android_ksbao_stsq.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.qw.soul.permission.SoulPermission;
import com.tencent.mmkv.MMKV;

import timber.log.Timber;

public class MyApplication extends Application {

    /**
     * Assigned only in onCreate, so getContext returns null if called before the application has
     * been created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        MMKV.initialize(this);
        SoulPermission.init(this);
        Timber.plant(new Timber.DebugTree());
        // Only the created and destroyed events are used; every other callback is left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.getActivityManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MyActivityManager.getActivityManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
