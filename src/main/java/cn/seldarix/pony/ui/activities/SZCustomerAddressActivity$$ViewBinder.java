/*
 * Connects the views of SZCustomerAddressActivity to its fields and sends taps on the cancel
 * button and the city container to its doClick method. bind finds each view by id, casts it to the
 * field's type and stores it on the target. unbind only clears the four view fields and leaves the
 * click listeners in place.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class SZCustomerAddressActivity$$ViewBinder<T extends SZCustomerAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from the layout, so the layout must contain all
   * six ids. The description string only names the failing field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mSearchRecyclerView'");
    target.mSearchRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mSearchRecyclerView'");
    view = finder.findRequiredView(source, R.id.editSearchAddress, "field 'mEditSearchAddress'");
    target.mEditSearchAddress = finder.castView(view, R.id.editSearchAddress, "field 'mEditSearchAddress'");
    view = finder.findRequiredView(source, R.id.sz, "field 'mSearchCity'");
    target.mSearchCity = finder.castView(view, R.id.sz, "field 'mSearchCity'");
    view = finder.findRequiredView(source, R.id.showDrop, "field 'showDrop'");
    target.showDrop = finder.castView(view, R.id.showDrop, "field 'showDrop'");
    // Both click targets use DebouncingOnClickListener, so a quick second tap is dropped instead
    // of calling doClick twice. The view is passed through so doClick can switch on its id.
    view = finder.findRequiredView(source, R.id.cancel, "method 'doClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cityContainer, "method 'doClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
  }

  /**
   * Clears only the fields that bind set, so the activity stops holding these views after unbind.
   */
  @Override public void unbind(T target) {
    target.mSearchRecyclerView = null;
    target.mEditSearchAddress = null;
    target.mSearchCity = null;
    target.showDrop = null;
  }
}
