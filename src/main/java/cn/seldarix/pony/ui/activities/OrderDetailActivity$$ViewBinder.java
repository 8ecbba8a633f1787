/*
 * Wires the order detail screen's layout to its fields and click handler. bind looks up each
 * required view by resource id in the source, casts it to the field's declared type where the
 * field is not a plain View, and stores it on the target. Three of those views (submit, note,
 * mask) also get a debouncing listener that forwards to the activity's shared doClick. unbind
 * clears the same nineteen fields, so the activity's code may touch them only between bind and
 * unbind.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;

/**
 * The bound T extends OrderDetailActivity so that bind can write the activity's package-private
 * fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; each cast result goes into the target
    // field, and the raw view is kept only for attaching listeners.
    View view;
    // The description string names the field, and where relevant the method, so that the error
    // raised when the id is missing from the layout says which binding needed it.
    view = finder.findRequiredView(source, R.id.resDatetime, "field 'mResDateTime'");
    target.mResDateTime = finder.castView(view, R.id.resDatetime, "field 'mResDateTime'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.resDepartPlace, "field 'mDeparture'");
    target.mDeparture = finder.castView(view, R.id.resDepartPlace, "field 'mDeparture'");
    view = finder.findRequiredView(source, R.id.resDestinationPlace, "field 'mDestination'");
    target.mDestination = finder.castView(view, R.id.resDestinationPlace, "field 'mDestination'");
    view = finder.findRequiredView(source, R.id.singlePrice, "field 'mSinglePrice'");
    target.mSinglePrice = finder.castView(view, R.id.singlePrice, "field 'mSinglePrice'");
    view = finder.findRequiredView(source, R.id.orderJoinItems, "field 'mOrderJoinItems'");
    target.mOrderJoinItems = finder.castView(view, R.id.orderJoinItems, "field 'mOrderJoinItems'");
    view = finder.findRequiredView(source, R.id.orderWords, "field 'mOrderWords'");
    target.mOrderWords = finder.castView(view, R.id.orderWords, "field 'mOrderWords'");
    view = finder.findRequiredView(source, R.id.membersNum, "field 'mMemberNum'");
    target.mMemberNum = finder.castView(view, R.id.membersNum, "field 'mMemberNum'");
    view = finder.findRequiredView(source, R.id.enlargedImage, "field 'mEnlargedImage'");
    target.mEnlargedImage = finder.castView(view, R.id.enlargedImage, "field 'mEnlargedImage'");
    // container, carwordHead, mMask and driverContainer are declared as plain View, so the found
    // view is stored without a cast.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    // The description names both the field and doClick because the same view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doClick'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap on submit does
    // not start payment or cancellation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same activity method, which tells the views apart by their
        // id.
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.limitMembers, "field 'limitMembers'");
    target.limitMembers = finder.castView(view, R.id.limitMembers, "field 'limitMembers'");
    view = finder.findRequiredView(source, R.id.carpoolHead, "field 'carpoolHead'");
    target.carpoolHead = finder.castView(view, R.id.carpoolHead, "field 'carpoolHead'");
    view = finder.findRequiredView(source, R.id.carwordHead, "field 'carwordHead'");
    target.carwordHead = view;
    view = finder.findRequiredView(source, R.id.customs, "field 'mCustoms'");
    target.mCustoms = finder.castView(view, R.id.customs, "field 'mCustoms'");
    view = finder.findRequiredView(source, R.id.note, "field 'mNote' and method 'doClick'");
    target.mNote = finder.castView(view, R.id.note, "field 'mNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The mask is stored for the dim and fade animations and is also clickable, so a tap on the
    // dimmed area reaches doClick.
    view = finder.findRequiredView(source, R.id.mask, "field 'mMask' and method 'doClick'");
    target.mMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driverInfoContainer, "field 'driverContainer'");
    target.driverContainer = view;
  }

  @Override
  public void unbind(T target) {
    target.mResDateTime = null;
    target.mTitle = null;
    target.mDeparture = null;
    target.mDestination = null;
    target.mSinglePrice = null;
    target.mOrderJoinItems = null;
    target.mOrderWords = null;
    target.mMemberNum = null;
    target.mEnlargedImage = null;
    target.container = null;
    target.mStatus = null;
    target.mSubmit = null;
    target.limitMembers = null;
    target.carpoolHead = null;
    target.carwordHead = null;
    target.mCustoms = null;
    target.mNote = null;
    target.mMask = null;
    target.driverContainer = null;
  }
}
