/*
 * Connects the top-up screen's views to its fields and sends every click on the presets, pay rows
 * and recharge button to TopUpActivity.doClick. The constructor looks up each view by id, casts
 * it, stores it in the target, and keeps the clickable views so they can be detached later. unbind
 * clears both the target's fields and those listeners, and can only run once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

/**
 * Created with the activity and its root view. target stays set until unbind, which is how a
 * second unbind is detected.
 */
public class TopUpActivity_ViewBinding<T extends TopUpActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clicked views, kept so that unbind can remove their listeners after the
   * target's fields have been set to null.
   */
  private View amount1View;
  private View amount2View;
  private View amount3View;
  private View amount4View;
  private View amount5View;
  private View amount6View;
  private View wxPayView;
  private View aliPayView;
  private View rechargeView;

  @UiThread
  public TopUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.amount_1, "field 'amount1' and method 'doClick'");
    target.amount1 = Utils.castView(view, R.id.amount_1, "field 'amount1'", TextView.class);
    amount1View = view;
    // DebouncingOnClickListener drops clicks that follow closely after one it has already handled,
    // so a rapid double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_2, "field 'amount2' and method 'doClick'");
    target.amount2 = Utils.castView(view, R.id.amount_2, "field 'amount2'", TextView.class);
    amount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_3, "field 'amount3' and method 'doClick'");
    target.amount3 = Utils.castView(view, R.id.amount_3, "field 'amount3'", TextView.class);
    amount3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_4, "field 'amount4' and method 'doClick'");
    target.amount4 = Utils.castView(view, R.id.amount_4, "field 'amount4'", TextView.class);
    amount4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_5, "field 'amount5' and method 'doClick'");
    target.amount5 = Utils.castView(view, R.id.amount_5, "field 'amount5'", TextView.class);
    amount5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_6, "field 'amount6' and method 'doClick'");
    target.amount6 = Utils.castView(view, R.id.amount_6, "field 'amount6'", TextView.class);
    amount6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPay, "field 'wxPay' and method 'doClick'");
    target.wxPay = Utils.castView(view, R.id.wxPay, "field 'wxPay'", RelativeLayout.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'doClick'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'doClick'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", Button.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The amount field and the two checkboxes are bound without click listeners. The checkboxes
    // change only through switchPayType, when a pay row is tapped.
    target.mCustomerAmount = Utils.findRequiredViewAsType(source, R.id.customerAmount, "field 'mCustomerAmount'", ClearEditText.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cbWx, "field 'cbWx'", CheckBox.class);
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cbAli, "field 'cbAli'", CheckBox.class);
  }

  /**
   * Sets every bound field in the target to null and removes the listeners, so the views no longer
   * reference the activity. Calling it a second time throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amount1 = null;
    target.amount2 = null;
    target.amount3 = null;
    target.amount4 = null;
    target.amount5 = null;
    target.amount6 = null;
    target.wxPay = null;
    target.aliPay = null;
    target.recharge = null;
    target.mCustomerAmount = null;
    target.cbWx = null;
    target.cbAli = null;

    amount1View.setOnClickListener(null);
    amount1View = null;
    amount2View.setOnClickListener(null);
    amount2View = null;
    amount3View.setOnClickListener(null);
    amount3View = null;
    amount4View.setOnClickListener(null);
    amount4View = null;
    amount5View.setOnClickListener(null);
    amount5View = null;
    amount6View.setOnClickListener(null);
    amount6View = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;

    this.target = null;
  }
}
