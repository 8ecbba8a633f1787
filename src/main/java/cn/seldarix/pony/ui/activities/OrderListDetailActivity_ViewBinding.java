/*
 * Connects the views of an order-detail screen to fields of an OrderListDetailActivity and sends
 * clicks on three of them to its doClick method. The constructor finds each view in the given
 * root, casts it and stores it on the target. It also keeps the three clickable views in private
 * fields, and unbind later uses those fields to detach the listeners before it clears every field
 * it set. The constructor runs once on the UI thread before unbind, and unbind succeeds only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class OrderListDetailActivity_ViewBinding<T extends OrderListDetailActivity> implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  private View view2131296269;

  private View view2131296389;

  private View view2131296949;

  @UiThread
  public OrderListDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and names the field in the
    // message, so a layout without one of these views fails here rather than later.
    target.carTypes = Utils.findRequiredViewAsType(source, R.id.carTypes, "field 'carTypes'", TextView.class);
    target.txt_date_time = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txt_date_time'", TextView.class);
    target.txt_order_route_desc = Utils.findRequiredViewAsType(source, R.id.txt_order_route_desc, "field 'txt_order_route_desc'", TextView.class);
    target.txt_order_total_price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txt_order_total_price'", TextView.class);
    // The action view is both a field and a click source, so it is also kept in view2131296269 for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'doClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    view2131296269 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.iv_order_type_icon, "field 'view'", ImageView.class);
    target.rlDriverInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_driver_info_container, "field 'rlDriverInfoContainer'", RelativeLayout.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'mDriverName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'doClick'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mOrderJoinItems = Utils.findRequiredViewAsType(source, R.id.orderJoinItems, "field 'mOrderJoinItems'", LinearLayout.class);
    target.carpoolHead = Utils.findRequiredViewAsType(source, R.id.carpoolHead, "field 'carpoolHead'", TextView.class);
    target.mOrderWords = Utils.findRequiredViewAsType(source, R.id.orderWords, "field 'mOrderWords'", LinearLayout.class);
    target.mCarwordHead = Utils.findRequiredViewAsType(source, R.id.carwordHead, "field 'mCarwordHead'", RelativeLayout.class);
    // The note view gets only a click handler and no field on the target, so the private field is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.note, "method 'doClick'");
    view2131296949 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carTypes = null;
    target.txt_date_time = null;
    target.txt_order_route_desc = null;
    target.txt_order_total_price = null;
    target.action = null;
    target.view = null;
    target.rlDriverInfoContainer = null;
    target.mDriverName = null;
    target.mPhone = null;
    target.call = null;
    target.mOrderJoinItems = null;
    target.carpoolHead = null;
    target.mOrderWords = null;
    target.mCarwordHead = null;

    // Each anonymous listener holds the target, so leaving the listeners in place would keep the
    // activity reachable through its views after unbinding.
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;

    this.target = null;
  }
}
