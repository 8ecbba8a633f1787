/*
 * Connects a PaySuccessActivity's share container and tips label to its fields, and sends clicks
 * on the my-orders view and the four share views to its doClick. The constructor stores each
 * clickable view in a private field so unbind can detach its listener. unbind then clears the two
 * target fields and the target itself, after which a second call throws.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  /**
   * Null once unbound; unbind checks it to reject a repeat call.
   */
  protected T target;

  private View view2131296930;

  private View view2131297168;

  private View view2131297170;

  private View view2131297167;

  private View view2131297166;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mShareContainer = Utils.findRequiredViewAsType(source, R.id.shareContainer, "field 'mShareContainer'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // These five views have no target field, so the private fields are the only references kept
    // for unbind. Their ids match the cases in the activity's switch.
    view = Utils.findRequiredView(source, R.id.myOrders, "method 'doClick'");
    view2131296930 = view;
    // Each listener debounces rapid taps and captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWxContact, "method 'doClick'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWxMoment, "method 'doClick'");
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWeiBo, "method 'doClick'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQQ, "method 'doClick'");
    view2131297166 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareContainer = null;
    target.tips = null;

    // Clearing the listeners drops their hold on the activity before the binding forgets the
    // views.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;

    this.target = null;
  }
}
