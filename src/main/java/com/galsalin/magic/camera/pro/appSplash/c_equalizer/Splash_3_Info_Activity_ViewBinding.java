/*
 * Routes clicks on iv_next in a Splash_3_Info_Activity to doNext through a debouncing listener.
 * The view is kept so unbind can remove that listener. The activity has no bound view fields, so
 * unbind only detaches the listener.
 */
package com.galsalin.magic.camera.pro.appSplash.c_equalizer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsalin.magic.camera.pro.R;

public class Splash_3_Info_Activity_ViewBinding implements Unbinder {
  private Splash_3_Info_Activity target;

  private View view2131165431;

  @UiThread
  public Splash_3_Info_Activity_ViewBinding(Splash_3_Info_Activity target) {
    // Looks up iv_next from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_3_Info_Activity_ViewBinding(final Splash_3_Info_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'doNext'");
    view2131165431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash_3_Info_Activity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131165431.setOnClickListener(null);
    view2131165431 = null;
  }
}
