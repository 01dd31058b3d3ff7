package com.galsalin.magic.camera.pro.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a set of permissions. allGranted tells whether all of them are held; the activity
 * updates it from the request's result.
 */
public class Permissions {
    private static final int REQUEST_CODE = 1;

    public boolean allGranted;

    private final Activity activity;
    private final String[] permissions;

    public Permissions(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** Asks for the permissions not granted yet, and sets allGranted to whether all are held. */
    public void hasAllPerms() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        allGranted = missing.isEmpty();
        if (!allGranted) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
