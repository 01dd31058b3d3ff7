/*
 * Binds ly_desp into a Skin_Activity and routes clicks on iv_blue, iv_orange and iv_ok to doBlue,
 * doOrange and doOk, each through a debouncing listener. The three clickable views have no
 * activity field, so this class keeps them privately to detach their listeners in unbind. unbind
 * clears ly_desp and the listeners and may run only once.
 */
package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsalin.magic.camera.pro.R;

public class Skin_Activity_ViewBinding implements Unbinder {
  private Skin_Activity target;

  private View view2131165422;

  private View view2131165435;

  private View view2131165434;

  @UiThread
  public Skin_Activity_ViewBinding(Skin_Activity target) {
    // Looks up views from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Skin_Activity_ViewBinding(final Skin_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if ly_desp is missing or is not a LinearLayout, naming the field in the message.
    target.ly_desp = Utils.findRequiredViewAsType(source, R.id.ly_desp, "field 'ly_desp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_blue, "method 'doBlue'");
    view2131165422 = view;
    // Debouncing ignores a second tap in the same frame, so doBlue runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBlue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orange, "method 'doOrange'");
    view2131165435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOrange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'doOk'");
    view2131165434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Skin_Activity target = this.target;
    // Clearing target before the rest makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_desp = null;

    view2131165422.setOnClickListener(null);
    view2131165422 = null;
    view2131165435.setOnClickListener(null);
    view2131165435 = null;
    view2131165434.setOnClickListener(null);
    view2131165434 = null;
  }
}
