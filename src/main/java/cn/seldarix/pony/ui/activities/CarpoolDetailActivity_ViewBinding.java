/*
 * Binds the views of a carpool detail screen into fields of a CarpoolDetailActivity and sends
 * clicks on three views to its doClick(View) method. The constructor looks up sixteen fields by
 * id, casting where the field has a specific type, and attaches a debouncing listener to the mask,
 * the submit button and the see-more-words view. unbind must follow construction exactly once; it
 * nulls the sixteen fields, removes the three listeners and clears the target.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class CarpoolDetailActivity_ViewBinding<T extends CarpoolDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the three clickable views only so unbind can detach their listeners; fields named by
     * numbers are used as they stand.
     */
    private View view2131296856;

    private View view2131297207;

    private View view2131297150;

    @UiThread
    public CarpoolDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mResDateTime = Utils.findRequiredViewAsType(source, R.id.resDatetime, "field 'mResDateTime'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDeparture = Utils.findRequiredViewAsType(source, R.id.resDepartPlace, "field 'mDeparture'", TextView.class);
        target.mDestination = Utils.findRequiredViewAsType(source, R.id.resDestinationPlace, "field 'mDestination'", TextView.class);
        target.mSinglePrice = Utils.findRequiredViewAsType(source, R.id.singlePrice, "field 'mSinglePrice'", TextView.class);
        target.mOrderJoinItems = Utils.findRequiredViewAsType(source, R.id.orderJoinItems, "field 'mOrderJoinItems'", LinearLayout.class);
        target.mOrderWords = Utils.findRequiredViewAsType(source, R.id.orderWords, "field 'mOrderWords'", LinearLayout.class);
        target.mLeftSeat = Utils.findRequiredViewAsType(source, R.id.leftSeat, "field 'mLeftSeat'", TextView.class);
        target.mMemberNum = Utils.findRequiredViewAsType(source, R.id.membersNum, "field 'mMemberNum'", TextView.class);
        target.mEnlargedImage = Utils.findRequiredViewAsType(source, R.id.enlargedImage, "field 'mEnlargedImage'", ImageView.class);
        // container is declared as a plain View on the activity, so no cast is done and any view
        // type under this id is accepted.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'doClick'");
        // mMask is assigned the found view directly, with no castView, so its field type on the
        // activity must accept a plain View.
        target.mMask = view;
        view2131296856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        // Like container, the card word head is kept as a plain View with no type check.
        target.mCardWordHead = Utils.findRequiredView(source, R.id.carwordHead, "field 'mCardWordHead'");
        target.preViewWordsLayout = Utils.findRequiredViewAsType(source, R.id.preViewWords, "field 'preViewWordsLayout'", LinearLayout.class);
        target.mSeeMore = Utils.findRequiredViewAsType(source, R.id.seeMore, "field 'mSeeMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view2131297207 = view;
        // Clicks on submit go through the same doClick as the mask and the see-more-words view, so
        // that method must branch on the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        // This view is bound only for its click handler; the activity has no field for it, so
        // unbind removes its listener but has nothing to null on the target.
        view = Utils.findRequiredView(source, R.id.seeMoreWords, "method 'doClick'");
        view2131297150 = view;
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
        // Fails on a repeated unbind, before the listener fields that the first call already
        // nulled are dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mResDateTime = null;
        target.mTitle = null;
        target.mDeparture = null;
        target.mDestination = null;
        target.mSinglePrice = null;
        target.mOrderJoinItems = null;
        target.mOrderWords = null;
        target.mLeftSeat = null;
        target.mMemberNum = null;
        target.mEnlargedImage = null;
        target.container = null;
        target.mMask = null;
        target.mCardWordHead = null;
        target.preViewWordsLayout = null;
        target.mSeeMore = null;
        target.submit = null;

        // Listeners are removed before the references go, because each listener holds the activity
        // through target.
        view2131296856.setOnClickListener(null);
        view2131296856 = null;
        view2131297207.setOnClickListener(null);
        view2131297207 = null;
        view2131297150.setOnClickListener(null);
        view2131297150 = null;

        this.target = null;
    }
}
