/*
 * Binds CustomTravelActivity's views and clicks. The constructor looks up each required view in
 * source, casts it into the activity's fields, and hooks travelDate, nextStep, destination and
 * more to the activity's single doClick through debouncing listeners. The clicked views are also
 * kept in private fields so unbind can detach their listeners. unbind nulls the activity's view
 * fields, then the listeners, then target, so a second call throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;

public class CustomTravelActivity_ViewBinding<T extends CustomTravelActivity> implements Unbinder {
  protected T target;

  private View travelDateClickView;

  private View nextStepClickView;

  private View destinationClickView;

  private View moreClickView;

  @UiThread
  public CustomTravelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.passengerQuantityNumberSelectLayout = Utils.findRequiredViewAsType(source, R.id.pqsl_airport_reception, "field 'passengerQuantityNumberSelectLayout'", PassengerQuantityNumberSelectLayout.class);
    // travelDate is needed both as a typed field and as a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.travelDate, "field 'travelDate' and method 'doClick'");
    target.travelDate = Utils.castView(view, R.id.travelDate, "field 'travelDate'", MainItemLayout.class);
    travelDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "field 'destination' and method 'doClick'");
    target.destination = Utils.castView(view, R.id.destination, "field 'destination'", MainItemLayout.class);
    destinationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // moreLayout is declared as a plain View, so it needs no cast; the more button itself has no
    // field and is bound only as a click target.
    target.moreLayout = Utils.findRequiredView(source, R.id.moreLayout, "field 'moreLayout'");
    target.wheelchair = Utils.findRequiredViewAsType(source, R.id.wheelchair, "field 'wheelchair'", CountableLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'doClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local before the null check makes the exception the guard against
    // unbinding twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passengerQuantityNumberSelectLayout = null;
    target.travelDate = null;
    target.nextStep = null;
    target.destination = null;
    target.moreLayout = null;
    target.wheelchair = null;

    // Listeners are removed through the stored click views, which also covers the more button,
    // since it has no activity field.
    travelDateClickView.setOnClickListener(null);
    travelDateClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;
    destinationClickView.setOnClickListener(null);
    destinationClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;

    this.target = null;
  }
}
