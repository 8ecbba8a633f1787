/*
 * Connects CreateCarpoolActivity's package-visible view fields and its doClick handler to the
 * inflated layout. bind looks up each view by id in source through the Finder, casts it to the
 * field's declared type and stores it on the target. For ids that also take clicks, it attaches a
 * debouncing listener that forwards to target.doClick, where the activity switches on the view id.
 * unbind later clears the same fields on the target. Both methods depend on the ids and field
 * names staying in step with the @Bind and @OnClick annotations on the activity.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

/**
 * T is bounded by the activity type so bind and unbind can write its fields directly. Those fields
 * therefore cannot be private, and a field added there needs a matching lookup here and a null
 * assignment in unbind.
 */
public class CreateCarpoolActivity$$ViewBinder<T extends cn.seldarix.pony.ui.activities.CreateCarpoolActivity> implements ButterKnife.ViewBinder<T> {

  @SuppressWarnings("unchecked")
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must therefore come right
    // after the lookup of its own view and before the next reassignment, or the listener lands on
    // the wrong view.
    View view;
    // Object source 为 View      View是基类，自然也可以为子类的子类...
    // view id 的名字是 R类中的属性名，R是 Android编译自动生成的。
    // 如果你的layout中有该命名 id，但是R类中却没有该属性，毫无疑问的，这时候，就会失败
    // 所以，请确保 layout中的  id名字有效
    view = (View) finder.findRequiredView(source, R.id.resPurpose, "field 'mResPurpose'");
    
    // findRequiredView throws an IllegalStateException naming the quoted description when the id
    // is absent from source. castView does the same when the view is not of the field's type. A
    // layout change therefore shows up at bind time, not later as a null field.
    target.mResPurpose = finder.castView(view, R.id.resPurpose, "field 'mResPurpose'");
    ;

    view = (View) finder.findRequiredView(source, R.id.contactPhone, "field 'contactPhone'");

    target.contactPhone = finder.castView(view, R.id.contactPhone, "field 'contactPhone'");
    ;

    view = (View) finder.findRequiredView(source, R.id.singlePrice, "field 'mResSinglePrice'");

    target.mResSinglePrice = finder.castView(view, R.id.singlePrice, "field 'mResSinglePrice'");
    ;

    view = (View) finder.findRequiredView(source, R.id.carpoolRulesTip, "field 'mResCarpoolTip'");

    target.mResCarpoolTip = finder.castView(view, R.id.carpoolRulesTip, "field 'mResCarpoolTip'");
    ;

    // The description names both the field and the method because this one lookup serves both: the
    // view is stored as mDeparture and also receives the click listener below.
    view = (View) finder.findRequiredView(source, R.id.resDeparture, "field 'mDeparture' and method 'doClick'");

    target.mDeparture = finder.castView(view, R.id.resDeparture, "field 'mDeparture'");
    ;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs on the main
    // thread, so rapid taps do not reach doClick twice. The anonymous class can use target because
    // the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });


    view = (View) finder.findRequiredView(source, R.id.resDestination, "field 'mResDestination' and method 'doClick'");
    target.mResDestination = finder.castView(view, R.id.resDestination, "field 'mResDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.startTime, "field 'mStartTime'");

    target.mStartTime = finder.castView(view, R.id.startTime, "field 'mStartTime'");
    ;

    view = (View) finder.findRequiredView(source, R.id.count, "field 'mCount'");

    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    ;

    view = (View) finder.findRequiredView(source, R.id.resNote, "field 'mResNote'");

    target.mResNote = finder.castView(view, R.id.resNote, "field 'mResNote'");
    ;

    view = (View) finder.findRequiredView(source, R.id.submitStartCarpool, "field 'mResStartCarpool' and method 'doClick'");
    target.mResStartCarpool = finder.castView(view, R.id.submitStartCarpool, "field 'mResStartCarpool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    // locationContainer1 is stored without a listener; the activity reorders the two location rows
    // inside it when the direction is toggled.
    view = (View) finder.findRequiredView(source, R.id.locationContainer1, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.locationContainer1, "field 'mContainer'");
    view = (View) finder.findRequiredView(source, R.id.countReduce, "field 'mReduceCount' and method 'doClick'");
    target.mReduceCount = finder.castView(view, R.id.countReduce, "field 'mReduceCount'");
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.countIncrease, "field 'mIncreaseCount' and method 'doClick'");
    target.mIncreaseCount = finder.castView(view, R.id.countIncrease, "field 'mIncreaseCount'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.cb, "field 'cb'");

    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    ;

    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mBar'");

    target.mBar = finder.castView(view, R.id.progressBar, "field 'mBar'");
    ;

    view = (View) finder.findRequiredView(source, R.id.label_non_select_address, "field 'mNonSelectAddress'");

    target.mNonSelectAddress = finder.castView(view, R.id.label_non_select_address, "field 'mNonSelectAddress'");
    ;

    view = (View) finder.findRequiredView(source, R.id.symbol, "field 'mRMBSymbol'");

    target.mRMBSymbol = finder.castView(view, R.id.symbol, "field 'mRMBSymbol'");
    ;

    view = (View) finder.findRequiredView(source, R.id.departureCityName, "field 'mDepartureCityNameView'");

    target.mDepartureCityNameView = finder.castView(view, R.id.departureCityName, "field 'mDepartureCityNameView'");
    ;

    view = (View) finder.findRequiredView(source, R.id.resDepartureContainer, "field 'resDepartureContainer'");

    target.resDepartureContainer = finder.castView(view, R.id.resDepartureContainer, "field 'resDepartureContainer'");
    ;

    view = (View) finder.findRequiredView(source, R.id.resDestinationContainer, "field 'resDestinationContainer'");

    target.resDestinationContainer = finder.castView(view, R.id.resDestinationContainer, "field 'resDestinationContainer'");
    ;

    view = (View) finder.findRequiredView(source, R.id.recommendCoupon, "field 'mRecommendCoupon' and method 'doClick'");

    target.mRecommendCoupon = finder.castView(view, R.id.recommendCoupon, "field 'mRecommendCoupon'");
    ;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    // The remaining ids are looked up only to attach click listeners and have no field, so unbind
    // has nothing to clear for them. findRequiredView still fails if any of them is missing from
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.resStartTime, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.toggle, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.right, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tips, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });

  }

  @Override
  public void unbind(T target) {
    // Only the field references are released here. Click listeners set during bind stay attached
    // to the views, and the views themselves are not touched.
    target.mResPurpose = null;
    target.contactPhone = null;
    target.mResSinglePrice = null;
    target.mResCarpoolTip = null;
    target.mDeparture = null;
    target.mResDestination = null;
    target.mStartTime = null;
    target.mCount = null;
    target.mResNote = null;
    target.mResStartCarpool = null;
    target.mContainer = null;
    target.mReduceCount = null;
    target.mIncreaseCount = null;
    target.cb = null;
    target.mBar = null;
    target.mNonSelectAddress = null;
    target.mRMBSymbol = null;
    target.mDepartureCityNameView = null;
    target.resDepartureContainer = null;
    target.resDestinationContainer = null;
    target.mRecommendCoupon = null;
  }
}
