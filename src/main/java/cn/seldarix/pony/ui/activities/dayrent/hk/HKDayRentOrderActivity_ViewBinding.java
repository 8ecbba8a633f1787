/*
 * Connects the day-rent order form's views to fields of the target activity. Four MainItemLayout
 * rows and the next-step Button get a click listener that forwards to the activity's doClick. The
 * passenger selector and the order tips text are bound without listeners. Each clickable view is
 * also kept in a private field so unbind can detach its listener after the target's fields are
 * nulled. unbind then clears the target, so calling it a second time throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities.dayrent.hk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;

/**
 * The private view fields exist only for unbind, which needs the clickable views after the
 * target's own fields are cleared.
 */
public class HKDayRentOrderActivity_ViewBinding<T extends HKDayRentOrderActivity> implements Unbinder {
  protected T target;

  private View view2131297283;

  private View view2131296552;

  private View view2131296550;

  private View view2131297282;

  private View view2131296939;

  @UiThread
  public HKDayRentOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name differs from the layout id: the view with id passenger is bound to
    // passengerQuantitySelectLayout and must be a PassengerQuantityNumberSelectLayout.
    target.passengerQuantitySelectLayout = Utils.findRequiredViewAsType(source, R.id.passenger, "field 'passengerQuantitySelectLayout'", PassengerQuantityNumberSelectLayout.class);
    // findRequiredView returns the view untyped so the same object can be saved and given a
    // listener; castView then checks it is a MainItemLayout before assigning the typed field.
    view = Utils.findRequiredView(source, R.id.travelDate, "field 'travelDate' and method 'doClick'");
    target.travelDate = Utils.castView(view, R.id.travelDate, "field 'travelDate'", MainItemLayout.class);
    view2131297283 = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap does not run
    // doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the five clickable views calls the same doClick with itself as argument, so the
        // activity tells them apart by the view passed in.
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departureCity, "field 'departureCity' and method 'doClick'");
    target.departureCity = Utils.castView(view, R.id.departureCity, "field 'departureCity'", MainItemLayout.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.departure, "field 'departure' and method 'doClick'");
    target.departure = Utils.castView(view, R.id.departure, "field 'departure'", MainItemLayout.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travelCustom, "field 'travelCustom' and method 'doClick'");
    target.travelCustom = Utils.castView(view, R.id.travelCustom, "field 'travelCustom'", MainItemLayout.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    // nextStep is the only clickable view cast to Button rather than MainItemLayout.
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The field mOrderTips is bound from the orderTips id and gets no click handling.
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.orderTips, "field 'mOrderTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were cleared earlier, and a second unbind is treated as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantitySelectLayout = null;
    target.travelDate = null;
    target.departureCity = null;
    target.departure = null;
    target.travelCustom = null;
    target.nextStep = null;
    target.mOrderTips = null;

    // Each listener is removed before its saved reference is dropped, because the target's fields
    // are already null at this point.
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;

    this.target = null;
  }
}
