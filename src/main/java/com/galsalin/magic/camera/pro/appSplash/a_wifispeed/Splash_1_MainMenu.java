/*
 * Fills PromotedAppActivity's shared logo screen with this promoted app's own logo and background
 * mipmaps.
 */
package com.galsalin.magic.camera.pro.appSplash.a_wifispeed;

import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.PromotedAppActivity;

public class Splash_1_MainMenu extends PromotedAppActivity {

    public Splash_1_MainMenu() {
        super(R.mipmap.splas_1_logo, R.mipmap.splas_1_fondo);
    }
}
