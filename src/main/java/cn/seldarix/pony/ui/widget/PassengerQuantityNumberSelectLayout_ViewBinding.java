/*
 * Binds the picker's views: the constructor looks up each view by id in the inflated source,
 * checks its type and assigns it to the matching package-private field of the target, and unbind
 * clears those fields again. Utils.findRequiredViewAsType throws when a view is missing or of the
 * wrong type, and the quoted field name goes into its message.
 */
package cn.seldarix.pony.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class PassengerQuantityNumberSelectLayout_ViewBinding<T extends PassengerQuantityNumberSelectLayout> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each id here must exist in the view passed as source, or construction fails; the annotation
   * marks it for the UI thread.
   */
  @UiThread
  public PassengerQuantityNumberSelectLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_container_passenger_quantity = Utils.findRequiredViewAsType(source, R.id.ll_container_passenger_quantity, "field 'll_container_passenger_quantity'", RelativeLayout.class);
    target.expandable_passenger_quantity_container = Utils.findRequiredViewAsType(source, R.id.expandable_passenger_quantity_container, "field 'expandable_passenger_quantity_container'", LinearLayout.class);
    target.rl_passenger_quantity_children_seats = Utils.findRequiredViewAsType(source, R.id.rl_passenger_quantity_children_seats, "field 'rl_passenger_quantity_children_seats'", RelativeLayout.class);
    target.rl_passenger_quantity_children_seats_jp = Utils.findRequiredViewAsType(source, R.id.rl_passenger_quantity_children_seats_jp, "field 'rl_passenger_quantity_children_seats_jp'", RelativeLayout.class);
    target.rl_passenger_quantity_children = Utils.findRequiredViewAsType(source, R.id.rl_passenger_quantity_children, "field 'rl_passenger_quantity_children'", RelativeLayout.class);
    target.txt_passenger_quantity = Utils.findRequiredViewAsType(source, R.id.txt_passenger_quantity, "field 'txt_passenger_quantity'", TextView.class);
    target.txt_children_seats = Utils.findRequiredViewAsType(source, R.id.txt_children_seats, "field 'txt_children_seats'", TextView.class);
    target.txt_children_title = Utils.findRequiredViewAsType(source, R.id.txt_children_title, "field 'txt_children_title'", TextView.class);
    target.cl_adult_quantity = Utils.findRequiredViewAsType(source, R.id.cl_adult_quantity, "field 'cl_adult_quantity'", CountableLayout.class);
    target.cl_children_quantity = Utils.findRequiredViewAsType(source, R.id.cl_children_quantity, "field 'cl_children_quantity'", CountableLayout.class);
    target.cl_children_seats = Utils.findRequiredViewAsType(source, R.id.cl_children_seats, "field 'cl_children_seats'", CountableLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_container_passenger_quantity = null;
    target.expandable_passenger_quantity_container = null;
    target.rl_passenger_quantity_children_seats = null;
    target.rl_passenger_quantity_children_seats_jp = null;
    target.rl_passenger_quantity_children = null;
    target.txt_passenger_quantity = null;
    target.txt_children_seats = null;
    target.txt_children_title = null;
    target.cl_adult_quantity = null;
    target.cl_children_quantity = null;
    target.cl_children_seats = null;

    // Cleared after the fields, so any later call hits the check above.
    this.target = null;
  }
}
