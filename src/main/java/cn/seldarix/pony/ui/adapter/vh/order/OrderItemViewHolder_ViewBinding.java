/*
 * Finds each view of the trip order row by id and stores it in the matching OrderItemViewHolder
 * field; unbind sets those fields back to null.
 */
package cn.seldarix.pony.ui.adapter.vh.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class OrderItemViewHolder_ViewBinding<T extends OrderItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there is not a TextView, so
    // the layout and these fields must change together.
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.txt_order_total_price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txt_order_total_price'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call fails the check above.
    this.target = null;

    target.orderType = null;
    target.date = null;
    target.txt_order_total_price = null;
    target.departure = null;
    target.destination = null;
  }
}
