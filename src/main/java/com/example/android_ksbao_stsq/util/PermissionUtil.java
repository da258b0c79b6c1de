/*
 * Wraps the SoulPermission library to check or request Android runtime permissions and report the
 * outcome through PermissionCallBack. A request goes to SoulPermission, which answers on its
 * listener. A grant leads straight to onAgree. A refusal shows an alert dialog on the library's
 * current top activity that offers the app settings screen or cancelling, and with no top activity
 * the dialog is skipped and onCancel is reported. The callback may be null, since every call site
 * checks it first.
 */
package com.example.android_ksbao_stsq.util;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

public class PermissionUtil {
    public static final String READ_AND_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Arrays for requestSomePermission; READ_AND_WRITE is a single name for
     * requestSinglePermission or isPermission.
     */
    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PHONE_AND_WRITE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Only reads the current grant state and never prompts the user, so a false result needs a
     * request call to change.
     */
    public static boolean isPermission(@NonNull String permissionName){
        return SoulPermission.getInstance().checkSinglePermission(permissionName).isGranted();
    }

    /**
     * 申请单独一个权限
     *
     * @param permissionName     权限名称
     * @param permissionCallBack 权限回调
     */
    public static void requestSinglePermission(@NonNull String permissionName, PermissionCallBack permissionCallBack) {
        // The listener turns SoulPermission's result into PermissionCallBack calls: success maps
        // to onAgree, and refusal leads to the dialog below.
        SoulPermission.getInstance().checkAndRequestPermission(permissionName, new CheckRequestPermissionListener() {

            @Override
            public void onPermissionOk(Permission permission) {
                if (permissionCallBack != null) {
                    permissionCallBack.onAgree();
                }
            }

            @Override
            public void onPermissionDenied(Permission permission) {
                // The library's readable permission name appears twice in the dialog text, naming
                // both the failing permission and what to switch on in settings.
                String permissionNameDesc = permission.getPermissionNameDesc();
                // The dialog needs a live activity, and SoulPermission supplies its top one; when
                // there is none, the refusal is reported as onCancel without any prompt.
                Activity activity = SoulPermission.getInstance().getTopActivity();
                if (activity == null) {
                    if (permissionCallBack != null) {
                        permissionCallBack.onCancel();
                    }
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("" + permissionNameDesc + "异常，可能会影响部分功能，请前往设置->权限管理，打开" + permissionNameDesc + "。\n刷题神器需要的权限仅为基本功能所需，为了更好的使用刷题神器，请您放心设置。")
                        .setPositiveButton("去设置", (di, i) -> {
                            di.dismiss();
                            // onSettingsBack only signals that the user came back from the
                            // settings screen and carries no grant result, so the caller must
                            // check again, for example with isPermission.
                            SoulPermission.getInstance().goApplicationSettings(permission1 -> {
                                if (permissionCallBack != null) {
                                    permissionCallBack.onSettingsBack();
                                }
                            });
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            if (permissionCallBack != null) {
                                di.dismiss();
                                permissionCallBack.onCancel();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * 申请多个权限
     *
     * @param permissionNames     多个权限名称
     * @param permissionCallBack 权限回调
     */
    public static void requestSomePermission(@NonNull String[] permissionNames, PermissionCallBack permissionCallBack) {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(permissionNames),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        if (permissionCallBack != null) {
                            permissionCallBack.onAgree();
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // 获取没通过权限描述
                        StringBuilder permissionNameDesc = new StringBuilder();
                        // Joins the readable names of the refused permissions with "、" and adds no
                        // separator after the last one: two refusals described as A and B yield
                        // "A、B".
                        for (int i = 0; i < refusedPermissions.length; i++) {
                            if (i == refusedPermissions.length - 1) {
                                permissionNameDesc.append(refusedPermissions[i].getPermissionNameDesc());
                            } else {
                                permissionNameDesc.append(refusedPermissions[i].getPermissionNameDesc()).append("、");
                            }
                        }
                        String desc = permissionNameDesc.toString();
                        // Same fallback and dialog as the single-permission case, with the joined
                        // names in place of one description.
                        Activity activity = SoulPermission.getInstance().getTopActivity();
                        if (activity == null) {
                            if (permissionCallBack != null) {
                                permissionCallBack.onCancel();
                            }
                            return;
                        }
                        new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("" + desc + "异常，可能会影响部分功能，请前往设置->权限管理，打开" + desc + "。\n刷题神器需要的权限仅为基本功能所需，为了更好的使用刷题神器，请您放心设置。")
                                .setPositiveButton("去设置", (di, i) -> {
                                    di.dismiss();
                                    SoulPermission.getInstance().goApplicationSettings(permission1 -> {
                                        if (permissionCallBack != null) {
                                            permissionCallBack.onSettingsBack();
                                        }
                                    });
                                })
                                .setNegativeButton("取消", (di, i) -> {
                                    if (permissionCallBack != null) {
                                        di.dismiss();
                                        permissionCallBack.onCancel();
                                    }
                                })
                                .create()
                                .show();
                    }
                }
        );
    }

    /**
     * Outcome of a request: onAgree when every requested permission is granted, onCancel when
     * refused and either no activity can show the dialog or the user cancels it, and
     * onSettingsBack after returning from the app settings page.
     */
    public interface PermissionCallBack {
        void onAgree();

        void onCancel();

        void onSettingsBack();

    }
}
