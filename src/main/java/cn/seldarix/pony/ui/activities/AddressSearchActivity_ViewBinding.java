/*
 * Connects AddressSearchActivity's views to its fields and sends clicks on the city row and the
 * search button to its doClick. The constructor looks up each view by id and throws if one is
 * missing or of the wrong type. unbind clears those fields and both click listeners, and can run
 * only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class AddressSearchActivity_ViewBinding<T extends AddressSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the city row's click listener.
   */
  private View view2131296803;

  /**
   * Search button; it has a click handler but no field in the activity, so this is its only
   * reference.
   */
  private View view2131297322;

  @UiThread
  public AddressSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edt_address_search_search_bar_input = Utils.findRequiredViewAsType(source, R.id.edt_address_search_search_bar_input, "field 'edt_address_search_search_bar_input'", ClearEditText.class);
    target.rv_area_select = Utils.findRequiredViewAsType(source, R.id.rv_address_auto, "field 'rv_area_select'", RecyclerView.class);
    target.txtAddressSearchCity = Utils.findRequiredViewAsType(source, R.id.txt_address_search_city, "field 'txtAddressSearchCity'", TextView.class);
    // The city row is both a field and a click target, so it is found once as a View and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_address_search_city, "field 'llAddressSearchCity' and method 'doClick'");
    target.llAddressSearchCity = Utils.castView(view, R.id.ll_address_search_city, "field 'llAddressSearchCity'", LinearLayout.class);
    view2131296803 = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rl_address_search_bar_container = Utils.findRequiredViewAsType(source, R.id.rl_address_search_bar_container, "field 'rl_address_search_bar_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_address_search_action, "method 'doClick'");
    view2131297322 = view;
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
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edt_address_search_search_bar_input = null;
    target.rv_area_select = null;
    target.txtAddressSearchCity = null;
    target.llAddressSearchCity = null;
    target.ivArrow = null;
    target.rl_address_search_bar_container = null;

    // Removing the listeners stops the views from calling back into the unbound activity.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;

    this.target = null;
  }
}
