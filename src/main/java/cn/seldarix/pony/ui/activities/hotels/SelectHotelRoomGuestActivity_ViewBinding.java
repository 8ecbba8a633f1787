/*
 * Binds the views of a hotel room-and-guest selection layout into fields of the target activity
 * and sends taps on the submit view to the activity's doClick. The constructor looks up every view
 * once in the given source view. Unbind reverses this by nulling the fields and removing the click
 * listener, and it may run only once per binding.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;

public class SelectHotelRoomGuestActivity_ViewBinding<T extends SelectHotelRoomGuestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.submit so that unbind can still reach the view to remove its listener
   * after that field is cleared.
   */
  private View submitView;

  @UiThread
  public SelectHotelRoomGuestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an exception that names this field and method if the layout has no view with this id,
    // so a layout change is caught when the activity binds.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The listener is debounced, so rapid repeated taps are not each passed on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.countAdultLayout = Utils.findRequiredViewAsType(source, R.id.countAdultLayout, "field 'countAdultLayout'", CountableLayout.class);
    target.countChildLayout = Utils.findRequiredViewAsType(source, R.id.countChildLayout, "field 'countChildLayout'", CountableLayout.class);
    target.countRoomNum = Utils.findRequiredViewAsType(source, R.id.countRoomNum, "field 'countRoomNum'", CountableLayout.class);
    target.childGuestPerRoomContainer = Utils.findRequiredViewAsType(source, R.id.childGuestPerRoomContainer, "field 'childGuestPerRoomContainer'", LinearLayout.class);
    target.roomsDetailContainer = Utils.findRequiredViewAsType(source, R.id.roomsDetailContainer, "field 'roomsDetailContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submit = null;
    target.countAdultLayout = null;
    target.countChildLayout = null;
    target.countRoomNum = null;
    target.childGuestPerRoomContainer = null;
    target.roomsDetailContainer = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
