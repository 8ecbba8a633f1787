/*
 * Connects a ConcertPaySuccessActivity to its layout. The constructor looks up the tips text and
 * two clickable views in the source view and routes both clicks to the activity's doClick, and
 * unbind undoes each of those steps. paySuccessTips is set only once the constructor has run, and
 * unbind may be called only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class ConcertPaySuccessActivity_ViewBinding<T extends ConcertPaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the txtCharter view.
   */
  private View view2131297306;

  private View view2131297305;

  @UiThread
  public ConcertPaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the id is missing or the view
    // is not a TextView.
    target.paySuccessTips = Utils.findRequiredViewAsType(source, R.id.text, "field 'paySuccessTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCharter, "method 'doClick'");
    view2131297306 = view;
    // The debouncing listener filters rapid repeated clicks. Both this view and txtCarpool call
    // the same doClick, so the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCarpool, "method 'doClick'");
    view2131297305 = view;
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
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paySuccessTips = null;

    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;

    this.target = null;
  }
}
