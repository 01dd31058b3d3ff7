/*
 * Shows one of five themed start screens chosen by the integer extra idApp, then opens the
 * matching activity when its start image is tapped. Three parallel arrays hold the background,
 * logo and start-button images in the same order, so idApp N reads entry N-1 of each. pulsoStart
 * maps the same N to its target screen, and the back action returns to SplashAppsList through
 * RevSDK.onBackActivity.
 */
package com.galsalin.magic.camera.pro.appSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.a_wifispeed.Splash_1_MainMenu;
import com.galsalin.magic.camera.pro.appSplash.b_videoplayer.Splash_2_MenuPrincipal_Activity;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.Splash_3_Info_Activity;
import com.galsalin.magic.camera.pro.appSplash.d_batterysaver.Splash_4_MenuPrincipal_Activity;
import com.galsalin.magic.camera.pro.appSplash.e_volumebooster.Splash_5_InfomaActivity;

public class InicioSplash extends ActivityRevSDK {

    /**
     * The three arrays must keep five entries each, in the same order, since they are always read
     * together at index idApp-1.
     */
    private int[] listaLogos = {R.mipmap.splas_1_logo, R.mipmap.splas_2_logo_video, R.mipmap.splas_3_logo, R.mipmap.splas_4_logo, R.mipmap.splas_5_logo};
    private int[] listaStart = {R.mipmap.splas_1_taptostart, R.mipmap.splas_2_tap_start, R.mipmap.splas_3_start, R.mipmap.splas_4_start, R.mipmap.splas_5_start};
    private int[] listaFondos = {R.mipmap.splas_1_fondo, R.mipmap.splas_2_fondo_principal, R.mipmap.splas_3_fondo, R.mipmap.splas_4_fondo, R.mipmap.splas_5_fondo_general};

    ImageView imgLogo;
    ImageView imgBtnStart;
    LinearLayout llFondo;

    /**
     * One-based choice from 1 to 5 taken from the launching intent; it decides both the images
     * shown and the screen pulsoStart opens.
     */
    int idApp;


    @Override
    protected void onCreateMethodContent() {


        // Window features must be requested before setContentView or the framework throws, so the
        // title bar is dropped first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_iniciosplash);
        setBanner(R.id.hueco_banner);

        llFondo = findViewById(R.id.llFondo);

        imgLogo = findViewById(R.id.imgLogo);
        imgBtnStart = findViewById(R.id.imgBtnStart);

        // Defaults to 1 when the extra is absent; the value must lie in 1 to 5 because it indexes
        // the five-entry arrays, for example idApp 3 reads index 2 of each.
        idApp = getIntent().getIntExtra("idApp", 1);

        llFondo.setBackgroundResource(listaFondos[idApp-1]);

        imgLogo.setImageResource(listaLogos[idApp-1]);
        imgBtnStart.setImageResource(listaStart[idApp-1]);

        imgBtnStart.setOnClickListener((v)->{
            pulsoStart();
        });

    }

    @Override
    protected void onBackPressedMethodContent() {
        RevSDK.onBackActivity(this, SplashAppsList.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void pulsoStart() {
        Intent i = null;
        // Uses the same one-based numbering as the arrays; the default branch sends any other
        // value to the first screen, so i is never null when the flags are added.
        switch(idApp) {
            case 1: i = new Intent(this, Splash_1_MainMenu.class); break;

            case 2: i = new Intent(this, Splash_2_MenuPrincipal_Activity.class); break;

            case 3: i = new Intent(this, Splash_3_Info_Activity.class); break;

            case 4: i = new Intent(this, Splash_4_MenuPrincipal_Activity.class); break;

            case 5: i = new Intent(this, Splash_5_InfomaActivity.class); break;

            default: i = new Intent(this, Splash_1_MainMenu.class); break;
        }
        // These flags start the target in a fresh task that replaces the current one, and finish
        // removes this screen as well, so going back cannot return to it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
