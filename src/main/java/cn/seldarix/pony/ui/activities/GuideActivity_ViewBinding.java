/*
 * Wires up GuideActivity: the ViewPager under R.id.viewPager goes into its viewPager field, and
 * the view at R.id.start gets a DebouncingOnClickListener that forwards to target.doClick, so
 * rapid repeat taps are dropped. unbind() clears the field, detaches the listener and releases the
 * view and target; a second call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can detach the listener it installed.
   */
  private View startClickView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    startClickView = Utils.findRequiredView(source, R.id.start, "method 'doClick'");
    startClickView.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    startClickView.setOnClickListener(null);
    startClickView = null;

    this.target = null;
  }
}
