// Stand-in for PictureSelector v3 (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.permissions;

import android.Manifest;

public final class PermissionConfig {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    private PermissionConfig() {
    }
}
