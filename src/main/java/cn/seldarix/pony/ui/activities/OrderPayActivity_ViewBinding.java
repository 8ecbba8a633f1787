/*
 * Connects the views of a payment screen to fields of an OrderPayActivity: three pay checkboxes,
 * the amount and credit labels, a label and a row for each fee item, and the price-detail layout.
 * Clicks on the submit button and on the balance, ali and wx pay rows all go to the activity's
 * single doClick, which has to tell them apart by the clicked view. The four clickable views are
 * kept in private fields so unbind can detach their listeners after it clears every target field.
 * The constructor runs once on the UI thread, and unbind may follow it only once.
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

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to reject a second call.
   */
  protected T target;

  private View view2131297380;

  private View view2131296306;

  private View view2131296336;

  private View view2131297431;

  @UiThread
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field names differ from the view ids here (cbAliPay is bound to cbAli, cbWxPay to cbWx).
    // A rename on either side must keep this pairing, and a missing view makes the lookup throw
    // with the field named in the description.
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cbAli, "field 'cbAliPay'", CheckBox.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cbWx, "field 'cbWxPay'", CheckBox.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cbBalance, "field 'cbBalance'", CheckBox.class);
    // txtShouldPay is bound to the totalPrice view, not to a view of its own name.
    target.txtShouldPay = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'txtShouldPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit' and method 'doClick'");
    target.txt_submit = Utils.castView(view, R.id.txt_submit, "field 'txt_submit'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'txtCredit'", TextView.class);
    // Each fee is bound twice: once as its amount label here, and once as its enclosing
    // RelativeLayout row below. This gives the activity one handle for the text and another for
    // the whole row.
    target.txtBasePrice = Utils.findRequiredViewAsType(source, R.id.txt_basePrice, "field 'txtBasePrice'", TextView.class);
    target.txtRushHourFee = Utils.findRequiredViewAsType(source, R.id.txt_rush_hour_fee, "field 'txtRushHourFee'", TextView.class);
    target.txtTradeFee = Utils.findRequiredViewAsType(source, R.id.txt_trade_fee, "field 'txtTradeFee'", TextView.class);
    target.txtExtraFee = Utils.findRequiredViewAsType(source, R.id.txt_extra_fee, "field 'txtExtraFee'", TextView.class);
    target.txtCouponFee = Utils.findRequiredViewAsType(source, R.id.txt_coupon_fee, "field 'txtCouponFee'", TextView.class);
    target.txtChildSeatFee = Utils.findRequiredViewAsType(source, R.id.txt_child_seat_fee, "field 'txtChildSeatFee'", TextView.class);
    target.txtNonWorkingTimeFee = Utils.findRequiredViewAsType(source, R.id.txt_non_working_time_fee, "field 'txtNonWorkingTimeFee'", TextView.class);
    target.rl_non_working_time_fee = Utils.findRequiredViewAsType(source, R.id.rl_non_working_time_fee, "field 'rl_non_working_time_fee'", RelativeLayout.class);
    target.rl_coupon_fee = Utils.findRequiredViewAsType(source, R.id.rl_coupon_fee, "field 'rl_coupon_fee'", RelativeLayout.class);
    target.rl_extra_fee = Utils.findRequiredViewAsType(source, R.id.rl_extra_fee, "field 'rl_extra_fee'", RelativeLayout.class);
    target.rl_trade_fee = Utils.findRequiredViewAsType(source, R.id.rl_trade_fee, "field 'rl_trade_fee'", RelativeLayout.class);
    target.rl_rush_hour_fee = Utils.findRequiredViewAsType(source, R.id.rl_rush_hour_fee, "field 'rl_rush_hour_fee'", RelativeLayout.class);
    target.rl_basePrice = Utils.findRequiredViewAsType(source, R.id.rl_basePrice, "field 'rl_basePrice'", RelativeLayout.class);
    target.rl_child_seat_fee = Utils.findRequiredViewAsType(source, R.id.rl_child_seat_fee, "field 'rl_child_seat_fee'", RelativeLayout.class);
    target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    // balancePayLayout is typed as a plain View, so the found view is stored directly with no
    // cast.
    view = Utils.findRequiredView(source, R.id.balancePay, "field 'balancePayLayout' and method 'doClick'");
    target.balancePayLayout = view;
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The ali and wx pay rows get click handlers but no target field, so only the private fields
    // here hold them for unbind.
    view = Utils.findRequiredView(source, R.id.aliPay, "method 'doClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPay, "method 'doClick'");
    view2131297431 = view;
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

    target.cbAliPay = null;
    target.cbWxPay = null;
    target.cbBalance = null;
    target.txtShouldPay = null;
    target.txt_submit = null;
    target.txtCredit = null;
    target.txtBasePrice = null;
    target.txtRushHourFee = null;
    target.txtTradeFee = null;
    target.txtExtraFee = null;
    target.txtCouponFee = null;
    target.txtChildSeatFee = null;
    target.txtNonWorkingTimeFee = null;
    target.rl_non_working_time_fee = null;
    target.rl_coupon_fee = null;
    target.rl_extra_fee = null;
    target.rl_trade_fee = null;
    target.rl_rush_hour_fee = null;
    target.rl_basePrice = null;
    target.rl_child_seat_fee = null;
    target.llPriceDetail = null;
    target.balancePayLayout = null;

    // Listeners are removed before the fields are nulled, because each anonymous listener holds
    // the target and would otherwise keep it reachable from the views.
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
