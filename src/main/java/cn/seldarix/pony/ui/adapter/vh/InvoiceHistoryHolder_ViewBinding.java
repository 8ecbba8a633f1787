/*
 * Binds and releases the three text views of an InvoiceHistoryHolder. The constructor stores
 * target and assigns each field from source by id. unbind nulls those fields and then target, so
 * target shows whether the bindings are live.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class InvoiceHistoryHolder_ViewBinding<T extends InvoiceHistoryHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceHistoryHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtCreateInvoiceDateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_invoice_date_time, "field 'txtCreateInvoiceDateTime'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'txtTotalAmount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCreateInvoiceDateTime = null;
    target.txtTotalAmount = null;
    target.status = null;

    this.target = null;
  }
}
