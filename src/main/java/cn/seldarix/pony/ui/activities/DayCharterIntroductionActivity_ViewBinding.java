/*
 * Connects the submit view of DayCharterIntroductionActivity to its doClick through a debouncing
 * listener. Submit has no field in the activity, so only the view reference is kept here, for
 * unbind. unbind detaches that listener and clears target, and it throws IllegalStateException if
 * the bindings were already cleared.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class DayCharterIntroductionActivity_ViewBinding<T extends DayCharterIntroductionActivity> implements Unbinder {
  protected T target;

  private View submitClickView;

  @UiThread
  public DayCharterIntroductionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the submit id is missing from the layout, the lookup fails, and the message names doClick
    // as the member that needed it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'doClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
