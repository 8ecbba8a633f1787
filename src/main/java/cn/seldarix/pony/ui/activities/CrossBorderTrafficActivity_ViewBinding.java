/*
 * Binds the four images of a CrossBorderTrafficActivity and routes their clicks to its doClick.
 * The constructor finds each view by id, casts it to ImageView for the activity's field, and keeps
 * the untyped view. That untyped view lets unbind remove the listener after the fields are
 * cleared. unbind must run once, after construction, and the nulled target makes a second call
 * throw.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class CrossBorderTrafficActivity_ViewBinding<T extends CrossBorderTrafficActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately from target's fields because unbind nulls those first and still needs the
     * views to detach their listeners.
     */
    private View iv1ClickedView;
    private View iv2ClickedView;
    private View iv3ClickedView;
    private View iv4ClickedView;

    @UiThread
    public CrossBorderTrafficActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and castView then throws if the view is
        // not an ImageView. The message names the quoted field.
        View iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'doClick'");
        target.iv1 = Utils.castView(iv1, R.id.iv1, "field 'iv1'", ImageView.class);
        iv1ClickedView = iv1;
        // The debouncing listener suppresses rapid repeated clicks and hands the view to doClick,
        // which tells the four images apart by id.
        iv1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View iv2 = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'doClick'");
        target.iv2 = Utils.castView(iv2, R.id.iv2, "field 'iv2'", ImageView.class);
        iv2ClickedView = iv2;
        iv2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View iv3 = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'doClick'");
        target.iv3 = Utils.castView(iv3, R.id.iv3, "field 'iv3'", ImageView.class);
        iv3ClickedView = iv3;
        iv3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View iv4 = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'doClick'");
        target.iv4 = Utils.castView(iv4, R.id.iv4, "field 'iv4'", ImageView.class);
        iv4ClickedView = iv4;
        iv4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;

        // Clearing each listener removes the anonymous listener, and with it the reference to
        // target, from the view.
        iv1ClickedView.setOnClickListener(null);
        iv1ClickedView = null;
        iv2ClickedView.setOnClickListener(null);
        iv2ClickedView = null;
        iv3ClickedView.setOnClickListener(null);
        iv3ClickedView = null;
        iv4ClickedView.setOnClickListener(null);
        iv4ClickedView = null;

        this.target = null;
    }
}
