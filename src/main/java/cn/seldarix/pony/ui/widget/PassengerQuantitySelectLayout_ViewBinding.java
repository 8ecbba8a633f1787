/*
 * Connects PassengerQuantitySelectLayout's annotated fields to views found by id in the inflated
 * layout, and sends header taps to target.doClick. The constructor fills every field, and unbind
 * clears them all and removes the click listener.
 */
package cn.seldarix.pony.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class PassengerQuantitySelectLayout_ViewBinding<T extends PassengerQuantitySelectLayout> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so a second unbind fails.
     */
    protected T target;

    /**
     * Header view kept so unbind can remove its click listener.
     */
    private View view2131296810;

    @UiThread
    public PassengerQuantitySelectLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is absent; castView
        // then checks that the view is a RelativeLayout.
        target.ll_container_passenger_quantity = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_container_passenger_quantity, "field 'll_container_passenger_quantity' and method 'doClick'"), R.id.ll_container_passenger_quantity, "field 'll_container_passenger_quantity'", RelativeLayout.class);
        view2131296810 = view;
        // Debouncing wrapper that drops rapid repeated taps before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // Each remaining field is looked up by id with a type check and throws if the view is
        // missing.
        target.expandable_passenger_quantity_container = Utils.findRequiredViewAsType(source, R.id.expandable_passenger_quantity_container, "field 'expandable_passenger_quantity_container'", LinearLayout.class);
        target.rl_passenger_quantity_children_seats = Utils.findRequiredViewAsType(source, R.id.rl_passenger_quantity_children_seats, "field 'rl_passenger_quantity_children_seats'", RelativeLayout.class);
        target.rl_passenger_quantity_children_seats_jp = Utils.findRequiredViewAsType(source, R.id.rl_passenger_quantity_children_seats_jp, "field 'rl_passenger_quantity_children_seats_jp'", RelativeLayout.class);
        target.txt_passenger_quantity = Utils.findRequiredViewAsType(source, R.id.txt_passenger_quantity, "field 'txt_passenger_quantity'", TextView.class);
        target.txt_children_seats = Utils.findRequiredViewAsType(source, R.id.txt_children_seats, "field 'txt_children_seats'", TextView.class);
        target.cl_adult_quantity = Utils.findRequiredViewAsType(source, R.id.cl_adult_quantity, "field 'cl_adult_quantity'", CountableLayout.class);
        target.cl_children_quantity = Utils.findRequiredViewAsType(source, R.id.cl_children_quantity, "field 'cl_children_quantity'", CountableLayout.class);
        target.cl_children_seats = Utils.findRequiredViewAsType(source, R.id.cl_children_seats, "field 'cl_children_seats'", CountableLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ll_container_passenger_quantity = null;
        target.expandable_passenger_quantity_container = null;
        target.rl_passenger_quantity_children_seats = null;
        target.rl_passenger_quantity_children_seats_jp = null;
        target.txt_passenger_quantity = null;
        target.txt_children_seats = null;
        target.cl_adult_quantity = null;
        target.cl_children_quantity = null;
        target.cl_children_seats = null;

        // Clearing the listener ends the header view's reference to the target through the click
        // handler.
        view2131296810.setOnClickListener(null);
        view2131296810 = null;

        this.target = null;
    }
}
