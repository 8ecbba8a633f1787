/*
 * A ButterKnife binding that looks up the calendar view by id in the source view and assigns it to
 * the activity's field. unbind clears that field and the stored target.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.timessquare.CalendarPickerView;
import cn.seldarix.pony.R;

public class SelectBusGoingDateActivity_ViewBinding<T extends SelectBusGoingDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBusGoingDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarPickerView'", CalendarPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.calendarPickerView = null;

    this.target = null;
  }
}
