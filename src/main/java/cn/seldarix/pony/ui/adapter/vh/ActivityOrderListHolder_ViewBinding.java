/*
 * Assigns each text view field of an ActivityOrderListHolder from the row view in the constructor
 * and clears all of them in unbind. The binding keeps the holder as its target until unbind drops
 * it, so unbind can succeed only once.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class ActivityOrderListHolder_ViewBinding<T extends ActivityOrderListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityOrderListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id in the source view and casts it to TextView. The quoted field
    // description is used in the error raised when the view is missing or of another type.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.txt_order_total_price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txt_order_total_price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dataTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dataTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;
    target.txt_order_total_price = null;
    target.title = null;
    target.dataTime = null;
    target.amount = null;

    // Dropping the target is what marks the bindings as cleared for the check above.
    this.target = null;
  }
}
