/*
 * Binds the name label and check box of a BusFilterConditionHolder in the constructor and nulls
 * both in unbind. unbind also drops the target, so a second unbind throws IllegalStateException.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class BusFilterConditionHolder_ViewBinding<T extends BusFilterConditionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BusFilterConditionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.filterAddressName = Utils.findRequiredViewAsType(source, R.id.filter_departure_address_name, "field 'filterAddressName'", TextView.class);
    // The view with id isChecked is cast to CheckBox. If it is missing or of another type, the
    // raised error quotes the field description.
    target.isCheck = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isCheck'", CheckBox.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterAddressName = null;
    target.isCheck = null;

    this.target = null;
  }
}
