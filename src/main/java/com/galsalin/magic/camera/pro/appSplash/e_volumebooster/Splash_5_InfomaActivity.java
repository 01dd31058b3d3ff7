/*
 * Hands this app's logo and general background mipmaps to PromotedAppActivity, which shows them
 * and sends Back to the list.
 */
package com.galsalin.magic.camera.pro.appSplash.e_volumebooster;

import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.PromotedAppActivity;

public class Splash_5_InfomaActivity extends PromotedAppActivity {

    public Splash_5_InfomaActivity() {
        super(R.mipmap.splas_5_logo, R.mipmap.splas_5_fondo_general);
    }
}
