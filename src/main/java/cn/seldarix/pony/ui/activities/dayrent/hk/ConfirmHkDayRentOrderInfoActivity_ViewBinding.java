/*
 * Looks up each required view of the confirm-order screen under source, stores it in the matching
 * field of the target activity, and sends clicks on the coupon row and the pay button to the
 * activity's single doClick method. unbind undoes all of this. It nulls every bound field, removes
 * the two click listeners through the private view references, and drops the target, so a second
 * call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities.dayrent.hk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

/**
 * T may be the activity or a subclass of it; target is kept so unbind can clear the same object's
 * fields.
 */
public class ConfirmHkDayRentOrderInfoActivity_ViewBinding<T extends ConfirmHkDayRentOrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still reach the coupon row and remove its listener after the target's
   * couponLayout field has been nulled.
   */
  private View view2131296518;

  private View view2131296481;

  @UiThread
  public ConfirmHkDayRentOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.carsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.carsLayoutContainer, "field 'carsLayoutContainer'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passenger'", TextView.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
    // couponLayout is a plain View field, so no cast is needed, and the same object also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'doClick'");
    target.couponLayout = view;
    view2131296518 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated taps before they reach
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler in the activity serves both the coupon row
        // and the pay button.
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'doClick'");
    target.confirmPay = view;
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edt_value_contacts = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'edt_value_contacts'", ClearEditText.class);
    target.edt_value_contacts_phone = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'edt_value_contacts_phone'", ClearEditText.class);
    target.edt_value_note = Utils.findRequiredViewAsType(source, R.id.edt_value_note, "field 'edt_value_note'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity holds no references into the old view tree.
    target.carsLayoutContainer = null;
    target.title = null;
    target.date = null;
    target.destination = null;
    target.passenger = null;
    target.couponValue = null;
    target.couponLayout = null;
    target.confirmPay = null;
    target.edt_value_contacts = null;
    target.edt_value_contacts_phone = null;
    target.edt_value_note = null;

    // The listeners are removed through the saved views because the target's fields were nulled
    // just above.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;

    this.target = null;
  }
}
