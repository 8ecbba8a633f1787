/*
 * Wires the charter-order layout to CreateCharterActivity under ButterKnife's ViewBinder contract.
 * bind looks up each view by resource id in the source and casts it into the matching field of the
 * target. It also attaches click listeners that all lead into the target's single doClick method.
 * unbind later sets the same fields to null. bind must run once the layout is in place, because
 * every lookup is required. The description strings name the field or method that a missing or
 * mistyped view would affect.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;

/**
 * The type parameter lets one binder serve CreateCharterActivity or any subclass of it, since it
 * writes only fields and calls only the method declared there.
 */
public class CreateCharterActivity$$ViewBinder<T extends cn.seldarix.pony.ui.activities.CreateCharterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds one view at a time in a fixed order, reusing the single local view for each lookup.
   * findRequiredView throws, naming the description string, as soon as an id is absent, so fields
   * after that point stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carClassifyContainer, "field 'mCarClassifyContainer'");
    // castView converts the found View to the field's declared type, a LinearLayout here, and
    // reports the field name if the layout holds a view of another class.
    target.mCarClassifyContainer = finder.castView(view, R.id.carClassifyContainer, "field 'mCarClassifyContainer'");
    view = finder.findRequiredView(source, R.id.contactPhone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contactPhone, "field 'mContactPhone'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mBar'");
    target.mBar = finder.castView(view, R.id.progressBar, "field 'mBar'");
    // resDeparture both fills a field and takes clicks, so one lookup serves both and its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.resDeparture, "field 'mResDeparture' and method 'doClick'");
    target.mResDeparture = finder.castView(view, R.id.resDeparture, "field 'mResDeparture'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every listener passes the clicked view to the same doClick, whose switch on getId tells
        // the buttons apart. A new clickable id here also needs a case there, or its click does
        // nothing.
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resDestination, "field 'mResDestination' and method 'doClick'");
    target.mResDestination = finder.castView(view, R.id.resDestination, "field 'mResDestination'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.startTime, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.submitStartCarpool, "field 'mResStartCarpool' and method 'doClick'");
    target.mResStartCarpool = finder.castView(view, R.id.submitStartCarpool, "field 'mResStartCarpool'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.singlePrice, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.singlePrice, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.isLVias, "field 'cb'");
    target.cb = finder.castView(view, R.id.isLVias, "field 'cb'");
    view = finder.findRequiredView(source, R.id.recommendCoupon, "field 'mRecommendCoupon' and method 'doClick'");
    target.mRecommendCoupon = finder.castView(view, R.id.recommendCoupon, "field 'mRecommendCoupon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resNote, "field 'mResNote'");
    target.mResNote = finder.castView(view, R.id.resNote, "field 'mResNote'");
    view = finder.findRequiredView(source, R.id.carpoolRulesTip, "field 'mResCarpoolTip'");
    target.mResCarpoolTip = finder.castView(view, R.id.carpoolRulesTip, "field 'mResCarpoolTip'");
    view = finder.findRequiredView(source, R.id.customs, "field 'mCustoms'");
    target.mCustoms = finder.castView(view, R.id.customs, "field 'mCustoms'");
    view = finder.findRequiredView(source, R.id.resDepartureContainer, "field 'resDepartureContainer'");
    target.resDepartureContainer = finder.castView(view, R.id.resDepartureContainer, "field 'resDepartureContainer'");
    view = finder.findRequiredView(source, R.id.resDestinationContainer, "field 'resDestinationContainer'");
    target.resDestinationContainer = finder.castView(view, R.id.resDestinationContainer, "field 'resDestinationContainer'");
    view = finder.findRequiredView(source, R.id.priceContainer, "field 'mPriceContainer'");
    target.mPriceContainer = finder.castView(view, R.id.priceContainer, "field 'mPriceContainer'");
    view = finder.findRequiredView(source, R.id.locationContainer1, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.locationContainer1, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.countView, "field 'mCountView'");
    target.mCountView = finder.castView(view, R.id.countView, "field 'mCountView'");
    view = finder.findRequiredView(source, R.id.optionSeatCount, "field 'mOptionSeatCount'");
    target.mOptionSeatCount = finder.castView(view, R.id.optionSeatCount, "field 'mOptionSeatCount'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'mSwitchButton'");
    target.mSwitchButton = finder.castView(view, R.id.switchButton, "field 'mSwitchButton'");
    view = finder.findRequiredView(source, R.id.optionPoolSeat, "field 'mOptionPoolSeatLayout'");
    target.mOptionPoolSeatLayout = finder.castView(view, R.id.optionPoolSeat, "field 'mOptionPoolSeatLayout'");
    view = finder.findRequiredView(source, R.id.optionLayout, "field 'mOptionLayout'");
    target.mOptionLayout = finder.castView(view, R.id.optionLayout, "field 'mOptionLayout'");
    view = finder.findRequiredView(source, R.id.togetherCount, "field 'mTogetherCount'");
    target.mTogetherCount = finder.castView(view, R.id.togetherCount, "field 'mTogetherCount'");
    view = finder.findRequiredView(source, R.id.saveMiddleLine, "field 'mMiddleLine'");
    // mMiddleLine is declared as a plain View, so the found view is stored without a cast.
    target.mMiddleLine = view;
    view = finder.findRequiredView(source, R.id.saveMoneyLayout, "field 'mSaveMoneyLayout'");
    target.mSaveMoneyLayout = finder.castView(view, R.id.saveMoneyLayout, "field 'mSaveMoneyLayout'");
    view = finder.findRequiredView(source, R.id.saveMoneyAmount, "field 'mSaveMoneyAmount'");
    target.mSaveMoneyAmount = finder.castView(view, R.id.saveMoneyAmount, "field 'mSaveMoneyAmount'");
    view = finder.findRequiredView(source, R.id.departureCityName, "field 'mDepartureCityNameView'");
    target.mDepartureCityNameView = finder.castView(view, R.id.departureCityName, "field 'mDepartureCityNameView'");
    // The five ids from here on have click handlers but no field in the activity. They are looked
    // up only to attach the listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.resStartTime, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.influentialCheckBox, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resCustoms, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agreePoolSeat, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Clears only the field references, in the order bind set them. The listeners attached in bind
   * stay on their views.
   */
  @Override public void unbind(T target) {
    target.mCarClassifyContainer = null;
    target.mContactPhone = null;
    target.mBar = null;
    target.mResDeparture = null;
    target.mResDestination = null;
    target.mStartTime = null;
    target.mResStartCarpool = null;
    target.mPrice = null;
    target.cb = null;
    target.mRecommendCoupon = null;
    target.mResNote = null;
    target.mResCarpoolTip = null;
    target.mCustoms = null;
    target.resDepartureContainer = null;
    target.resDestinationContainer = null;
    target.mPriceContainer = null;
    target.mContainer = null;
    target.mCountView = null;
    target.mOptionSeatCount = null;
    target.mSwitchButton = null;
    target.mOptionPoolSeatLayout = null;
    target.mOptionLayout = null;
    target.mTogetherCount = null;
    target.mMiddleLine = null;
    target.mSaveMoneyLayout = null;
    target.mSaveMoneyAmount = null;
    target.mDepartureCityNameView = null;
  }
}
