/*
 * Connects CarpoolUseCarConfirmOrderActivity to its layout: the constructor stores each bound view
 * in the matching activity field and routes clicks on the buy and dialog views to the activity's
 * doClick. unbind clears every field and listener and may only run once.
 */
package cn.seldarix.pony.ui.activities.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;
import cn.seldarix.pony.ui.widget.SwitchButton;

/**
 * Bindings are held against target until unbind; the activity's fields are only valid in between.
 */
public class CarpoolUseCarConfirmOrderActivity_ViewBinding<T extends CarpoolUseCarConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the buy view's listener.
   */
  private View view2131296385;

  /**
   * Kept so unbind can detach the dialog view's listener.
   */
  private View view2131296571;

  @UiThread
  public CarpoolUseCarConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The buy view is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'doClick'");
    // castView checks the found view is a TextView; the description string names the field if the
    // check fails.
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    view2131296385 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not post two
    // orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Each lookup must find a view of the given type in source, or it fails naming the field in
    // its message.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.depature, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.mBusDepartureDate = Utils.findRequiredViewAsType(source, R.id.busDepartureDate, "field 'mBusDepartureDate'", KeyValueLinearLayout.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", CountableLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", KeyValueWithEditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", KeyValueWithEditText.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", KeyValueWithEditText.class);
    target.mIsChildrenLayout = Utils.findRequiredViewAsType(source, R.id.isChildrenLayout, "field 'mIsChildrenLayout'", RelativeLayout.class);
    target.mChildrenTicketSwitchBtn = Utils.findRequiredViewAsType(source, R.id.isChildrenTicket, "field 'mChildrenTicketSwitchBtn'", SwitchButton.class);
    target.mTicketPlaceLayout = Utils.findRequiredViewAsType(source, R.id.collapseTicketPlace, "field 'mTicketPlaceLayout'", LinearLayout.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", KeyValueLinearLayout.class);
    // The dialog view is only a click target, so it is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.dialog, "method 'doClick'");
    view2131296571 = view;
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
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared so the activity no longer holds its views after unbinding.
    target.buy = null;
    target.price = null;
    target.departure = null;
    target.destination = null;
    target.mBusDepartureDate = null;
    target.countView = null;
    target.nickName = null;
    target.mobile = null;
    target.couponLayout = null;
    target.mIsChildrenLayout = null;
    target.mChildrenTicketSwitchBtn = null;
    target.mTicketPlaceLayout = null;
    target.times = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    // Clearing target marks the binding as spent; a later unbind call hits the check above.
    this.target = null;
  }
}
