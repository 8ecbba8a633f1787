/*
 * Connects AllowanceActivity's three views to its fields and sends clicks on convert to doClick.
 * The constructor throws if a view is missing or of the wrong type. unbind clears the fields and
 * the listener once, and throws on any later call.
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
import cn.seldarix.pony.ui.widget.ClearEditText;

public class AllowanceActivity_ViewBinding<T extends AllowanceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the convert button's click listener.
   */
  private View view2131296500;

  @UiThread
  public AllowanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.serialNum = Utils.findRequiredViewAsType(source, R.id.serialNum, "field 'serialNum'", ClearEditText.class);
    target.serialMappingPwd = Utils.findRequiredViewAsType(source, R.id.serialMappingPwd, "field 'serialMappingPwd'", ClearEditText.class);
    // convert is both a field and the click target, so the found View is cast for the field and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.convert, "field 'convert' and method 'doClick'");
    target.convert = Utils.castView(view, R.id.convert, "field 'convert'", TextView.class);
    view2131296500 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap cannot send the redemption twice from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serialNum = null;
    target.serialMappingPwd = null;
    target.convert = null;

    // Removing the listener stops the button from calling back into the unbound activity.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;

    this.target = null;
  }
}
