/*
 * Connects GetInvoiceActivity's annotated fields to views found under source and routes taps on
 * nextStep and the rl_checkAll row to its doClick. unbind undoes both so the activity and its
 * views can be released. Each required lookup throws if the id is absent from the layout, naming
 * the field or method in the message.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class GetInvoiceActivity_ViewBinding<T extends GetInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on the nextStep view.
   */
  private View view2131296939;

  /**
   * Kept for the same reason for the rl_checkAll row, which is bound only for its tap and has no
   * field.
   */
  private View view2131297090;

  @UiThread
  public GetInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.ll_has_no_orders = Utils.findRequiredViewAsType(source, R.id.txt_has_no_orders, "field 'll_has_no_orders'", TextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cbSelectAll'", CheckBox.class);
    // nextStep is both a field and a tap target, so it is found once, cast to TextView and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", TextView.class);
    view2131296939 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one double tap
    // does not run doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checkAll, "method 'doClick'");
    view2131297090 = view;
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
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.total = null;
    target.ll_bottom = null;
    target.ll_has_no_orders = null;
    target.cbSelectAll = null;
    target.nextStep = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;

    this.target = null;
  }
}
