/*
 * A ButterKnife binding that, when constructed, fills the activity's area and country lists by
 * looking up their ids in the source view, and fails if either view is missing or has the wrong
 * type. unbind sets both fields and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class SelectCountryActivity_ViewBinding<T extends SelectCountryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCountryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", RecyclerView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.area = null;
    target.country = null;

    this.target = null;
  }
}
