/*
 * Connects a ConcertCreateActivity to the views of its inflated layout. The constructor looks up
 * each view by id in source, casts it to its type and stores it in the activity's field, then
 * sends the pay view's clicks to the activity's doClick. unbind undoes both by nulling every field
 * and detaching the click listener. It works once per binding, and a second call throws
 * IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;

public class ConcertCreateActivity_ViewBinding<T extends ConcertCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the pay view, which has no activity field, so unbind can still reach it to remove its
   * click listener.
   */
  private View view2131296982;

  @UiThread
  public ConcertCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.concertTitle = Utils.findRequiredViewAsType(source, R.id.concertTitle, "field 'concertTitle'", TextView.class);
    target.concertDate = Utils.findRequiredViewAsType(source, R.id.concertDate, "field 'concertDate'", TextView.class);
    target.concertAddressInfo = Utils.findRequiredViewAsType(source, R.id.concertAddressInfo, "field 'concertAddressInfo'", TextView.class);
    target.concertPrice = Utils.findRequiredViewAsType(source, R.id.concertPrice, "field 'concertPrice'", TextView.class);
    target.concertBanner = Utils.findRequiredViewAsType(source, R.id.concertBanner, "field 'concertBanner'", ImageView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", KeyValueWithEditText.class);
    target.contactMobile = Utils.findRequiredViewAsType(source, R.id.contactMobile, "field 'contactMobile'", KeyValueWithEditText.class);
    target.contactAddress = Utils.findRequiredViewAsType(source, R.id.contactAddress, "field 'contactAddress'", KeyValueWithEditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", KeyValueWithEditText.class);
    // The field name and the layout id differ here: countableLayout is read from R.id.countView.
    target.countableLayout = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countableLayout'", CountableLayout.class);
    target.concertAmount = Utils.findRequiredViewAsType(source, R.id.concertAmount, "field 'concertAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "method 'doClick'");
    view2131296982 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a repeat click that arrives
    // right after one it has just passed to target.doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.concertTitle = null;
    target.concertDate = null;
    target.concertAddressInfo = null;
    target.concertPrice = null;
    target.concertBanner = null;
    target.contact = null;
    target.contactMobile = null;
    target.contactAddress = null;
    target.note = null;
    target.countableLayout = null;
    target.concertAmount = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;

    this.target = null;
  }
}
