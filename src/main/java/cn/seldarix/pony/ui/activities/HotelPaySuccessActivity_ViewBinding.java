/*
 * Routes taps on the txtCharter and txtCarpool views to HotelPaySuccessActivity's doClick. Neither
 * view is stored in an activity field, so unbind only has to clear the two private view references
 * and their listeners.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HotelPaySuccessActivity_ViewBinding<T extends HotelPaySuccessActivity> implements Unbinder {
  protected T target;

  private View view2131297306;

  private View view2131297305;

  @UiThread
  public HotelPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming method 'doClick' if the layout lacks txtCharter.
    view = Utils.findRequiredView(source, R.id.txtCharter, "method 'doClick'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCarpool, "method 'doClick'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here; with no activity fields to null, only the listeners and saved
    // views are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;

    this.target = null;
  }
}
