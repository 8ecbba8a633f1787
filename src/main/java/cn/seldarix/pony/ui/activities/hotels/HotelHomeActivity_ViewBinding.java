/*
 * Wires HotelHomeActivity's fields and click handling to its layout for ButterKnife. The
 * constructor looks up each view in source by id, casts it to the field's type and stores it on
 * the target. The three containers and the search view also get a click listener that forwards to
 * target.doClick. Those clicked views are kept in this object's own fields so unbind can detach
 * their listeners; unbind then nulls every target field and the target, so a second unbind fails.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HotelHomeActivity_ViewBinding<T extends HotelHomeActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View view2131296567;

  private View view2131296528;

  private View view2131297107;

  private View view2131297135;

  @UiThread
  public HotelHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that failure.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.txtValueDestination = Utils.findRequiredViewAsType(source, R.id.txtValueDestination, "field 'txtValueDestination'", TextView.class);
    target.txtValueStartDate = Utils.findRequiredViewAsType(source, R.id.txtValueStartDate, "field 'txtValueStartDate'", TextView.class);
    target.txtValueEndDate = Utils.findRequiredViewAsType(source, R.id.txtValueEndDate, "field 'txtValueEndDate'", TextView.class);
    target.txtValueStartWeekDay = Utils.findRequiredViewAsType(source, R.id.txtValueStartWeekDay, "field 'txtValueStartWeekDay'", TextView.class);
    target.txtValueEndWeekDay = Utils.findRequiredViewAsType(source, R.id.txtValueEndWeekDay, "field 'txtValueEndWeekDay'", TextView.class);
    target.txtValueCountPerRoom = Utils.findRequiredViewAsType(source, R.id.txtValueCountPerRoom, "field 'txtValueCountPerRoom'", TextView.class);
    // Each container is both a field and a click target, so the view is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.destinationContainer, "field 'destinationContainer' and method 'doClick'");
    target.destinationContainer = Utils.castView(view, R.id.destinationContainer, "field 'destinationContainer'", ConstraintLayout.class);
    view2131296567 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // then passes the clicked view to target.doClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateContainer, "field 'dateContainer' and method 'doClick'");
    target.dateContainer = Utils.castView(view, R.id.dateContainer, "field 'dateContainer'", ConstraintLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roomContainer, "field 'roomContainer' and method 'doClick'");
    target.roomContainer = Utils.castView(view, R.id.roomContainer, "field 'roomContainer'", ConstraintLayout.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.checkDay = Utils.findRequiredViewAsType(source, R.id.checkDay, "field 'checkDay'", TextView.class);
    // The search view is bound only for its click, so it is kept here but sets no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.search, "method 'doClick'");
    view2131297135 = view;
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
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.txtValueDestination = null;
    target.txtValueStartDate = null;
    target.txtValueEndDate = null;
    target.txtValueStartWeekDay = null;
    target.txtValueEndWeekDay = null;
    target.txtValueCountPerRoom = null;
    target.destinationContainer = null;
    target.dateContainer = null;
    target.roomContainer = null;
    target.checkDay = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;

    this.target = null;
  }
}
