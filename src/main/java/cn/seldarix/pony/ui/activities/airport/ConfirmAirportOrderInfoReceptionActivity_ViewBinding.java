/*
 * Connects the activity's annotated view fields and its doClick handler to views found under the
 * given source view, and clears them again in unbind. Each lookup uses a required-view helper that
 * fails when the layout lacks that id. The coupon row and the pay button get
 * DebouncingOnClickListener wrappers that forward to target.doClick, and their views are kept so
 * unbind can detach those listeners.
 */
package cn.seldarix.pony.ui.activities.airport;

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

public class ConfirmAirportOrderInfoReceptionActivity_ViewBinding<T extends ConfirmAirportOrderInfoReceptionActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the coupon row's click listener.
   */
  private View view2131296518;

  /**
   * Held only so unbind can remove the pay button's click listener.
   */
  private View view2131296481;

  @UiThread
  public ConfirmAirportOrderInfoReceptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.carsLayoutContainer = Utils.findRequiredViewAsType(source, R.id.carsLayoutContainer, "field 'carsLayoutContainer'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.passenger = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passenger'", TextView.class);
    target.couponValue = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout' and method 'doClick'");
    target.couponLayout = view;
    view2131296518 = view;
    // Debouncing ignores further clicks that come right after one was handled, so a quick double
    // tap on pay does not open two tip dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing the listeners drops their reference to target, so these views no longer keep the
    // activity reachable through them.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;

    this.target = null;
  }
}
