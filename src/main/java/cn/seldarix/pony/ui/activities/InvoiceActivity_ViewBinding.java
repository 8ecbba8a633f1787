/*
 * Wires the get-invoice and history rows of an InvoiceActivity to its doClick through
 * DebouncingOnClickListener, and keeps each view so unbind can remove its listener. unbind then
 * clears the views and the target, and a second call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  private View getInvoiceView;

  private View historyView;

  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a row id is missing from source, findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.rl_get_invoice, "method 'doClick'");
    getInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'doClick'");
    historyView = view;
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

    // Removing the listeners releases the references they hold to target.
    getInvoiceView.setOnClickListener(null);
    getInvoiceView = null;
    historyView.setOnClickListener(null);
    historyView = null;

    this.target = null;
  }
}
