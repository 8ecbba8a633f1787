/*
 * Binds the list, the empty-state text and the refresh layout of a CouponListActivity by id from
 * source, and clears them again in unbind. None of these views gets a listener here.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class CouponListActivity_ViewBinding<T extends CouponListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNonOrders = Utils.findRequiredViewAsType(source, R.id.nonOrders, "field 'mNonOrders'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mNonOrders = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
