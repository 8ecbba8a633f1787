/*
 * Butter Knife binding for HotelDetailFragment. The constructor takes the RecyclerView with id
 * recyclerView out of the source view and writes it into the fragment's field. unbind sets that
 * field and the stored target to null, and throws if run a second time.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HotelDetailFragment_ViewBinding<T extends HotelDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotelDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
