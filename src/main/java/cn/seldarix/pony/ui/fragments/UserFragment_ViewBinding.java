/*
 * Connects UserFragment's layout to its fields and its click handler. The constructor looks up
 * each required view by id, casts four of them into the fragment's fields, and gives eight views
 * debouncing listeners that forward to doClick. unbind reverses this: it nulls the fields,
 * detaches every listener and clears target, and a second call throws. The source view must
 * contain every id, or construction throws.
 */
package cn.seldarix.pony.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CircularImageView;
import cn.seldarix.pony.ui.widget.EntryLayout;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {

    /**
     * Cleared by unbind, and its null value marks the bindings as already released.
     */
    protected T target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View avatarView;
    private View itemCoinMallView;
    private View itemAccountView;
    private View itemChargeStandardView;
    private View itemCommonProblemView;
    private View itemInviteFriendsView;
    private View itemAboutUsView;
    private View itemMessageCenterView;

    @UiThread
    public UserFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'circularImageView' and method 'doClick'");
        // castView checks that the found view is a CircularImageView before assigning it to the
        // field.
        target.circularImageView = Utils.castView(view, R.id.avatar, "field 'circularImageView'", CircularImageView.class);
        avatarView = view;
        // The debouncing listener ignores a click that arrives before the previous one's re-enable
        // has run, so a rapid double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // These two views are looked up and cast in one call and get no listener.
        target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
        target.txtNoticeOval = Utils.findRequiredViewAsType(source, R.id.txt_notice_oval, "field 'txtNoticeOval'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_coin_mall, "field 'itemCoinMall' and method 'doClick'");
        target.itemCoinMall = Utils.castView(view, R.id.item_coin_mall, "field 'itemCoinMall'", EntryLayout.class);
        itemCoinMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // This view is bound only for its click, so the fragment has no field for it and only the
        // binding keeps the reference.
        itemAccountView = Utils.findRequiredView(source, R.id.item_account, "method 'doClick'");
        itemAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        itemChargeStandardView = Utils.findRequiredView(source, R.id.item_charge_standard, "method 'doClick'");
        itemChargeStandardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        itemCommonProblemView = Utils.findRequiredView(source, R.id.item_common_problem, "method 'doClick'");
        itemCommonProblemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        itemInviteFriendsView = Utils.findRequiredView(source, R.id.item_invite_friends, "method 'doClick'");
        itemInviteFriendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        itemAboutUsView = Utils.findRequiredView(source, R.id.item_about_us, "method 'doClick'");
        itemAboutUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        itemMessageCenterView = Utils.findRequiredView(source, R.id.item_message_center, "method 'doClick'");
        itemMessageCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Makes unbind single-use; target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the fragment from holding views that belong to a destroyed
        // layout.
        target.circularImageView = null;
        target.txtNickName = null;
        target.txtNoticeOval = null;
        target.itemCoinMall = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the fragment.
        avatarView.setOnClickListener(null);
        avatarView = null;
        itemCoinMallView.setOnClickListener(null);
        itemCoinMallView = null;
        itemAccountView.setOnClickListener(null);
        itemAccountView = null;
        itemChargeStandardView.setOnClickListener(null);
        itemChargeStandardView = null;
        itemCommonProblemView.setOnClickListener(null);
        itemCommonProblemView = null;
        itemInviteFriendsView.setOnClickListener(null);
        itemInviteFriendsView = null;
        itemAboutUsView.setOnClickListener(null);
        itemAboutUsView = null;
        itemMessageCenterView.setOnClickListener(null);
        itemMessageCenterView = null;

        // Cleared last, so any later call fails the check at the top.
        this.target = null;
    }
}
