/*
 * Fills the four text-view fields of a rooms child-row holder from its row view, and later clears
 * them. The constructor sets every field, and unbind nulls them again, so the holder no longer
 * points at the views.
 */
package cn.seldarix.pony.ui.activities.hotels.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class RoomsItemViewHolder_ViewBinding<T extends RoomsItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RoomsItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row view or the view has another type,
        // so a layout change fails at once here rather than later.
        target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.rate_plan_name = Utils.findRequiredViewAsType(source, R.id.rate_plan_name, "field 'rate_plan_name'", TextView.class);
        target.breakfast_type = Utils.findRequiredViewAsType(source, R.id.breakfast_type, "field 'breakfast_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.order = null;
        target.price = null;
        target.rate_plan_name = null;
        target.breakfast_type = null;
        this.target = null;
    }
}
