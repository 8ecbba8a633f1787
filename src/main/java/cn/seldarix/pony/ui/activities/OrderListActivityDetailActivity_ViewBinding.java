/*
 * Binds the seven views of OrderListActivityDetailActivity by id from source into the target's
 * annotated fields, and unbind sets those fields to null again. Each binder holds its target until
 * unbind clears it.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class OrderListActivityDetailActivity_ViewBinding<T extends OrderListActivityDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderListActivityDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is of another class;
        // the quoted field name is used in that error message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_order_type_icon, "field 'imageView'", ImageView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.seats = Utils.findRequiredViewAsType(source, R.id.seats, "field 'seats'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.txt_order_total_price, "field 'price'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.dateTime = null;
        target.title = null;
        target.address = null;
        target.seats = null;
        target.price = null;
        target.number = null;

        this.target = null;
    }
}
