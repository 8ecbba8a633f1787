/*
 * Links the train screen's departure row to the activity. The constructor stores the view in the
 * activity's trainDeparture field and adds a debounced listener that forwards taps to the
 * activity's onClick. unbind clears the field, removes that listener and drops the activity, and
 * throws if it is called again.
 */
package cn.seldarix.pony.ui.activities.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class TrainIndexActivity_ViewBinding<T extends TrainIndexActivity> implements Unbinder {
  protected T target;

  private View departureClickView;

  @UiThread
  public TrainIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing id or wrong type throws here.
    view = Utils.findRequiredView(source, R.id.train_departure, "field 'trainDeparture' and method 'onClick'");
    target.trainDeparture = Utils.castView(view, R.id.train_departure, "field 'trainDeparture'", TextView.class);
    departureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainDeparture = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    departureClickView.setOnClickListener(null);
    departureClickView = null;

    this.target = null;
  }
}
