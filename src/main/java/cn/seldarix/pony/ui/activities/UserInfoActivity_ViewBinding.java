/*
 * Generated view binding for UserInfoActivity. The constructor finds views in the source view,
 * assigns four of them to the activity's fields and routes clicks on four of them to
 * target.doClick through DebouncingOnClickListener. unbind reverses both steps and may run only
 * once.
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
import cn.seldarix.pony.ui.widget.CircularImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View view2131297060;

  private View view2131296651;

  private View view2131296844;

  private View view2131297099;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar view is both a field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.resHeadPhoto, "field 'mResHeadPhoto' and method 'doClick'");
    target.mResHeadPhoto = Utils.castView(view, R.id.resHeadPhoto, "field 'mResHeadPhoto'", CircularImageView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The gender, log-out and nickname rows get only click listeners; their views are kept in
    // fields so that unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.genderContainer, "method 'doClick'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logOut, "method 'doClick'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'doClick'");
    view2131297099 = view;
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
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResHeadPhoto = null;
    target.name = null;
    target.gender = null;
    target.phone = null;

    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;

    this.target = null;
  }
}
