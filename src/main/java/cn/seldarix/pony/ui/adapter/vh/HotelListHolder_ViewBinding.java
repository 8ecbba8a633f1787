/*
 * Fills a HotelListHolder's five view fields from an inflated row and clears them again on
 * request. The constructor looks up each view under source by id and assigns it to target. unbind
 * later nulls the same fields and then target, so a repeated unbind is caught by the null check.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class HotelListHolder_ViewBinding<T extends HotelListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotelListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error.
    target.hotelThumbnail = Utils.findRequiredViewAsType(source, R.id.hotel_thumbnail, "field 'hotelThumbnail'", ImageView.class);
    target.hotelTitle = Utils.findRequiredViewAsType(source, R.id.hotel_title, "field 'hotelTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotelThumbnail = null;
    target.hotelTitle = null;
    target.subTitle = null;
    target.type = null;
    target.price = null;

    this.target = null;
  }
}
