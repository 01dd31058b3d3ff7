/*
 * Entry screen that shows a fullscreen layout with a banner and two image buttons. Start opens
 * MainMenuActivity and More Apps opens SplashAppsList. Each button finishes this activity, so it
 * leaves the back stack.
 */
package com.galsalin.magic.camera.pro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.revsdk.pub.`in`.MainRevSDK
import com.galsalin.magic.camera.pro.appSplash.SplashAppsList

class MainActivity : MainRevSDK() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate but before setContentView, the order Android needs for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_main)

        setBanner(R.id.banner)

        findViewById<ImageView>(R.id.imgBtnStart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pressStart()
            }
        })
        findViewById<ImageView>(R.id.imgBtnMoreApps).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pressMoreApps()
            }
        })
    }

    fun pressStart(){
        val intent = Intent(this, MainMenuActivity::class.java)
        startActivity(intent)
        // Finishing here means pressing back from the next screen does not return to this one.
        finish()
    }

    fun pressMoreApps(){
        val intent = Intent(this, SplashAppsList::class.java)
        startActivity(intent)
        finish()
    }


}
