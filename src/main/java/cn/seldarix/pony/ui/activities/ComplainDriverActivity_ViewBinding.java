/*
 * Fills ComplainDriverActivity's bound fields from a root view, sends taps on the commit view and
 * the six reason rows to its doClick, and undoes all of this in unbind. Every lookup is required,
 * so a layout missing any of these ids fails during construction. Each clickable view is also kept
 * in its own private field, so its listener can still be removed after the target's fields are
 * nulled.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class ComplainDriverActivity_ViewBinding<T extends ComplainDriverActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run; any later unbind then throws.
   */
  protected T target;

  private View view2131296749;

  private View view2131296750;

  private View view2131296751;

  private View view2131296752;

  private View view2131296753;

  private View view2131296754;

  private View view2131296461;

  @UiThread
  public ComplainDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Commit is bound first; its view serves as both the commit field and the click source.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'doClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296461 = view;
    // Each listener ignores further clicks until a reset it posts to the main thread has run, so a
    // quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Each reason row follows the same steps: look it up, cast it to RelativeLayout, keep it, and
    // attach a listener that passes the row to doClick.
    view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'doClick'");
    target.item = Utils.castView(view, R.id.item, "field 'item'", RelativeLayout.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'doClick'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // No row uses the id item2; the six rows are item, item1 and item3 to item6.
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'doClick'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'doClick'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", RelativeLayout.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "field 'item5' and method 'doClick'");
    target.item5 = Utils.castView(view, R.id.item5, "field 'item5'", RelativeLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "field 'item6' and method 'doClick'");
    target.item6 = Utils.castView(view, R.id.item6, "field 'item6'", RelativeLayout.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The free-text field takes no click listener, so it needs no stored view and no listener
    // cleanup.
    target.customComplain = Utils.findRequiredViewAsType(source, R.id.customComplain, "field 'customComplain'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first; the stored views below still allow the listeners to
    // be removed.
    target.commit = null;
    target.item = null;
    target.item1 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.customComplain = null;

    // Removing each listener drops its reference to the target, for the commit view and for every
    // reason row.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
