/*
 * Wires the recharge screen's views into PresentAllowanceActivity. bind looks up each required
 * view by id and casts it into the matching field. For the six amount tiles, both payment rows and
 * the recharge button, it routes clicks through a debouncing listener to the one target.doClick
 * handler. The two check boxes are bound as fields only, so they get no click handling here.
 * unbind clears every field that bind set, so it belongs after bind, and the fields stay null
 * afterwards.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;

public class PresentAllowanceActivity$$ViewBinder<T extends PresentAllowanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing
    // from the layout, so a layout id change shows up at bind time rather than as a null field
    // later.
    view = (View) finder.findRequiredView(source, R.id.amount_1, "field 'amount1' and method 'doClick'");
    // castView checks that the found view is a TextView; if the layout changes it to another
    // widget type, binding fails here with the field name in the message.
    target.amount1 = (TextView) finder.castView(view, R.id.amount_1, "field 'amount1'");
    // Every clickable view gets its own debouncing listener, yet all of them forward to the same
    // doClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amount_2, "field 'amount2' and method 'doClick'");
    target.amount2 = (TextView) finder.castView(view, R.id.amount_2, "field 'amount2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amount_3, "field 'amount3' and method 'doClick'");
    target.amount3 = (TextView) finder.castView(view, R.id.amount_3, "field 'amount3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amount_4, "field 'amount4' and method 'doClick'");
    target.amount4 = (TextView) finder.castView(view, R.id.amount_4, "field 'amount4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amount_5, "field 'amount5' and method 'doClick'");
    target.amount5 = (TextView) finder.castView(view, R.id.amount_5, "field 'amount5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.amount_6, "field 'amount6' and method 'doClick'");
    target.amount6 = (TextView) finder.castView(view, R.id.amount_6, "field 'amount6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The payment rows are RelativeLayouts, so a tap anywhere in the row reaches doClick, not just
    // a tap on the check box inside it.
    view = (View) finder.findRequiredView(source, R.id.wxPay, "field 'wxPay' and method 'doClick'");
    target.wxPay = (RelativeLayout) finder.castView(view, R.id.wxPay, "field 'wxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'doClick'");
    target.aliPay = (RelativeLayout) finder.castView(view, R.id.aliPay, "field 'aliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'doClick'");
    target.recharge = (Button) finder.castView(view, R.id.recharge, "field 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The check boxes are looked up without a click listener; only the activity's own code changes
    // their checked state.
    view = (View) finder.findRequiredView(source, R.id.cbWx, "field 'cbWx'");
    target.cbWx = (CheckBox) finder.castView(view, R.id.cbWx, "field 'cbWx'");
    view = (View) finder.findRequiredView(source, R.id.cbAli, "field 'cbAli'");
    target.cbAli = (CheckBox) finder.castView(view, R.id.cbAli, "field 'cbAli'");
  }

  /**
   * Nulls every bound field so the activity drops its references to the view tree; any use of
   * these fields after this call meets a null.
   */
  @Override public void unbind(T target) {
    target.amount1 = null;
    target.amount2 = null;
    target.amount3 = null;
    target.amount4 = null;
    target.amount5 = null;
    target.amount6 = null;
    target.wxPay = null;
    target.aliPay = null;
    target.recharge = null;
    target.cbWx = null;
    target.cbAli = null;
  }
}
