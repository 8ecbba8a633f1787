/*
 * Connects BusOrderActivity to its layout. The constructor looks up sixteen widgets by id,
 * including labels, the return block, the two input fields and the ticket counter, and assigns
 * them to the activity's fields. It also attaches debounced listeners to the buy and protocol
 * views, and both listeners forward to target.doClick, which branches on the view id. unbind
 * clears every field and detaches both listeners, and a second call is rejected.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;

public class BusOrderActivity_ViewBinding<T extends BusOrderActivity> implements Unbinder {
  protected T target;

  private View view2131624332;

  private View view2131624337;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing or the view has a different
   * type, so the layout must contain all sixteen views and both click targets.
   */
  @UiThread
  public BusOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.ticketPlace = Utils.findRequiredViewAsType(source, R.id.ticketPlace, "field 'ticketPlace'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.couponValueLayout = Utils.findRequiredViewAsType(source, R.id.couponValue, "field 'couponValueLayout'", TextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", TextView.class);
    target.returnDepartureDate = Utils.findRequiredViewAsType(source, R.id.returnDepartureDate, "field 'returnDepartureDate'", TextView.class);
    target.return_departure = Utils.findRequiredViewAsType(source, R.id.return_departure, "field 'return_departure'", TextView.class);
    target.return_destination = Utils.findRequiredViewAsType(source, R.id.return_destination, "field 'return_destination'", TextView.class);
    target.ticketType = Utils.findRequiredViewAsType(source, R.id.ticketType, "field 'ticketType'", TextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticketPrice, "field 'ticketPrice'", TextView.class);
    target.returnContainer = Utils.findRequiredViewAsType(source, R.id.returnContainer, "field 'returnContainer'", ConstraintLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.counterLayout = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counterLayout'", CountableLayout.class);
    // The buy view is kept in a field so that unbind can remove its listener. The protocol view
    // below is kept for the same reason.
    view2131624332 = Utils.findRequiredView(source, R.id.buy, "method 'doClick'");
    // The debouncing listener drops rapid repeat taps, which guards against two orders being
    // posted from a double tap on buy.
    view2131624332.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view2131624337 = Utils.findRequiredView(source, R.id.protocol, "method 'doClick'");
    view2131624337.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means the bindings were already cleared, so this throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the views held by the activity. Any use of these fields
    // after unbind will therefore hit a NullPointerException.
    target.departure = null;
    target.destination = null;
    target.ticketPlace = null;
    target.totalPrice = null;
    target.couponValueLayout = null;
    target.departureDate = null;
    target.returnDepartureDate = null;
    target.return_departure = null;
    target.return_destination = null;
    target.ticketType = null;
    target.ticketPrice = null;
    target.returnContainer = null;
    target.tag = null;
    target.mobile = null;
    target.contact = null;
    target.counterLayout = null;

    // Listeners are detached before the fields are nulled, so the views no longer call back into
    // the activity.
    view2131624332.setOnClickListener(null);
    view2131624332 = null;
    view2131624337.setOnClickListener(null);
    view2131624337 = null;

    this.target = null;
  }
}
