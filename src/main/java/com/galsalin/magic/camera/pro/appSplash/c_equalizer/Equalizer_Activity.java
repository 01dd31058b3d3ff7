package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.revsdk.pub.core.util.SharedPrefs;
import com.revsdk.pub.in.ActivityRevSDK;
import com.revsdk.pub.in.RevSDK;
import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.utils.ClickWheel;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.utils.VerticalSeekBar;

/**
 * The equalizer, shown as an mp3 player's face with a click wheel. The five band bars drive an
 * Equalizer on the global output mix, the volume bar and the wheel drive the music volume, and the
 * player keys are sent as media keys to whichever app plays.
 */
public class Equalizer_Activity extends ActivityRevSDK {

    @BindView(R.id.tv_pantalla)
    TextView tv_pantalla;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_setts)
    ImageView iv_setts;
    @BindView(R.id.iv_pantalla)
    ImageView iv_pantalla;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.iv_anim)
    ImageView iv_anim;
    @BindView(R.id.sb_volume)
    VerticalSeekBar sb_volume;
    @BindView(R.id.sb_120)
    VerticalSeekBar sb_120;
    @BindView(R.id.sb_460)
    VerticalSeekBar sb_460;
    @BindView(R.id.sb_1)
    VerticalSeekBar sb_1;
    @BindView(R.id.sb_7)
    VerticalSeekBar sb_7;
    @BindView(R.id.sb_14)
    VerticalSeekBar sb_14;
    @BindView(R.id.ly_volumen)
    LinearLayout ly_volumen;
    @BindView(R.id.ly_eq)
    LinearLayout ly_eq;
    @BindView(R.id.iv_boton)
    ImageView iv_boton;
    @BindView(R.id.wheel)
    ClickWheel wheel;
    @BindView(R.id.ly_setts)
    LinearLayout ly_setts;
    @BindView(R.id.ly_interfaz)
    LinearLayout ly_interfaz;
    @BindView(R.id.iv_activate)
    ImageView iv_activate;
    @BindView(R.id.f_bloq)
    FrameLayout f_bloq;

    Equalizer equalizer;
    AudioManager audioManager;
    /** The bars of bands 0 to 4, lowest frequency first. */
    VerticalSeekBar[] bands;
    /** The equalizer's band level range, read in onResume; a bar's progress counts from range[0]. */
    short[] range;
    boolean enabled;
    boolean playing;
    /** True while onResume sets the bars, so that their listeners write nothing back. */
    boolean settingBars;

    @Override
    protected void onCreateMethodContent() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_3_activity_equalizer);
        ButterKnife.bind(this);
        setBanner(R.id.hueco_banner);

        ly_interfaz.setBackgroundResource(Skin_Activity.skinElegido == 2 ? R.mipmap.eq_face_orange : R.mipmap.eq_face_blue);
        ly_setts.setVisibility(View.GONE);
        ly_eq.setVisibility(View.GONE);
        iv_anim.setVisibility(View.INVISIBLE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sb_volume.setOnSeekBarChangeListener(new OnProgress() {
            @Override
            void onProgress(int progress) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });
        // Each step of the wheel moves the volume bar one step; the bar sets the volume.
        wheel.setOnStepListener(step -> sb_volume.setProgress(sb_volume.getProgress() + step));

        // Priority 0 on audio session 0, the global output mix.
        equalizer = new Equalizer(0, 0);
        bands = new VerticalSeekBar[]{sb_120, sb_460, sb_1, sb_7, sb_14};
        for (int i = 0; i < bands.length; i++) {
            final short band = (short) i;
            bands[i].setOnSeekBarChangeListener(new OnProgress() {
                @Override
                void onProgress(int progress) {
                    equalizer.setBandLevel(band, (short) (progress + range[0]));
                }
            });
        }

        enabled = (Boolean) SharedPrefs.getValue(this, "enabled", Boolean.class);
        showEnabled();
    }

    /**
     * The volume and the bands are shared with other apps, so the bars are set from them each
     * time the screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        settingBars = true;
        sb_volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sb_volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        range = equalizer.getBandLevelRange();
        for (short band = 0; band < bands.length; band++) {
            bands[band].setMax(range[1] - range[0]);
            bands[band].setProgress(equalizer.getBandLevel(band) - range[0]);
        }
        settingBars = false;
    }

    @Override
    protected void onDestroy() {
        equalizer.release();
        super.onDestroy();
    }

    @Override
    protected void onBackPressedMethodContent() {
        RevSDK.onBackActivity(this, Splash_3_Info_Activity.class, null);
    }

    /** Turns the equalizer on or off, and covers the bands while it is off. */
    private void showEnabled() {
        equalizer.setEnabled(enabled);
        f_bloq.setVisibility(enabled ? View.GONE : View.VISIBLE);
        iv_activate.setImageResource(enabled ? R.mipmap.eq_on : R.mipmap.eq_off);
    }

    @OnClick(R.id.iv_activate)
    public void doActivate(View v) {
        enabled = !enabled;
        SharedPrefs.setValue(this, "enabled", enabled);
        showEnabled();
    }

    /** Sends a media key press to the app that plays, and names it on the screen. */
    private void sendMediaKey(int keyCode, String name) {
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        tv_pantalla.setText(name);
    }

    @OnClick(R.id.iv_play)
    public void doPlay(View v) {
        playing = !playing;
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, playing ? "Play" : "Pause");
        iv_anim.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.iv_next)
    public void doNext() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT, "Next");
    }

    @OnClick(R.id.iv_back)
    public void doBack(View v) {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "Previous");
    }

    /** Switches the screen between the volume and the bands. */
    @OnClick(R.id.iv_boton)
    public void doBoton(View v) {
        boolean showEq = ly_eq.getVisibility() != View.VISIBLE;
        ly_eq.setVisibility(showEq ? View.VISIBLE : View.GONE);
        ly_volumen.setVisibility(showEq ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_setts)
    public void doSetts(View v) {
        ly_interfaz.setVisibility(View.GONE);
        ly_setts.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_backMenu)
    public void doBackMenu(View v) {
        ly_setts.setVisibility(View.GONE);
        ly_interfaz.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_changeskin)
    public void doChangeSkin(View v) {
        startActivity(new Intent(this, Skin_Activity.class));
        finish();
    }

    /** A bar listener that hears only the new progress, except while onResume sets the bars. */
    abstract class OnProgress implements SeekBar.OnSeekBarChangeListener {
        abstract void onProgress(int progress);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!settingBars) {
                onProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
