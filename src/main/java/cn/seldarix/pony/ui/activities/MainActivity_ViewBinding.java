/*
 * Binds MainActivity's app bar title, pager and bottom bar to their views under the given root,
 * failing with an exception if any view is missing or of the wrong type. unbind nulls those three
 * fields and throws if it is called a second time.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ScrollControllerViewPager;

import com.roughike.bottombar.BottomBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtAppBarTitle = Utils.findRequiredViewAsType(source, R.id.appBarTitle, "field 'txtAppBarTitle'", TextView.class);
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main_horizontal_ntb, "field 'vp_main'", ScrollControllerViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomNavigation'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAppBarTitle = null;
    target.vp_main = null;
    target.bottomNavigation = null;

    this.target = null;
  }
}
