/*
 * Connects BusFillBaseInfoActivity's @BindView fields and its doClick handler to views found under
 * the given source view. The constructor looks up each view by id with ButterKnife's required-view
 * helpers, which throw if a view is missing or has the wrong type, assigns it to the matching
 * target field, and for four ids installs a DebouncingOnClickListener that forwards to
 * target.doClick. unbind reverses this by nulling every target field, clearing the four listeners
 * and dropping the target; calling it a second time throws IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;
import cn.seldarix.pony.ui.widget.SwitchButton;

public class BusFillBaseInfoActivity_ViewBinding<T extends BusFillBaseInfoActivity> implements Unbinder {
    /**
     * Kept until unbind so that a repeated unbind call can be detected.
     */
    protected T target;

    /**
     * The four clickable views, stored only so that unbind can remove their listeners.
     */
    private View view2131296385;
    private View view2131296386;
    private View view2131297035;
    private View view2131296459;

    @UiThread
    public BusFillBaseInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The raw view is fetched first because it is needed both as the field and as the listener
        // owner; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'doClick'");
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
        view2131296385 = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps before forwarding the
        // click to the activity's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.depature = Utils.findRequiredViewAsType(source, R.id.depature, "field 'depature'", TextView.class);
        target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
        target.mBusDepartureDate = Utils.findRequiredViewAsType(source, R.id.busDepartureDate, "field 'mBusDepartureDate'", KeyValueLinearLayout.class);
        target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", CountableLayout.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", KeyValueWithEditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", KeyValueWithEditText.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", KeyValueWithEditText.class);
        view = Utils.findRequiredView(source, R.id.buy_rule, "field 'mBuyRule' and method 'doClick'");
        target.mBuyRule = Utils.castView(view, R.id.buy_rule, "field 'mBuyRule'", TextView.class);
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.off_car_location = Utils.findRequiredViewAsType(source, R.id.off_car_location, "field 'off_car_location'", TextView.class);
        target.mIsChildrenLayout = Utils.findRequiredViewAsType(source, R.id.isChildrenLayout, "field 'mIsChildrenLayout'", RelativeLayout.class);
        target.mChildrenTicketSwitchBtn = Utils.findRequiredViewAsType(source, R.id.isChildrenTicket, "field 'mChildrenTicketSwitchBtn'", SwitchButton.class);
        // collapseTicketPlace is bound both to mTicketPlaceLayout and to the click handler.
        view = Utils.findRequiredView(source, R.id.collapseTicketPlace, "field 'mTicketPlaceLayout' and method 'doClick'");
        target.mTicketPlaceLayout = Utils.castView(view, R.id.collapseTicketPlace, "field 'mTicketPlaceLayout'", LinearLayout.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        // protocol gets only a click listener and no field, as the message string passed to the
        // lookup states.
        view = Utils.findRequiredView(source, R.id.protocol, "method 'doClick'");
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.buy = null;
        target.scheduleTime = null;
        target.type = null;
        target.price = null;
        target.depature = null;
        target.destination = null;
        target.mBusDepartureDate = null;
        target.countView = null;
        target.nickName = null;
        target.mobile = null;
        target.couponLayout = null;
        target.mBuyRule = null;
        target.off_car_location = null;
        target.mIsChildrenLayout = null;
        target.mChildrenTicketSwitchBtn = null;
        target.mTicketPlaceLayout = null;
        target.cb = null;

        // Clearing the listeners releases the anonymous listeners, which hold a reference to the
        // target activity.
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131297035.setOnClickListener(null);
        view2131297035 = null;

        // Marks the binding as cleared for the guard above.
        this.target = null;
    }
}
