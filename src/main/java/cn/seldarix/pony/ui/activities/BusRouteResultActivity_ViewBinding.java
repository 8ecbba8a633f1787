/*
 * Binds the views of a bus route result screen into fields of a BusRouteResultActivity and sends
 * clicks on seven of them to the activity's single doClick(View) method. The constructor finds
 * each view under source, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so unbind can detach that listener later. unbind
 * must run at most once, after construction: it nulls every bound field, clears the seven
 * listeners and then drops the target, so a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.NewtonCradleLoading;

public class BusRouteResultActivity_ViewBinding<T extends BusRouteResultActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is what marks
     * the binding as cleared.
     */
    protected T target;

    /**
     * Each of the seven private View fields holds one clickable view found in the constructor,
     * kept only so unbind can remove its listener without looking the view up again.
     */
    private View view2131296634;

    private View view2131296635;

    private View view2131296632;

    private View view2131297136;

    private View view2131296856;

    private View view2131297022;

    private View view2131296938;

    @UiThread
    public BusRouteResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.filter_depature, "field 'filterDepature' and method 'doClick'");
        // castView checks the found view against RelativeLayout, so a layout that puts another
        // view type under this id fails here at bind time rather than at first use.
        target.filterDepature = Utils.castView(view, R.id.filter_depature, "field 'filterDepature'", RelativeLayout.class);
        view2131296634 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // posted back on the main thread, and does so across all its instances, so a fast double
        // tap on any bound views reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven listeners forward to the same method, so doClick has to tell the views
                // apart itself, for example by the clicked view's id.
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_destination, "field 'filterDestination' and method 'doClick'");
        target.filterDestination = Utils.castView(view, R.id.filter_destination, "field 'filterDestination'", RelativeLayout.class);
        view2131296635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_date, "field 'filterDate' and method 'doClick'");
        target.filterDate = Utils.castView(view, R.id.filter_date, "field 'filterDate'", RelativeLayout.class);
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchDate, "field 'mSearchDate' and method 'doClick'");
        target.mSearchDate = Utils.castView(view, R.id.searchDate, "field 'mSearchDate'", TextView.class);
        view2131297136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        // Views without a click handler are found and cast in one step and need no private
        // reference, because unbind only nulls the target field for them.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NewtonCradleLoading.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'doClick'");
        target.mMask = Utils.castView(view, R.id.mask, "field 'mMask'", FrameLayout.class);
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        target.tvDepartureFilter = Utils.findRequiredViewAsType(source, R.id.tvDepartureFilter, "field 'tvDepartureFilter'", TextView.class);
        target.tvDestinationFilter = Utils.findRequiredViewAsType(source, R.id.tvDestinationFilter, "field 'tvDestinationFilter'", TextView.class);
        target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tvDateFilter, "field 'tvDateFilter'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.preDay, "field 'mPreDay' and method 'doClick'");
        target.mPreDay = Utils.castView(view, R.id.preDay, "field 'mPreDay'", TextView.class);
        view2131297022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextDay, "field 'mNextDay' and method 'doClick'");
        target.mNextDay = Utils.castView(view, R.id.nextDay, "field 'mNextDay'", TextView.class);
        view2131296938 = view;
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
        // A second unbind lands here, since target is cleared at the end of the first, and fails
        // before touching the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields lets the views be released even if the activity object
        // itself stays reachable.
        target.filterDepature = null;
        target.filterDestination = null;
        target.filterDate = null;
        target.mSearchDate = null;
        target.loadingView = null;
        target.mRecyclerView = null;
        target.mMask = null;
        target.tvDepartureFilter = null;
        target.tvDestinationFilter = null;
        target.tvDateFilter = null;
        target.mEmptyLayout = null;
        target.mPreDay = null;
        target.mNextDay = null;

        // Each anonymous listener holds the target, so its listener is removed before the
        // reference is dropped; otherwise the view would keep the activity reachable.
        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296635.setOnClickListener(null);
        view2131296635 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131297136.setOnClickListener(null);
        view2131297136 = null;
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;

        // Cleared last, so the guard above only trips after a complete unbind.
        this.target = null;
    }
}
