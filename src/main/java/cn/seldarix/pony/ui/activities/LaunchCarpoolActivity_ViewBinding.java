/*
 * Wires a LaunchCarpoolActivity's widgets and taps to its views. The constructor looks up each
 * required view under the given root and writes it into the activity's fields. Six of those views
 * also get a click listener that forwards to the activity's doClick, and are kept in private
 * fields so unbind can detach those listeners. unbind nulls every field the constructor set and is
 * allowed only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.CountableLayout;

/**
 * Holds the bound activity between construction and unbind; a null target marks the binding as
 * already released.
 */
public class LaunchCarpoolActivity_ViewBinding<T extends LaunchCarpoolActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener; they are
   * set only in the constructor and cleared in unbind.
   */
  private View view2131558545;

  private View view2131558546;

  private View view2131558607;

  private View view2131558570;

  private View view2131558663;

  private View view2131558661;

  /**
   * Needs the activity's layout already inside source; a view that is absent or of the wrong type
   * makes the lookup throw with the quoted field text in its message, and the fields after it stay
   * unbound.
   */
  @UiThread
  public LaunchCarpoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views and then cast to the field's type, so one
    // reference serves the field, the listener and the stored copy.
    view = Utils.findRequiredView(source, R.id.resDepartureContainer, "field 'llDeparture' and method 'doClick'");
    target.llDeparture = Utils.castView(view, R.id.resDepartureContainer, "field 'llDeparture'", LinearLayout.class);
    view2131558545 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending,
    // then passes the clicked view on, so a single doClick can serve all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resDestinationContainer, "field 'llDestination' and method 'doClick'");
    target.llDestination = Utils.castView(view, R.id.resDestinationContainer, "field 'llDestination'", LinearLayout.class);
    view2131558546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resStartTime, "field 'llStartTime' and method 'doClick'");
    target.llStartTime = Utils.castView(view, R.id.resStartTime, "field 'llStartTime'", LinearLayout.class);
    view2131558607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle, "field 'flToggle' and method 'doClick'");
    target.flToggle = Utils.castView(view, R.id.toggle, "field 'flToggle'", FrameLayout.class);
    view2131558570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_launch_carpool, "field 'txtLaunchCarpool' and method 'doClick'");
    target.txtLaunchCarpool = Utils.castView(view, R.id.txt_launch_carpool, "field 'txtLaunchCarpool'", TextView.class);
    view2131558663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // These views take no listener, so they are fetched and cast in one step and need no stored
    // copy.
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'txtStartTime'", TextView.class);
    target.countableLayout = Utils.findRequiredViewAsType(source, R.id.countable_passengerQuantity, "field 'countableLayout'", CountableLayout.class);
    target.txtDeparture = Utils.findRequiredViewAsType(source, R.id.resDeparture, "field 'txtDeparture'", TextView.class);
    target.txtDestination = Utils.findRequiredViewAsType(source, R.id.resDestination, "field 'txtDestination'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_coupon_holder, "field 'txtCouponHolder' and method 'doClick'");
    target.txtCouponHolder = Utils.castView(view, R.id.txt_coupon_holder, "field 'txtCouponHolder'", TextView.class);
    view2131558661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDeparture = null;
    target.llDestination = null;
    target.llStartTime = null;
    target.flToggle = null;
    target.txtLaunchCarpool = null;
    target.txtStartTime = null;
    target.countableLayout = null;
    target.txtDeparture = null;
    target.txtDestination = null;
    target.txtTotalPrice = null;
    target.txtCouponHolder = null;
    target.edtTitle = null;

    // Removing the listeners lets the views drop the anonymous listeners, which still reach the
    // activity through the captured target.
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
    view2131558546.setOnClickListener(null);
    view2131558546 = null;
    view2131558607.setOnClickListener(null);
    view2131558607 = null;
    view2131558570.setOnClickListener(null);
    view2131558570 = null;
    view2131558663.setOnClickListener(null);
    view2131558663 = null;
    view2131558661.setOnClickListener(null);
    view2131558661 = null;

    // Nulled last so the check at the top fails for any later call.
    this.target = null;
  }
}
