/*
 * Connects AccountInfoActivity to its layout. The constructor fills the credit text, list, top-up
 * and empty-state fields from source, and sends taps on the top-up view to target.doClick through
 * a debouncing listener. unbind clears those fields and the listener.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
  protected T target;

  private View view2131297267;

  @UiThread
  public AccountInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.reChargeView = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'reChargeView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // topUp is looked up once and serves as both the mTopUp field (through castView) and the click
    // source. It is the only stored view, because it is the only one with a listener to remove.
    view = Utils.findRequiredView(source, R.id.topUp, "field 'mTopUp' and method 'doClick'");
    target.mTopUp = Utils.castView(view, R.id.topUp, "field 'mTopUp'", TextView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mNonHasDetail = Utils.findRequiredViewAsType(source, R.id.nonHasDetail, "field 'mNonHasDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reChargeView = null;
    target.mRecyclerView = null;
    target.mTopUp = null;
    target.mNonHasDetail = null;

    view2131297267.setOnClickListener(null);
    view2131297267 = null;

    this.target = null;
  }
}
