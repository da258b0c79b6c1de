// Stand-in for SoulPermission (com.qw.soul.permission): checks and requests through Android's permission API;
// a headless fragment on the top activity receives the results.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static SoulPermission instance;
    private Application application;
    private Activity topActivity;

    public static SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
        }
        return instance;
    }

    /**
     * 记录应用与栈顶Activity（原库由ContentProvider自动调用，这里由Application调用）
     */
    public static void init(Application application) {
        SoulPermission soulPermission = getInstance();
        soulPermission.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                soulPermission.topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                soulPermission.topActivity = activity;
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (soulPermission.topActivity == activity) {
                    soulPermission.topActivity = null;
                }
            }
        });
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public Permission checkSinglePermission(String permissionName) {
        return new Permission(permissionName,
                ContextCompat.checkSelfPermission(application, permissionName) == PackageManager.PERMISSION_GRANTED);
    }

    public void checkAndRequestPermission(String permissionName, CheckRequestPermissionListener listener) {
        request(new String[]{permissionName}, refused -> {
            if (refused.length == 0) {
                listener.onPermissionOk(checkSinglePermission(permissionName));
            } else {
                listener.onPermissionDenied(refused[0]);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionNames();
        request(names, refused -> {
            if (refused.length == 0) {
                Permission[] all = new Permission[names.length];
                for (int i = 0; i < names.length; i++) {
                    all[i] = checkSinglePermission(names[i]);
                }
                listener.onAllPermissionOk(all);
            } else {
                listener.onPermissionDenied(refused);
            }
        });
    }

    public void goApplicationSettings(GoAppDetailCallBack callBack) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", application.getPackageName(), null));
        PermissionFragment.attach(topActivity, callBack).startActivityForResult(intent, PermissionFragment.REQUEST_SETTINGS);
    }

    /**
     * 已授权或无栈顶Activity时直接回调，否则向系统申请后再回调
     */
    private void request(String[] names, RefusedCallback callback) {
        Permission[] refused = getRefused(names);
        if (refused.length == 0 || topActivity == null) {
            callback.onResult(refused);
            return;
        }
        PermissionFragment.attach(topActivity, data -> callback.onResult(getRefused(names)))
                .requestPermissions(names, PermissionFragment.REQUEST_PERMISSIONS);
    }

    private Permission[] getRefused(String[] names) {
        List<Permission> refused = new ArrayList<>();
        for (String name : names) {
            Permission permission = checkSinglePermission(name);
            if (!permission.isGranted()) {
                refused.add(permission);
            }
        }
        return refused.toArray(new Permission[0]);
    }

    private interface RefusedCallback {
        void onResult(Permission[] refused);
    }

    /**
     * 无界面Fragment，接收权限申请与设置页返回的结果
     */
    public static class PermissionFragment extends Fragment {

        static final int REQUEST_PERMISSIONS = 1;
        static final int REQUEST_SETTINGS = 2;
        private GoAppDetailCallBack onBack;

        static PermissionFragment attach(Activity activity, GoAppDetailCallBack onBack) {
            PermissionFragment fragment = new PermissionFragment();
            fragment.onBack = onBack;
            activity.getFragmentManager().beginTransaction().add(fragment, "soul_permission").commitNow();
            return fragment;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // In this stub the request code, the permission names and grantResults are all
            // ignored. The callback asks checkSelfPermission again for each name, so a refusal
            // shows only in the state the system now reports. The real library reads the results
            // delivered to this method instead.
            back(null);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            back(data);
        }

        private void back(Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onBack != null) {
                onBack.onBackFromAppDetail(data);
            }
        }
    }
}
