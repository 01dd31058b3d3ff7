/*
 * Binds the views of an Equalizer_Activity layout into its fields and connects click handlers,
 * then undoes both on unbind. The constructor looks up each required view by id under the source
 * view, casts it to the field's type, and keeps each clickable view in a private field so unbind
 * can later detach its listener. Clicks reach the activity's do* methods through a
 * DebouncingOnClickListener. unbind may run only once, because it clears target on the first call.
 */
package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsalin.magic.camera.pro.R;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.utils.ClickWheel;
import com.galsalin.magic.camera.pro.appSplash.c_equalizer.utils.VerticalSeekBar;

public class Equalizer_Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses a null value here to tell that the bindings were already
   * cleared.
   */
  private Equalizer_Activity target;

  /**
   * Clickable views are kept in these fields only so unbind can remove their listeners, including
   * iv_backMenu and iv_changeskin, which have no field in the activity.
   */
  private View view2131165441;

  private View view2131165419;

  private View view2131165437;

  private View view2131165431;

  private View view2131165423;

  private View view2131165417;

  private View view2131165420;

  private View view2131165426;

  @UiThread
  public Equalizer_Activity_ViewBinding(Equalizer_Activity target) {
    // Searches from the window's decor view, so the activity must set its layout before binding or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Equalizer_Activity_ViewBinding(final Equalizer_Activity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source, and the quoted text names
    // the field or method in that error, so a layout without one of these ids fails here instead
    // of leaving a null field.
    target.tv_pantalla = Utils.findRequiredViewAsType(source, R.id.tv_pantalla, "field 'tv_pantalla'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // A view that has both a field and a click handler is fetched once, cast for the field, then
    // stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_setts, "field 'iv_setts' and method 'doSetts'");
    target.iv_setts = Utils.castView(view, R.id.iv_setts, "field 'iv_setts'", ImageView.class);
    view2131165441 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a double tap within one frame calls doSetts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetts(p0);
      }
    });
    target.iv_pantalla = Utils.findRequiredViewAsType(source, R.id.iv_pantalla, "field 'iv_pantalla'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'doBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131165419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'doPlay'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view2131165437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'doNext'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    view2131165431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, doNext takes no argument, so the clicked view is dropped
        // here.
        target.doNext();
      }
    });
    target.iv_anim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'iv_anim'", ImageView.class);
    // The six seek bars must be the custom VerticalSeekBar class in the layout, or castView throws
    // naming the field.
    target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", VerticalSeekBar.class);
    target.sb_120 = Utils.findRequiredViewAsType(source, R.id.sb_120, "field 'sb_120'", VerticalSeekBar.class);
    target.sb_460 = Utils.findRequiredViewAsType(source, R.id.sb_460, "field 'sb_460'", VerticalSeekBar.class);
    target.sb_1 = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_1'", VerticalSeekBar.class);
    target.sb_7 = Utils.findRequiredViewAsType(source, R.id.sb_7, "field 'sb_7'", VerticalSeekBar.class);
    target.sb_14 = Utils.findRequiredViewAsType(source, R.id.sb_14, "field 'sb_14'", VerticalSeekBar.class);
    target.ly_volumen = Utils.findRequiredViewAsType(source, R.id.ly_volumen, "field 'ly_volumen'", LinearLayout.class);
    target.ly_eq = Utils.findRequiredViewAsType(source, R.id.ly_eq, "field 'ly_eq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_boton, "field 'iv_boton' and method 'doBoton'");
    target.iv_boton = Utils.castView(view, R.id.iv_boton, "field 'iv_boton'", ImageView.class);
    view2131165423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBoton(p0);
      }
    });
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", ClickWheel.class);
    target.ly_setts = Utils.findRequiredViewAsType(source, R.id.ly_setts, "field 'ly_setts'", LinearLayout.class);
    target.ly_interfaz = Utils.findRequiredViewAsType(source, R.id.ly_interfaz, "field 'ly_interfaz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_activate, "field 'iv_activate' and method 'doActivate'");
    target.iv_activate = Utils.castView(view, R.id.iv_activate, "field 'iv_activate'", ImageView.class);
    view2131165417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doActivate(p0);
      }
    });
    target.f_bloq = Utils.findRequiredViewAsType(source, R.id.f_bloq, "field 'f_bloq'", FrameLayout.class);
    // These last two views are bound only for their click handlers, so the stored view fields are
    // the only references this class holds to them.
    view = Utils.findRequiredView(source, R.id.iv_backMenu, "method 'doBackMenu'");
    view2131165420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBackMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_changeskin, "method 'doChangeSkin'");
    view2131165426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChangeSkin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Equalizer_Activity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views; activity code that touches them
    // after unbind sees null.
    target.tv_pantalla = null;
    target.iv_logo = null;
    target.iv_setts = null;
    target.iv_pantalla = null;
    target.iv_back = null;
    target.iv_play = null;
    target.iv_next = null;
    target.iv_anim = null;
    target.sb_volume = null;
    target.sb_120 = null;
    target.sb_460 = null;
    target.sb_1 = null;
    target.sb_7 = null;
    target.sb_14 = null;
    target.ly_volumen = null;
    target.ly_eq = null;
    target.iv_boton = null;
    target.wheel = null;
    target.ly_setts = null;
    target.ly_interfaz = null;
    target.iv_activate = null;
    target.f_bloq = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures target.
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
    view2131165437.setOnClickListener(null);
    view2131165437 = null;
    view2131165431.setOnClickListener(null);
    view2131165431 = null;
    view2131165423.setOnClickListener(null);
    view2131165423 = null;
    view2131165417.setOnClickListener(null);
    view2131165417 = null;
    view2131165420.setOnClickListener(null);
    view2131165420 = null;
    view2131165426.setOnClickListener(null);
    view2131165426 = null;
  }
}
