/*
 * Fills BusFilterConditionHolder's two annotated fields from a row view: an address name text view
 * and a check box, both required. unbind clears them again.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class BusFilterConditionHolder$$ViewBinder<T extends BusFilterConditionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws with this description if the row lacks the id, and castView throws
    // if the view is not the expected type.
    view = (View) finder.findRequiredView(source, R.id.filter_departure_address_name, "field 'filterAddressName'");
    target.filterAddressName = (TextView) finder.castView(view, R.id.filter_departure_address_name, "field 'filterAddressName'");
    view = (View) finder.findRequiredView(source, R.id.isChecked, "field 'isCheck'");
    target.isCheck = (CheckBox) finder.castView(view, R.id.isChecked, "field 'isCheck'");
  }

  @Override public void unbind(T target) {
    target.filterAddressName = null;
    target.isCheck = null;
  }
}
