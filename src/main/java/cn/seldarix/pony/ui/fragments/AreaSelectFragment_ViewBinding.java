/*
 * Butter Knife binding for AreaSelectFragment. The constructor fetches the RecyclerView with id rv
 * from the source view into the fragment's recyclerView field. unbind clears that field and the
 * target, and throws IllegalStateException if the bindings were already cleared.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class AreaSelectFragment_ViewBinding<T extends AreaSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AreaSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
