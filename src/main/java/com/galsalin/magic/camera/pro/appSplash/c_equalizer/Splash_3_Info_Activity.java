/*
 * Shows an info screen that checks external storage read and write permissions on creation and
 * moves on to Skin_Activity when iv_next is clicked. checkPermissions builds a Permissions helper
 * and stores it in perms. The permission-result callback then updates perms.allGranted from a
 * fresh check. Back either returns to SplashAppsList or exits the app, depending on the stored
 * "enabled" preference.
 */
package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.revsdk.pub.core.util.SharedPrefs;
import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.SplashAppsList;
import com.galsalin.magic.camera.pro.utils.Permissions;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Splash_3_Info_Activity extends ActivityRevSDK {

    /**
     * Shared state: created in checkPermissions and updated in onRequestPermissionsResult, so the
     * helper must exist before any permission result arrives.
     */
    Permissions perms;
    String[] permis;

    @Override
    protected void onCreateMethodContent() {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_3_activity_info);
        ButterKnife.bind(this);
        setBanner(R.id.hueco_banner);
        // perms must be set here, because onRequestPermissionsResult writes perms.allGranted.
        checkPermissions();
    }

    @Override
    protected void onBackPressedMethodContent() {
        // A stored true exits the app through RevSDK; false starts SplashAppsList instead.
        Boolean exit = (Boolean) SharedPrefs.getValue(this,"enabled",Boolean.class);
        if(!exit) RevSDK.onBackActivity(this,SplashAppsList.class,null);
        else RevSDK.exitApp(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void checkPermissions() {
        // Both permissions are asked for together, so perms covers read and write as one set.
        permis = new String[]{READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE};
        perms = new Permissions(Splash_3_Info_Activity.this,permis);
        perms.hasAllPerms();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks both permissions instead of reading grantResults. This way allGranted also
        // counts permissions granted earlier.
        permis = new String[]{READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, permis))
            {
                perms.allGranted = true;
            }else {
                perms.allGranted = false;
            }
        // Forwarded after allGranted is set, so any callbacks EasyPermissions dispatches to this
        // activity already see the updated flag.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.iv_next)
    public void doNext(View v){
        Intent intent = new Intent(this, Skin_Activity.class);
        // The task is cleared and this activity finishes, so Skin_Activity's back handler has to
        // start this screen again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
