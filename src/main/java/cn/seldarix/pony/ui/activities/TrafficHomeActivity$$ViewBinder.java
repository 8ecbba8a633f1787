/*
 * Connects TrafficHomeActivity to its layout. bind looks up four image views by id and stores each
 * one in the matching field. It also gives each view a click listener that forwards to the
 * activity's doClick, and unbind drops the field references again. bind must run after the
 * activity's content view exists, because every lookup is required and fails otherwise.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;

public class TrafficHomeActivity$$ViewBinder<T extends TrafficHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it, and the single view variable is
   * reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string is only used in that
    // error message.
    view = (View) finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'doClick'");
    target.iv1 = (ImageView) finder.castView(view, R.id.iv1, "field 'iv1'");
    // The debouncing listener drops further clicks that arrive before it re-enables itself, so
    // fast repeat taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'doClick'");
    target.iv2 = (ImageView) finder.castView(view, R.id.iv2, "field 'iv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'doClick'");
    target.iv3 = (ImageView) finder.castView(view, R.id.iv3, "field 'iv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'doClick'");
    target.iv4 = (ImageView) finder.castView(view, R.id.iv4, "field 'iv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
  }
}
