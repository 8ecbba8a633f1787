/*
 * Connects an InvoiceOrderListHolder to the five views of its row and later disconnects them. The
 * constructor keeps target, looks up each view under source and casts it to the declared type.
 * unbind nulls the five fields in the same order and finally target.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class InvoiceOrderListHolder_ViewBinding<T extends InvoiceOrderListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceOrderListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_order_type_icon = Utils.findRequiredViewAsType(source, R.id.iv_order_type_icon, "field 'iv_order_type_icon'", ImageView.class);
    target.txt_date_time = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txt_date_time'", TextView.class);
    target.txt_order_total_price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txt_order_total_price'", TextView.class);
    target.txt_order_route_desc = Utils.findRequiredViewAsType(source, R.id.txt_order_route_desc, "field 'txt_order_route_desc'", TextView.class);
    // The check box is looked up by id cb but is reported as field checkBox if it is absent or is
    // not a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against unbinding twice, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_order_type_icon = null;
    target.txt_date_time = null;
    target.txt_order_total_price = null;
    target.txt_order_route_desc = null;
    target.checkBox = null;

    this.target = null;
  }
}
