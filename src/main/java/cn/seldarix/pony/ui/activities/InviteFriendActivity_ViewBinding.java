/*
 * Connects the three share buttons of an InviteFriendActivity to its doClick method, and
 * disconnects them later. The constructor looks up each required view in source, keeps it, and
 * sets a DebouncingOnClickListener that forwards the click to target.doClick. unbind clears those
 * listeners and drops the view references and the target, and it may run only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class InviteFriendActivity_ViewBinding<T extends InviteFriendActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a repeated call.
   */
  protected T target;

  private View wxFriendView;

  private View wxMomentView;

  private View qqFriendView;

  @UiThread
  public InviteFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.id_wx_friend, "method 'doClick'");
    wxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_wx_moment, "method 'doClick'");
    wxMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_friend, "method 'doClick'");
    qqFriendView = view;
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
    // A second unbind finds target already null and fails here, before it touches the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    wxFriendView.setOnClickListener(null);
    wxFriendView = null;
    wxMomentView.setOnClickListener(null);
    wxMomentView = null;
    qqFriendView.setOnClickListener(null);
    qqFriendView = null;

    this.target = null;
  }
}
