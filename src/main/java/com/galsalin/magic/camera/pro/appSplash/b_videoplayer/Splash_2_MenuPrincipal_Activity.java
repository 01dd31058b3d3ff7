/*
 * Supplies PromotedAppActivity with the video logo and main background mipmaps, which its shared
 * full-screen layout then shows.
 */
package com.galsalin.magic.camera.pro.appSplash.b_videoplayer;

import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.PromotedAppActivity;

public class Splash_2_MenuPrincipal_Activity extends PromotedAppActivity {

    public Splash_2_MenuPrincipal_Activity() {
        super(R.mipmap.splas_2_logo_video, R.mipmap.splas_2_fondo_principal);
    }
}
