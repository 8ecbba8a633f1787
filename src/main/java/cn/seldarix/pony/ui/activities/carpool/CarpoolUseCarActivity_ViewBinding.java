/*
 * Connects CarpoolUseCarActivity to its layout: the constructor stores the RecyclerView and date
 * text in the activity's fields and routes clicks on the prev and after buttons to the activity's
 * doClick. unbind undoes all of this and can run only once.
 */
package cn.seldarix.pony.ui.activities.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class CarpoolUseCarActivity_ViewBinding<T extends CarpoolUseCarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the prev button's listener.
   */
  private View view2131297028;

  /**
   * Kept so unbind can detach the after button's listener.
   */
  private View view2131296301;

  @UiThread
  public CarpoolUseCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prev, "method 'doClick'");
    view2131297028 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not step the
    // date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after, "method 'doClick'");
    view2131296301 = view;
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
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvDate = null;

    // Listeners are cleared before the references are dropped so the buttons no longer call into
    // the activity.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;

    this.target = null;
  }
}
