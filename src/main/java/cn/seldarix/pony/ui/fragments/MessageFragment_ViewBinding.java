/*
 * Binds MessageFragment's views. KfMessage is both stored in a field and wired for clicks,
 * messageCenter is only wired, and both clicks go to the fragment's doClick. unbind() reverses
 * this once and throws on a second call.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View view2131296260;

  private View view2131296883;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so it can serve both the click listener and castView.
    // castView checks that it is a RelativeLayout before the field is assigned.
    view = Utils.findRequiredView(source, R.id.KfMessage, "field 'KfMessage' and method 'doClick'");
    target.KfMessage = Utils.castView(view, R.id.KfMessage, "field 'KfMessage'", RelativeLayout.class);
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageCenter, "method 'doClick'");
    view2131296883 = view;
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

    target.KfMessage = null;

    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;

    this.target = null;
  }
}
