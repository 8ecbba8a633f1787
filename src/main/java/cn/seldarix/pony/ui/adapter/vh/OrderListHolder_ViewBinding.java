/*
 * Binds the seven views of an OrderListHolder and releases them on unbind. The constructor stores
 * target, then resolves each id under source and casts the view to the field's type. unbind nulls
 * the seven fields and target, so a second call is rejected.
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
import cn.seldarix.pony.ui.widget.CircularImageView;

public class OrderListHolder_ViewBinding<T extends OrderListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_order_type_icon = Utils.findRequiredViewAsType(source, R.id.iv_order_type_icon, "field 'iv_order_type_icon'", ImageView.class);
    target.txt_date_time = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txt_date_time'", TextView.class);
    // The avatar must be a CircularImageView in the layout, and a plain ImageView at this id
    // throws here.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircularImageView.class);
    target.txt_order_total_price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'txt_order_total_price'", TextView.class);
    target.txt_order_route_desc = Utils.findRequiredViewAsType(source, R.id.txt_order_route_desc, "field 'txt_order_route_desc'", TextView.class);
    // findRequiredView skips the type check because iv_route_tag is a plain View field.
    target.iv_route_tag = Utils.findRequiredView(source, R.id.iv_route_tag, "field 'iv_route_tag'");
    target.txt_order_status = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txt_order_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_order_type_icon = null;
    target.txt_date_time = null;
    target.avatar = null;
    target.txt_order_total_price = null;
    target.txt_order_route_desc = null;
    target.iv_route_tag = null;
    target.txt_order_status = null;

    this.target = null;
  }
}
