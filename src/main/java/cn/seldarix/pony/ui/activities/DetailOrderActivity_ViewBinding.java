/*
 * Binds DetailOrderActivity's annotated fields to views found in the given root view, and routes
 * clicks from the action and note views to the activity's doClick. The constructor looks up each
 * required view by id and casts it to the field's declared type. Both click views get debounced
 * listeners and are kept here so unbind can detach them. unbind clears every bound field and both
 * listeners, then drops the target, so a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;

public class DetailOrderActivity_ViewBinding<T extends DetailOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the action view so unbind can remove its listener.
   */
  private View view2131296269;

  /**
   * Holds the note view. It is not a field on the activity, so this is the only reference kept to
   * it.
   */
  private View view2131296949;

  @UiThread
  public DetailOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'txtPrice'", KeyValueLinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'txtName'", KeyValueLinearLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'txtPhone'", KeyValueLinearLayout.class);
    // The action view serves as both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'doClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mOrderJoinItems = Utils.findRequiredViewAsType(source, R.id.orderJoinItems, "field 'mOrderJoinItems'", LinearLayout.class);
    target.carpoolHead = Utils.findRequiredViewAsType(source, R.id.carpoolHead, "field 'carpoolHead'", TextView.class);
    target.mOrderWords = Utils.findRequiredViewAsType(source, R.id.orderWords, "field 'mOrderWords'", LinearLayout.class);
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
    // The target is set to null at the end of unbind, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderType = null;
    target.date = null;
    target.departure = null;
    target.destination = null;
    target.point = null;
    target.txtPrice = null;
    target.txtName = null;
    target.txtPhone = null;
    target.action = null;
    target.mOrderJoinItems = null;
    target.carpoolHead = null;
    target.mOrderWords = null;

    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;

    this.target = null;
  }
}
