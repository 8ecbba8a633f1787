/*
 * Wires HotelListActivity's four view fields and its two click targets for ButterKnife. The
 * constructor looks up each view in source by id, and the date and left_layout views get debounced
 * listeners that forward to target.doClick. Those two views are kept here so unbind can remove
 * their listeners before clearing the target's fields and its own reference.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.DropDownMenu;

public class HotelListActivity_ViewBinding<T extends HotelListActivity> implements Unbinder {
  protected T target;

  /**
   * Click views kept only so unbind can detach their listeners; neither is a field on the
   * activity.
   */
  private View view2131296527;

  private View view2131296788;

  @UiThread
  public HotelListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.edtSearchHotels = Utils.findRequiredViewAsType(source, R.id.edtSearchHotels, "field 'edtSearchHotels'", ClearEditText.class);
    // These views are looked up only for the click binding, so failure text names the method
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.date, "method 'doClick'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'doClick'");
    view2131296788 = view;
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
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtStartDate = null;
    target.txtEndDate = null;
    target.mDropDownMenu = null;
    target.edtSearchHotels = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;

    this.target = null;
  }
}
