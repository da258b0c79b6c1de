// Stand-in for SoulPermission's permission state (com.qw.soul.permission.bean.Permission).
package com.qw.soul.permission.bean;

import android.Manifest;

public class Permission {

    private final String permissionName;
    private final boolean granted;

    public Permission(String permissionName, boolean granted) {
        this.permissionName = permissionName;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * Labels only storage, camera and phone state; other permission names come back unchanged.
     */
    public String getPermissionNameDesc() {
        switch (permissionName) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            default:
                return permissionName;
        }
    }
}
