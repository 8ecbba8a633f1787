/*
 * Connects JourneyServicesFragment to its layout. The constructor looks up the banner and the
 * activity container and stores them on the fragment. It then finds eight tappable views and sends
 * every click on them to the fragment's single doClick(View), which has to tell them apart by view
 * id. Each clickable view is kept in a field so that unbind() can detach its listener, and
 * unbind() can succeed only once after construction.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;

public class JourneyServicesFragment_ViewBinding<T extends JourneyServicesFragment> implements Unbinder {
  protected T target;

  private View view2131296981;

  private View view2131297273;

  private View view2131296464;

  private View view2131296855;

  private View view2131296653;

  private View view2131296525;

  private View view2131296686;

  private View view2131297049;

  @UiThread
  public JourneyServicesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activityContainer, "field 'activityContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.passport, "method 'doClick'");
    view2131296981 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic, "method 'doClick'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.concert, "method 'doClick'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marathons, "method 'doClick'");
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gloves, "method 'doClick'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customTrip, "method 'doClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotels, "method 'doClick'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_car_international, "method 'doClick'");
    view2131297049 = view;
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
    // A second unbind() fails here, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConvenientBanner = null;
    target.activityContainer = null;

    // Each listener is removed before its view reference is dropped. This way a view that outlives
    // the fragment no longer reaches it through the captured target.
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;

    this.target = null;
  }
}
