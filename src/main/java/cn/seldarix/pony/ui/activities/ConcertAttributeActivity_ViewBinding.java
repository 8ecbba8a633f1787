/*
 * Connects ConcertAttributeActivity to its layout. The constructor finds each bound view in
 * source, casts it and assigns it to the activity's field, and it sends clicks on the three price
 * chips and the submit button to the activity's doClick. The clickable views are also kept here so
 * that unbind can detach their listeners and clear the activity's fields. unbind can run only once
 * per instance.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class ConcertAttributeActivity_ViewBinding<T extends ConcertAttributeActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the inner, stand, submit and outer views assigned in the constructor,
   * kept so unbind can remove their listeners; the submit view has no field on the activity.
   */
  private View view2131296727;

  private View view2131297194;

  private View view2131297207;

  private View view2131296968;

  @UiThread
  public ConcertAttributeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view that is absent or of another type makes these lookups throw, with the given
    // description in the message.
    target.mConcertTimeRange = Utils.findRequiredViewAsType(source, R.id.concertTimeRange, "field 'mConcertTimeRange'", RecyclerView.class);
    target.venuImage = Utils.findRequiredViewAsType(source, R.id.venue_img, "field 'venuImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.innerPrice, "field 'innerPrice' and method 'doClick'");
    target.innerPrice = Utils.castView(view, R.id.innerPrice, "field 'innerPrice'", TextView.class);
    view2131296727 = view;
    // Each accepted click is forwarded to the activity's single doClick, which tells the chips
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outerPrice, "field 'outerPrice' and method 'doClick'");
    target.outerPrice = Utils.castView(view, R.id.outerPrice, "field 'outerPrice'", TextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.standPrice, "field 'standPrice' and method 'doClick'");
    target.standPrice = Utils.castView(view, R.id.standPrice, "field 'standPrice'", TextView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.price, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'doClick'");
    view2131297207 = view;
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
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mConcertTimeRange = null;
    target.venuImage = null;
    target.innerPrice = null;
    target.outerPrice = null;
    target.standPrice = null;
    target.amount = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;

    this.target = null;
  }
}
