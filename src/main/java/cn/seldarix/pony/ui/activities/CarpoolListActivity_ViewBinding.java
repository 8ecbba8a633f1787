/*
 * Binds the tab strip and pager of a CarpoolListActivity and sends clicks on the launch-carpool
 * view to its doClick(View) method. unbind, called once after construction, nulls both fields,
 * removes the listener and clears the target, so a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class CarpoolListActivity_ViewBinding<T extends CarpoolListActivity> implements Unbinder {
    protected T target;

    private View view2131297365;

    @UiThread
    public CarpoolListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // The launch view is bound only for its click handler, so the activity gets no field for
        // it and only the private reference below keeps it.
        view = Utils.findRequiredView(source, R.id.txt_launch_carpool, "method 'doClick'");
        view2131297365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabs = null;
        target.viewPager = null;

        // Removing the listener matters because it holds the activity through target; the view
        // itself is then dropped.
        view2131297365.setOnClickListener(null);
        view2131297365 = null;

        this.target = null;
    }
}
