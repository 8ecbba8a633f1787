/*
 * Connects the activity's calendar field to the calendar_view found in the given root view, and
 * clears that reference again on unbind.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.timessquare.CalendarPickerView;
import cn.seldarix.pony.R;

public class SelectDateInHotelActivity_ViewBinding<T extends SelectDateInHotelActivity> implements Unbinder {

    protected T target;

    @UiThread
    public SelectDateInHotelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no calendar_view of the expected type.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected, because the target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.calendarView = null;
        this.target = null;
    }
}
