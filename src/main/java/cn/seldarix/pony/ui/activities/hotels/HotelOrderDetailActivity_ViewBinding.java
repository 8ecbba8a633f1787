/*
 * Connects the activity's annotated view fields to views found by id under a source view, and
 * releases them on unbind. The constructor resolves each field as a required view of a given type,
 * and `unbind` nulls the same nine fields and then the target reference. Unbinding twice throws
 * instead of silently repeating.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.NameTextLayout;

public class HotelOrderDetailActivity_ViewBinding<T extends HotelOrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are assigned; it is nulled by `unbind`, which is how a second `unbind`
   * is detected.
   */
  protected T target;

  @UiThread
  public HotelOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes binding fail with an
    // exception whose message uses the quoted field description.
    target.hotel_date = Utils.findRequiredViewAsType(source, R.id.hotel_date, "field 'hotel_date'", TextView.class);
    target.rate_plan_name = Utils.findRequiredViewAsType(source, R.id.rate_plan_name, "field 'rate_plan_name'", TextView.class);
    target.breakfast_type = Utils.findRequiredViewAsType(source, R.id.breakfast_type, "field 'breakfast_type'", TextView.class);
    target.guestInfoContainer = Utils.findRequiredViewAsType(source, R.id.guestInfoContainer, "field 'guestInfoContainer'", LinearLayout.class);
    target.contactValue = Utils.findRequiredViewAsType(source, R.id.contactValue, "field 'contactValue'", NameTextLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.textRoomNum = Utils.findRequiredViewAsType(source, R.id.textRoomNum, "field 'textRoomNum'", TextView.class);
    target.edt_value_mobile = Utils.findRequiredViewAsType(source, R.id.edt_value_mobile, "field 'edt_value_mobile'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // `this.target` is cleared at the end of the first `unbind`, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotel_date = null;
    target.rate_plan_name = null;
    target.breakfast_type = null;
    target.guestInfoContainer = null;
    target.contactValue = null;
    target.email = null;
    target.textRoomNum = null;
    target.edt_value_mobile = null;
    target.price = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
