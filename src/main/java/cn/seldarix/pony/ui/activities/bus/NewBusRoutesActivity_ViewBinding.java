/*
 * Binds the views of the bus-run list layout into NewBusRoutesActivity's annotated fields and
 * sends clicks on the previous-day and next-day views to its doClick. The constructor looks each
 * view up by id, and ButterKnife's required lookups throw when a view is missing. unbind clears
 * the fields and detaches both listeners.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class NewBusRoutesActivity_ViewBinding<T extends NewBusRoutesActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297029;

  private View view2131296302;

  @UiThread
  public NewBusRoutesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    // prevDay is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.prevDay, "field 'tvPrevDay' and method 'doClick'");
    target.tvPrevDay = Utils.castView(view, R.id.prevDay, "field 'tvPrevDay'", TextView.class);
    view2131297029 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a double tap cannot step the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterDay, "method 'doClick'");
    view2131296302 = view;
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
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tvDate = null;
    target.tvPrevDay = null;

    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;

    this.target = null;
  }
}
