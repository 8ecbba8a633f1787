/*
 * Attaches click listeners to the four account rows and forwards each click to
 * UserAccountActivity.doClick. No fields are assigned in the activity; only the views are kept so
 * their listeners can be removed in unbind.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

/**
 * target is the activity the clicks are sent to. unbind sets it to null, so a second unbind is
 * detected.
 */
public class UserAccountActivity_ViewBinding<T extends UserAccountActivity> implements Unbinder {
  protected T target;

  private View rechargeView;
  private View couponView;
  private View allowanceView;
  private View invoiceView;

  @UiThread
  public UserAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recharge, "method 'doClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon, "method 'doClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allowance, "method 'doClick'");
    allowanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice, "method 'doClick'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Removes the four click listeners so the views no longer reference the activity, then clears
   * target. A repeated call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    rechargeView.setOnClickListener(null);
    rechargeView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    allowanceView.setOnClickListener(null);
    allowanceView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;

    this.target = null;
  }
}
