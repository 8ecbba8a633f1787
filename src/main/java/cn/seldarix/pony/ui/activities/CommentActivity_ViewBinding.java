/*
 * Connects CommentActivity's bound fields to views found under a root view and routes submit taps
 * to the activity's doClick; unbind reverses all of it. The constructor must run after the layout
 * is inflated, since every lookup is required and fails when an id is absent.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RatingBar;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so unbind can still remove its listener after the target's field has
   * been cleared.
   */
  private View view2131297208;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ClearEditText.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.resDateTime = Utils.findRequiredViewAsType(source, R.id.resDatetime, "field 'resDateTime'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.resDepartPlace = Utils.findRequiredViewAsType(source, R.id.resDepartPlace, "field 'resDepartPlace'", TextView.class);
    target.resDestinationPlace = Utils.findRequiredViewAsType(source, R.id.resDestinationPlace, "field 'resDestinationPlace'", TextView.class);
    // The submit view is looked up once and serves as both the submitComment field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.submitComment, "field 'submitComment' and method 'doClick'");
    target.submitComment = Utils.castView(view, R.id.submitComment, "field 'submitComment'", TextView.class);
    view2131297208 = view;
    // The listener ignores further clicks until a reset it posts to the main thread has run, so a
    // quick double tap reaches doClick once.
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
    // A second unbind finds target null and throws, so each binding can be released only once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mContent = null;
    target.mRatingBar = null;
    target.resDateTime = null;
    target.titleView = null;
    target.resDepartPlace = null;
    target.resDestinationPlace = null;
    target.submitComment = null;

    // Detaching the listener drops its reference to the activity.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;

    this.target = null;
  }
}
