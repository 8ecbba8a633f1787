/*
 * Binds InvoiceHistoryActivity's empty-list text and its RecyclerView. The constructor finds both
 * under the source view and stores them in the activity's fields, and unbind nulls them again and
 * drops the target. The fields are usable only between these two calls, and calling unbind twice
 * throws because target is null by then.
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

public class InvoiceHistoryActivity_ViewBinding<T extends InvoiceHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtHasNoOrders = Utils.findRequiredViewAsType(source, R.id.txt_has_no_orders, "field 'txtHasNoOrders'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHasNoOrders = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
