/*
 * Connects BusConfirmPayActivity's annotated view fields and its doClick handler to the views of
 * the inflated layout. The constructor looks up each required view by id in source, casts it to
 * the field's declared type and assigns it to the target. For the six clickable ids it also keeps
 * the view in a field of its own and installs a listener that forwards to target.doClick. unbind
 * reverses all of this and then clears target, so it can succeed only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;

public class BusConfirmPayActivity_ViewBinding<T extends BusConfirmPayActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the six views that have click listeners, so unbind can remove each listener
   * later. The ticketPlace view has no field in the activity, so its field here is the only
   * reference to it.
   */
  private View view2131296982;

  private View view2131296336;

  private View view2131297431;

  private View view2131296306;

  private View view2131296983;

  private View view2131297245;

  @UiThread
  public BusConfirmPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field and
    // method that need it. castView throws if the view is not of the declared class.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'doClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131296982 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap on pay
    // from reaching doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.depature = Utils.findRequiredViewAsType(source, R.id.depature, "field 'depature'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balancePay, "field 'balancePay' and method 'doClick'");
    target.balancePay = Utils.castView(view, R.id.balancePay, "field 'balancePay'", RelativeLayout.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.wxCB = Utils.findRequiredViewAsType(source, R.id.cbWx, "field 'wxCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.wxPay, "field 'wxPay' and method 'doClick'");
    target.wxPay = Utils.castView(view, R.id.wxPay, "field 'wxPay'", RelativeLayout.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.aliCB = Utils.findRequiredViewAsType(source, R.id.cbAli, "field 'aliCB'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'doClick'");
    target.aliPay = Utils.castView(view, R.id.aliPay, "field 'aliPay'", RelativeLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", KeyValueLinearLayout.class);
    target.selfphone = Utils.findRequiredViewAsType(source, R.id.selfphone, "field 'selfphone'", KeyValueLinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", KeyValueLinearLayout.class);
    target.passengerCount = Utils.findRequiredViewAsType(source, R.id.passengerCount, "field 'passengerCount'", KeyValueLinearLayout.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cbBalance, "field 'cbBalance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.payRule, "field 'payRule' and method 'doClick'");
    target.payRule = Utils.castView(view, R.id.payRule, "field 'payRule'", TextView.class);
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // ticketPlace only has a click binding, so no target field is assigned here.
    view = Utils.findRequiredView(source, R.id.ticketPlace, "method 'doClick'");
    view2131297245 = view;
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
    // target is set to null at the end of unbind, so a second call reaches this throw instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay = null;
    target.scheduleTime = null;
    target.type = null;
    target.price = null;
    target.depature = null;
    target.destination = null;
    target.credit = null;
    target.balancePay = null;
    target.wxCB = null;
    target.wxPay = null;
    target.aliCB = null;
    target.aliPay = null;
    target.nickname = null;
    target.selfphone = null;
    target.date = null;
    target.passengerCount = null;
    target.cbBalance = null;
    target.payRule = null;

    // Removing the listeners stops these views from holding anonymous listeners that still
    // reference the target activity.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;

    this.target = null;
  }
}
