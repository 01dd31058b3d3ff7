package com.galsalin.magic.camera.pro.appSplash;

import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.R;

/**
 * First screen of a promoted app that has no screens of its own yet: its logo on its background.
 * Back returns to the apps list.
 */
public abstract class PromotedAppActivity extends ActivityRevSDK {

    private final int logo;
    private final int background;

    protected PromotedAppActivity(int logo, int background) {
        this.logo = logo;
        this.background = background;
    }

    @Override
    protected void onCreateMethodContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_promoted_app);
        setBanner(R.id.hueco_banner);
        findViewById(R.id.llFondo).setBackgroundResource(background);
        ((ImageView) findViewById(R.id.imgLogo)).setImageResource(logo);
    }

    @Override
    protected void onBackPressedMethodContent() {
        RevSDK.onBackActivity(this, SplashAppsList.class, null);
    }
}
