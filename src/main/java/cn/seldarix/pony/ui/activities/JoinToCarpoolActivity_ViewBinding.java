/*
 * Binds the views of a JoinToCarpoolActivity layout to the activity's fields and sends clicks on
 * the submit, decrease and increase controls to the activity's doClick. The constructor looks up
 * each view by id in the given root, and Utils fails if a required view is missing or has the
 * wrong type. It keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears each field and listener and works once per binding; a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class JoinToCarpoolActivity_ViewBinding<T extends JoinToCarpoolActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these three fields keeps one clickable view (submit, count decrease, count increase)
   * so unbind can remove its listener.
   */
  private View view2131297207;

  private View view2131296508;

  private View view2131296507;

  @UiThread
  public JoinToCarpoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mResDateTime = Utils.findRequiredViewAsType(source, R.id.resDatetime, "field 'mResDateTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDeparture = Utils.findRequiredViewAsType(source, R.id.resDepartPlace, "field 'mDeparture'", TextView.class);
    target.mDestination = Utils.findRequiredViewAsType(source, R.id.resDestinationPlace, "field 'mDestination'", TextView.class);
    target.mSinglePrice = Utils.findRequiredViewAsType(source, R.id.singlePrice, "field 'mSinglePrice'", TextView.class);
    target.mLeftSeat = Utils.findRequiredViewAsType(source, R.id.leftSeat, "field 'mLeftSeat'", TextView.class);
    target.mMemberNum = Utils.findRequiredViewAsType(source, R.id.membersNum, "field 'mMemberNum'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCb'", CheckBox.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'mPhone'", ClearEditText.class);
    target.mResNote = Utils.findRequiredViewAsType(source, R.id.resNote, "field 'mResNote'", TextView.class);
    // The view is looked up once as a plain View and then cast for the field, so the same instance
    // gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view2131297207 = view;
    // The debouncing listener passes the clicked view itself to the activity's doClick; all three
    // clickable views share that one target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countReduce, "field 'mReduceCount' and method 'doClick'");
    target.mReduceCount = Utils.castView(view, R.id.countReduce, "field 'mReduceCount'", TextView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countIncrease, "field 'mIncreaseCount' and method 'doClick'");
    target.mIncreaseCount = Utils.castView(view, R.id.countIncrease, "field 'mIncreaseCount'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // mCount and mTotalPrice are bound without any click handling.
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is set to null at the end, so a repeated call throws
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResDateTime = null;
    target.mTitle = null;
    target.mDeparture = null;
    target.mDestination = null;
    target.mSinglePrice = null;
    target.mLeftSeat = null;
    target.mMemberNum = null;
    target.mCb = null;
    target.mPhone = null;
    target.mResNote = null;
    target.mSubmit = null;
    target.mReduceCount = null;
    target.mIncreaseCount = null;
    target.mCount = null;
    target.mTotalPrice = null;

    // Listeners are removed before the references are dropped, so the kept views no longer hold
    // anonymous listeners that refer to target.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;

    this.target = null;
  }
}
