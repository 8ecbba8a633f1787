/*
 * Assigns the three service views of a row to its holder on construction and clears them on
 * unbind; a second unbind throws because the holder reference is already null.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HomeFragmentInternationalServiceViewHolder_ViewBinding<T extends HomeFragmentInternationalServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentInternationalServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These are untyped lookups: the fields are plain View, so no cast is checked, but a missing
    // id still throws.
    target.service5 = Utils.findRequiredView(source, R.id.service5, "field 'service5'");
    target.service6 = Utils.findRequiredView(source, R.id.service6, "field 'service6'");
    target.service7 = Utils.findRequiredView(source, R.id.service7, "field 'service7'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.service5 = null;
    target.service6 = null;
    target.service7 = null;

    this.target = null;
  }
}
