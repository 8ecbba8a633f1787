/*
 * Looks up each view the hotel order row needs by resource id and stores it in the matching
 * HotelItemViewHolder field, and clears those fields again on unbind.
 */
package cn.seldarix.pony.ui.adapter.vh.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HotelItemViewHolder_ViewBinding<T extends HotelItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotelItemViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so unbind can find it later; findRequiredViewAsType throws if an id is
    // missing from the row layout or the view there is not a TextView.
    this.target = target;

    target.bedType = Utils.findRequiredViewAsType(source, R.id.bedType, "field 'bedType'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    target.hotel = Utils.findRequiredViewAsType(source, R.id.hotel, "field 'hotel'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txt_order_total_price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txt_order_total_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind hit the check above and throw
    // instead of running twice.
    this.target = null;

    target.bedType = null;
    target.startDate = null;
    target.hotel = null;
    target.date = null;
    target.status = null;
    target.txt_order_total_price = null;
  }
}
