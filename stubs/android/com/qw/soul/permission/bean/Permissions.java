// Stand-in for SoulPermission's permission group (com.qw.soul.permission.bean.Permissions).
package com.qw.soul.permission.bean;

public class Permissions {

    private final String[] permissionNames;

    private Permissions(String[] permissionNames) {
        this.permissionNames = permissionNames;
    }

    public static Permissions build(String... permissionNames) {
        return new Permissions(permissionNames);
    }

    public String[] getPermissionNames() {
        return permissionNames;
    }
}
