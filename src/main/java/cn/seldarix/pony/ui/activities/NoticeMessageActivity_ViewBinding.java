/*
 * Wires the activity's recycler view and empty-orders text to views found by id under the given
 * source view, and nulls them again on unbind so the activity no longer holds them.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class NoticeMessageActivity_ViewBinding<T extends NoticeMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.txtHasNoOrders = Utils.findRequiredViewAsType(source, R.id.txt_has_no_orders, "field 'txtHasNoOrders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.txtHasNoOrders = null;

    this.target = null;
  }
}
