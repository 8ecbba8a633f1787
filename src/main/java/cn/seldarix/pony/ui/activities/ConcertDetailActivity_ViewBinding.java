/*
 * Connects a ConcertDetailActivity to its layout. The constructor finds each view by id in source,
 * casts it to its type and assigns it to an activity field. The submit and chat views also get
 * click listeners that both forward to the activity's single doClick, which must tell them apart
 * by the view passed in. unbind clears every field, detaches both listeners and nulls target, so a
 * second call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class ConcertDetailActivity_ViewBinding<T extends ConcertDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can remove its listener; the next field does the same for the
   * chat view.
   */
  private View view2131297207;

  private View view2131296415;

  @UiThread
  public ConcertDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mConcertTitle = Utils.findRequiredViewAsType(source, R.id.concertTitle, "field 'mConcertTitle'", TextView.class);
    target.mConcertDate = Utils.findRequiredViewAsType(source, R.id.concertDate, "field 'mConcertDate'", TextView.class);
    target.mConcertAddressInfo = Utils.findRequiredViewAsType(source, R.id.concertAddressInfo, "field 'mConcertAddressInfo'", TextView.class);
    target.mConcertPrice = Utils.findRequiredViewAsType(source, R.id.concertPrice, "field 'mConcertPrice'", TextView.class);
    target.mConcertDesc = Utils.findRequiredViewAsType(source, R.id.concertDesc, "field 'mConcertDesc'", TextView.class);
    target.concertBanner = Utils.findRequiredViewAsType(source, R.id.concertBanner, "field 'concertBanner'", ImageView.class);
    // The submit view is looked up once and used twice: it is cast into txtSubmit and given the
    // click listener. A layout without R.id.submit fails here at bind time.
    view = Utils.findRequiredView(source, R.id.submit, "field 'txtSubmit' and method 'doClick'");
    target.txtSubmit = Utils.castView(view, R.id.submit, "field 'txtSubmit'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    target.concertAddress = Utils.findRequiredViewAsType(source, R.id.concertAddress, "field 'concertAddress'", TextView.class);
    // txtTips is read from R.id.tips; the field and id names differ.
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'txtTips'", TextView.class);
    target.venueContainer = Utils.findRequiredViewAsType(source, R.id.venueContainer, "field 'venueContainer'", LinearLayout.class);
    target.mConcertHeader = Utils.findRequiredViewAsType(source, R.id.concertHeader, "field 'mConcertHeader'", TextView.class);
    // Same pattern as submit: R.id.chat feeds both txtChat and a click listener that forwards to
    // doClick.
    view = Utils.findRequiredView(source, R.id.chat, "field 'txtChat' and method 'doClick'");
    target.txtChat = Utils.castView(view, R.id.chat, "field 'txtChat'", TextView.class);
    view2131296415 = view;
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

    target.mConcertTitle = null;
    target.mConcertDate = null;
    target.mConcertAddressInfo = null;
    target.mConcertPrice = null;
    target.mConcertDesc = null;
    target.concertBanner = null;
    target.txtSubmit = null;
    target.concertAddress = null;
    target.txtTips = null;
    target.venueContainer = null;
    target.mConcertHeader = null;
    target.txtChat = null;

    // Both listeners capture target, so they are removed before their views are released.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;

    this.target = null;
  }
}
