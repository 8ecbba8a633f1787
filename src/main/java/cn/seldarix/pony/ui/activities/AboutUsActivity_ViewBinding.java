/*
 * Connects AboutUsActivity to its layout. The constructor finds the version TextView and the three
 * tappable views, and sends every tap to target.doClick through a debouncing listener that drops
 * rapid repeat taps. unbind undoes this so the activity and its views are no longer referenced
 * from here.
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

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * The three stored views are kept only so unbind can remove their click listeners.
   */
  private View view2131297163;

  private View view2131297411;

  private View view2131296486;

  /**
   * Each Utils.findRequired lookup throws when the view is missing from source, naming the field
   * or method in the message, so a layout without one of these views fails here.
   */
  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.txtVersionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'txtVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.serviceProtocol, "method 'doClick'");
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.versionLayout, "method 'doClick'");
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactPhone, "method 'doClick'");
    view2131296486 = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtVersionCode = null;

    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;

    this.target = null;
  }
}
