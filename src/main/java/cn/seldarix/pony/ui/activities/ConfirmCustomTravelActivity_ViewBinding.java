/*
 * Binds a ConfirmCustomTravelActivity to its layout. The constructor fills the activity's list,
 * four text inputs and nextStep button from the source view, failing if any id is missing or of
 * the wrong type, and wires the button's click to doClick. unbind clears those fields and the
 * listener, and may be called only once.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class ConfirmCustomTravelActivity_ViewBinding<T extends ConfirmCustomTravelActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the nextStep view.
   */
  private View view2131296939;

  @UiThread
  public ConfirmCustomTravelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.morePlanning, "field 'remarks'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts, "field 'name'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.edt_value_contacts_phone, "field 'mobile'", EditText.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
    // nextStep is both a field and a click target, so one lookup serves both and castView then
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'doClick'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    view2131296939 = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's doClick.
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
    // Guards against a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.remarks = null;
    target.name = null;
    target.mobile = null;
    target.wechat = null;
    target.nextStep = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;

    this.target = null;
  }
}
