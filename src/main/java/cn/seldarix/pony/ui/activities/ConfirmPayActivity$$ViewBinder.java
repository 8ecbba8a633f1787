/*
 * Connects the confirm-payment screen's layout to its activity fields. `bind` looks up each view
 * by id in `source`, casts it to the field's type and stores it on `target`. It also routes clicks
 * on the submit button to `target.doClick`. `unbind` clears the same fields so the activity no
 * longer holds the views.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;

/**
 * T is bound by type, so one binder serves `ConfirmPayActivity` and any subclass of it.
 */
public class ConfirmPayActivity$$ViewBinder<T extends ConfirmPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each `findRequiredView` call fails with an exception that carries the quoted description if
   * the id is missing from the inflated layout, so every id listed here must exist in
   * `activity_confirm_pay`.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resDatetime, "field 'resDateTime'");
    // The layout id is `resDatetime`, but the field it fills is `resDateTime`.
    target.resDateTime = finder.castView(view, R.id.resDatetime, "field 'resDateTime'");
    view = finder.findRequiredView(source, R.id.title, "field 'resTitle'");
    target.resTitle = finder.castView(view, R.id.title, "field 'resTitle'");
    view = finder.findRequiredView(source, R.id.resDepartPlace, "field 'resDepartPlace'");
    target.resDepartPlace = finder.castView(view, R.id.resDepartPlace, "field 'resDepartPlace'");
    view = finder.findRequiredView(source, R.id.resDestinationPlace, "field 'resDestinationPlace'");
    target.resDestinationPlace = finder.castView(view, R.id.resDestinationPlace, "field 'resDestinationPlace'");
    view = finder.findRequiredView(source, R.id.singlePrice, "field 'mSingePrice'");
    target.mSingePrice = finder.castView(view, R.id.singlePrice, "field 'mSingePrice'");
    view = finder.findRequiredView(source, R.id.customs, "field 'mCustoms'");
    target.mCustoms = finder.castView(view, R.id.customs, "field 'mCustoms'");
    view = finder.findRequiredView(source, R.id.limitMembers, "field 'mLimitMembers'");
    target.mLimitMembers = finder.castView(view, R.id.limitMembers, "field 'mLimitMembers'");
    view = finder.findRequiredView(source, R.id.membersNum, "field 'membersNum'");
    target.membersNum = finder.castView(view, R.id.membersNum, "field 'membersNum'");
    // `couponLayout` is stored as a plain View without `castView`, because the activity only
    // toggles its visibility and searches inside it.
    view = finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
    target.couponLayout = view;
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.totalPrice, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.outWorkingAmount, "field 'outWorkingAmountView'");
    target.outWorkingAmountView = finder.castView(view, R.id.outWorkingAmount, "field 'outWorkingAmountView'");
    view = finder.findRequiredView(source, R.id.islandAmount, "field 'islandAmountView'");
    target.islandAmountView = finder.castView(view, R.id.islandAmount, "field 'islandAmountView'");
    view = finder.findRequiredView(source, R.id.holidayAmount, "field 'holidayAmountView'");
    target.holidayAmountView = finder.castView(view, R.id.holidayAmount, "field 'holidayAmountView'");
    view = finder.findRequiredView(source, R.id.isAcceptTogether, "field 'mIsAcceptTogether'");
    target.mIsAcceptTogether = finder.castView(view, R.id.isAcceptTogether, "field 'mIsAcceptTogether'");
    // The submit view is only wired to a click handler, not stored in a field, so `unbind` has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'doClick'");
    // The debouncing listener filters out rapid repeated taps, so a double tap on submit does not
    // open the charge-rules dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Only the fields set in `bind` are nulled; the click listener on the submit view stays attached
   * to that view.
   */
  @Override public void unbind(T target) {
    target.resDateTime = null;
    target.resTitle = null;
    target.resDepartPlace = null;
    target.resDestinationPlace = null;
    target.mSingePrice = null;
    target.mCustoms = null;
    target.mLimitMembers = null;
    target.membersNum = null;
    target.couponLayout = null;
    target.mTotalPrice = null;
    target.outWorkingAmountView = null;
    target.islandAmountView = null;
    target.holidayAmountView = null;
    target.mIsAcceptTogether = null;
  }
}
