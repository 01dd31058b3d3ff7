/*
 * Binds views from an EditPictureActivity layout to the activity's fields and attaches click
 * handlers to some of them, then undoes all of it on demand. The constructor looks up each
 * required view under a root view, checks its type and stores it in the matching target field. For
 * thirteen clickable image views it also keeps a private reference and attaches a
 * DebouncingOnClickListener that calls the matching press method on the activity. The remaining
 * views are only looked up. unbind reverses the work: it nulls every target field and removes each
 * listener, and it can succeed only once per binding.
 */
package com.galsalin.magic.camera.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the clickable views between the constructor and unbind, so unbind can
 * reach the same objects it wired.
 */
public class EditPictureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private EditPictureActivity target;

  /**
   * Each of these thirteen fields keeps the view that got a click listener just after it was
   * stored, because the target's own field is nulled first in unbind and could no longer be used
   * to detach the listener.
   */
  private View view2131165328;

  private View view2131165335;

  private View view2131165342;

  private View view2131165349;

  private View view2131165337;

  private View view2131165333;

  private View view2131165346;

  private View view2131165329;

  private View view2131165499;

  private View view2131165500;

  private View view2131165501;

  private View view2131165502;

  private View view2131165503;

  @UiThread
  public EditPictureActivity_ViewBinding(EditPictureActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content. The layout must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPictureActivity_ViewBinding(final EditPictureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBtnBack, "field 'imgBtnBack' and method 'pressBack'");
    // The cast is checked against ImageView, so a view of another class under this id fails here
    // instead of at first use.
    target.imgBtnBack = Utils.castView(view, R.id.imgBtnBack, "field 'imgBtnBack'", ImageView.class);
    view2131165328 = view;
    // The anonymous listener captures the final parameter, not this.target, so it keeps calling
    // the activity until unbind removes it. DebouncingOnClickListener drops a click that comes in
    // before the previous debounced click has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnEfecto, "field 'imgBtnEfecto' and method 'pressEffectMenu'");
    target.imgBtnEfecto = Utils.castView(view, R.id.imgBtnEfecto, "field 'imgBtnEfecto'", ImageView.class);
    view2131165335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressEffectMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnMarco, "field 'imgBtnMarco' and method 'pressMarcosMenu'");
    target.imgBtnMarco = Utils.castView(view, R.id.imgBtnMarco, "field 'imgBtnMarco'", ImageView.class);
    view2131165342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressMarcosMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnSticker, "field 'imgBtnSticker' and method 'pressStickerMenu'");
    target.imgBtnSticker = Utils.castView(view, R.id.imgBtnSticker, "field 'imgBtnSticker'", ImageView.class);
    view2131165349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressStickerMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnFiltros, "field 'imgBtnFiltros' and method 'pressFilterMenu'");
    target.imgBtnFiltros = Utils.castView(view, R.id.imgBtnFiltros, "field 'imgBtnFiltros'", ImageView.class);
    view2131165337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressFilterMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnDone, "field 'imgBtnDone' and method 'pressDone'");
    target.imgBtnDone = Utils.castView(view, R.id.imgBtnDone, "field 'imgBtnDone'", ImageView.class);
    view2131165333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnOk, "field 'imgBtnOk' and method 'pressOkFinish'");
    target.imgBtnOk = Utils.castView(view, R.id.imgBtnOk, "field 'imgBtnOk'", ImageView.class);
    view2131165346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressOkFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCancel, "field 'imgBtnCancel' and method 'pressCancel'");
    target.imgBtnCancel = Utils.castView(view, R.id.imgBtnCancel, "field 'imgBtnCancel'", ImageView.class);
    view2131165329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressCancel();
      }
    });
    // The five round filter views follow the same pattern as the buttons above, each wired to its
    // own numbered press method.
    view = Utils.findRequiredView(source, R.id.roundImgFiltro1, "field 'roundImgFiltro1' and method 'pressFilter1'");
    target.roundImgFiltro1 = Utils.castView(view, R.id.roundImgFiltro1, "field 'roundImgFiltro1'", ImageView.class);
    view2131165499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressFilter1();
      }
    });
    view = Utils.findRequiredView(source, R.id.roundImgFiltro2, "field 'roundImgFiltro2' and method 'pressFilter2'");
    target.roundImgFiltro2 = Utils.castView(view, R.id.roundImgFiltro2, "field 'roundImgFiltro2'", ImageView.class);
    view2131165500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressFilter2();
      }
    });
    view = Utils.findRequiredView(source, R.id.roundImgFiltro3, "field 'roundImgFiltro3' and method 'pressFilter3'");
    target.roundImgFiltro3 = Utils.castView(view, R.id.roundImgFiltro3, "field 'roundImgFiltro3'", ImageView.class);
    view2131165501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressFilter3();
      }
    });
    view = Utils.findRequiredView(source, R.id.roundImgFiltro4, "field 'roundImgFiltro4' and method 'pressFilter4'");
    target.roundImgFiltro4 = Utils.castView(view, R.id.roundImgFiltro4, "field 'roundImgFiltro4'", ImageView.class);
    view2131165502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressFilter4();
      }
    });
    view = Utils.findRequiredView(source, R.id.roundImgFiltro5, "field 'roundImgFiltro5' and method 'pressFilter5'");
    target.roundImgFiltro5 = Utils.castView(view, R.id.roundImgFiltro5, "field 'roundImgFiltro5'", ImageView.class);
    view2131165503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressFilter5();
      }
    });
    // Views with no handler are found and cast in one call, and no extra reference is kept because
    // unbind has no listener to remove from them.
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    target.imgEfecto = Utils.findRequiredViewAsType(source, R.id.imgEfecto, "field 'imgEfecto'", ImageView.class);
    target.imgMarco = Utils.findRequiredViewAsType(source, R.id.imgMarco, "field 'imgMarco'", ImageView.class);
    target.flSticker = Utils.findRequiredViewAsType(source, R.id.flSticker, "field 'flSticker'", FrameLayout.class);
    target.llEmergente = Utils.findRequiredViewAsType(source, R.id.llEmergente, "field 'llEmergente'", LinearLayout.class);
    target.llFiltros = Utils.findRequiredViewAsType(source, R.id.llFiltros, "field 'llFiltros'", LinearLayout.class);
    target.llStickers = Utils.findRequiredViewAsType(source, R.id.llStickers, "field 'llStickers'", LinearLayout.class);
    target.rvStickers = Utils.findRequiredViewAsType(source, R.id.rvStickers, "field 'rvStickers'", RecyclerView.class);
    target.llEfectos = Utils.findRequiredViewAsType(source, R.id.llEfectos, "field 'llEfectos'", LinearLayout.class);
    target.rvEfectos = Utils.findRequiredViewAsType(source, R.id.rvEfectos, "field 'rvEfectos'", RecyclerView.class);
    target.llMarco = Utils.findRequiredViewAsType(source, R.id.llMarco, "field 'llMarco'", LinearLayout.class);
    target.rvMarcos = Utils.findRequiredViewAsType(source, R.id.rvMarcos, "field 'rvMarcos'", RecyclerView.class);
  }

  /**
   * Detaches the activity from its views so they no longer point back at it. It must be called at
   * most once, and a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPictureActivity target = this.target;
    // A repeated call fails fast, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so the guard above holds even if
    // a later step throws.
    this.target = null;

    target.imgBtnBack = null;
    target.imgBtnEfecto = null;
    target.imgBtnMarco = null;
    target.imgBtnSticker = null;
    target.imgBtnFiltros = null;
    target.imgBtnDone = null;
    target.imgBtnOk = null;
    target.imgBtnCancel = null;
    target.roundImgFiltro1 = null;
    target.roundImgFiltro2 = null;
    target.roundImgFiltro3 = null;
    target.roundImgFiltro4 = null;
    target.roundImgFiltro5 = null;
    target.imgPicture = null;
    target.imgEfecto = null;
    target.imgMarco = null;
    target.flSticker = null;
    target.llEmergente = null;
    target.llFiltros = null;
    target.llStickers = null;
    target.rvStickers = null;
    target.llEfectos = null;
    target.rvEfectos = null;
    target.llMarco = null;
    target.rvMarcos = null;

    // Removing the listener matters because it still holds the activity through the captured
    // parameter. Nulling the kept reference afterwards drops this binding's hold on the view.
    view2131165328.setOnClickListener(null);
    view2131165328 = null;
    view2131165335.setOnClickListener(null);
    view2131165335 = null;
    view2131165342.setOnClickListener(null);
    view2131165342 = null;
    view2131165349.setOnClickListener(null);
    view2131165349 = null;
    view2131165337.setOnClickListener(null);
    view2131165337 = null;
    view2131165333.setOnClickListener(null);
    view2131165333 = null;
    view2131165346.setOnClickListener(null);
    view2131165346 = null;
    view2131165329.setOnClickListener(null);
    view2131165329 = null;
    view2131165499.setOnClickListener(null);
    view2131165499 = null;
    view2131165500.setOnClickListener(null);
    view2131165500 = null;
    view2131165501.setOnClickListener(null);
    view2131165501 = null;
    view2131165502.setOnClickListener(null);
    view2131165502 = null;
    view2131165503.setOnClickListener(null);
    view2131165503 = null;
  }
}
