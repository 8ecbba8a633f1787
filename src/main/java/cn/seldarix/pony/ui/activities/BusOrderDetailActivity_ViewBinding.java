/*
 * Connects BusOrderDetailActivity's fields to views found inside a source view, and routes clicks
 * on three views to the activity's doClick. The constructor looks up each view by id.
 * ButterKnife's Utils lookups throw if a view is absent or of the wrong type, so binding fails
 * early instead of leaving a null field. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind nulls every bound field and then clears target. After
 * that, a second unbind call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;

public class BusOrderDetailActivity_ViewBinding<T extends BusOrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the collapseTicketPlace view.
   */
  private View view2131296459;

  /**
   * Kept so that unbind can detach the listener on the buy_rule view.
   */
  private View view2131296386;

  /**
   * Kept so that unbind can detach the listener on the off_car_location view.
   */
  private View view2131296955;

  @UiThread
  public BusOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable lookups, each of which is then stored in its own
    // field.
    View view;
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.depature = Utils.findRequiredViewAsType(source, R.id.depature, "field 'depature'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", KeyValueLinearLayout.class);
    target.selfphone = Utils.findRequiredViewAsType(source, R.id.selfphone, "field 'selfphone'", KeyValueLinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", KeyValueLinearLayout.class);
    target.passengerCount = Utils.findRequiredViewAsType(source, R.id.passengerCount, "field 'passengerCount'", KeyValueLinearLayout.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cbBalance, "field 'cbBalance'", CheckBox.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.balancePay = Utils.findRequiredViewAsType(source, R.id.balancePay, "field 'balancePay'", RelativeLayout.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cbWx, "field 'cbWx'", CheckBox.class);
    target.wxPay = Utils.findRequiredViewAsType(source, R.id.wxPay, "field 'wxPay'", RelativeLayout.class);
    target.cbAli = Utils.findRequiredViewAsType(source, R.id.cbAli, "field 'cbAli'", CheckBox.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.aliPay, "field 'aliPay'", RelativeLayout.class);
    // collapseTicketPlace is both a bound field and a click target, so it is found once and then
    // cast. The same View instance therefore serves both purposes.
    view = Utils.findRequiredView(source, R.id.collapseTicketPlace, "field 'mTicketPlaceLayout' and method 'doClick'");
    target.mTicketPlaceLayout = Utils.castView(view, R.id.collapseTicketPlace, "field 'mTicketPlaceLayout'", LinearLayout.class);
    view2131296459 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread. A quick double tap therefore reaches doClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // buy_rule has no matching field, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.buy_rule, "method 'doClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_car_location, "method 'doClick'");
    view2131296955 = view;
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
    // Guards against a second unbind, because target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any activity code that reads these fields gets null.
    target.pay = null;
    target.scheduleTime = null;
    target.type = null;
    target.price = null;
    target.depature = null;
    target.destination = null;
    target.nickname = null;
    target.selfphone = null;
    target.date = null;
    target.passengerCount = null;
    target.cbBalance = null;
    target.credit = null;
    target.balancePay = null;
    target.cbWx = null;
    target.wxPay = null;
    target.cbAli = null;
    target.aliPay = null;
    target.mTicketPlaceLayout = null;

    // Each listener is removed before its reference is dropped, so later clicks no longer reach
    // the activity.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;

    // Clearing target makes any repeat call fail the guard at the start of this method.
    this.target = null;
  }
}
