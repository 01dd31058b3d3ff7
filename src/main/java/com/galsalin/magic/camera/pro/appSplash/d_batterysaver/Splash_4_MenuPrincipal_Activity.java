/*
 * One promoted app's first screen: PromotedAppActivity's shared layout, filled with this app's own
 * logo and background mipmaps.
 */
package com.galsalin.magic.camera.pro.appSplash.d_batterysaver;

import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.PromotedAppActivity;

public class Splash_4_MenuPrincipal_Activity extends PromotedAppActivity {

    public Splash_4_MenuPrincipal_Activity() {
        super(R.mipmap.splas_4_logo, R.mipmap.splas_4_fondo);
    }
}
