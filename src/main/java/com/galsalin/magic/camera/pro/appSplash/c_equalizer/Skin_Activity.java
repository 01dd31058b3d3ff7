/*
 * Lets the user pick one of two skins and stores the choice in the static skinElegido, then opens
 * Equalizer_Activity. Blue sets 1 and orange sets 2, and either choice shows ly_desp, which is
 * hidden at creation. Back returns to Splash_3_Info_Activity through RevSDK.
 */
package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.R;

public class Skin_Activity extends ActivityRevSDK {

    @BindView(R.id.ly_desp)
    LinearLayout ly_desp;

    /**
     * Static, so the value outlives this activity and stays readable after finish. It is 0 until a
     * skin is picked, because int fields default to 0.
     */
    public static int skinElegido;



    @Override
    protected void onCreateMethodContent() {

        // Window features must be requested before setContentView, so these two lines stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_3_activity_skin);
        // Binding must follow setContentView so that ly_desp and the click targets exist.
        ButterKnife.bind(this);
        setBanner(R.id.hueco_banner);
        ly_desp.setVisibility(View.GONE);

    }

    @Override
    protected void onBackPressedMethodContent() {
        RevSDK.onBackActivity(this,Splash_3_Info_Activity.class,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_blue)
    public void doBlue(View v){
        skinElegido = 1;
        ly_desp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_orange)
    public void doOrange(View v){
        skinElegido = 2;
        ly_desp.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.iv_ok)
    public void doOk(View v){
        Intent intent = new Intent(this, Equalizer_Activity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so back from the equalizer does not
        // return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

}
