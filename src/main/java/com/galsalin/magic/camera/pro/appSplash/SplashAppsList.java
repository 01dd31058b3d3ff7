/*
 * Shows five image buttons and turns a tap on button N into a launch of InicioSplash with idApp
 * set to N, then finishes itself. Back goes to MainActivity through RevSDK.onBackActivity. The
 * numbers 1 to 5 passed here are the one-based ids that InicioSplash uses to index its images and
 * to choose its next screen.
 */
package com.galsalin.magic.camera.pro.appSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.MainActivity;
import com.galsalin.magic.camera.pro.R;

public class SplashAppsList extends ActivityRevSDK {

    ImageView imgBtnAppSplash1;
    ImageView imgBtnAppSplash2;
    ImageView imgBtnAppSplash3;
    ImageView imgBtnAppSplash4;
    ImageView imgBtnAppSplash5;

    @Override
    protected void onCreateMethodContent() {


        // The no-title request comes before setContentView, which the framework requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashappslist);
        setBanner(R.id.hueco_banner);

        imgBtnAppSplash1 = findViewById(R.id.imgBtnAppSplash1);
        imgBtnAppSplash2 = findViewById(R.id.imgBtnAppSplash2);
        imgBtnAppSplash3 = findViewById(R.id.imgBtnAppSplash3);
        imgBtnAppSplash4 = findViewById(R.id.imgBtnAppSplash4);
        imgBtnAppSplash5 = findViewById(R.id.imgBtnAppSplash5);

        // Each button passes a fixed id, and the ids must stay within 1 to 5 to match the arrays
        // in InicioSplash.
        imgBtnAppSplash1.setOnClickListener( (View v) -> {
            pulsoAppSplash(1);
        });
        imgBtnAppSplash2.setOnClickListener( (View v) -> {
            pulsoAppSplash(2);
        });
        imgBtnAppSplash3.setOnClickListener( (View v) -> {
            pulsoAppSplash(3);
        });
        imgBtnAppSplash4.setOnClickListener( (View v) -> {
            pulsoAppSplash(4);
        });
        imgBtnAppSplash5.setOnClickListener( (View v) -> {
            pulsoAppSplash(5);
        });
    }

    @Override
    protected void onBackPressedMethodContent() {
        RevSDK.onBackActivity(this, MainActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Button 2, for example, puts idApp 2 in the intent, so InicioSplash shows the second logo,
     * start image and background, and its start image opens its second target screen.
     */
    private void pulsoAppSplash(int idAppSplash) {
        Intent i = new Intent(this, InicioSplash.class);
        i.putExtra("idApp",idAppSplash);
        // The task-clearing flags together with finish leave nothing of this list under
        // InicioSplash, so it comes back only when InicioSplash's back handler starts it again.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
