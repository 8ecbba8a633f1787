/*
 * Connects the views of a FillOutInfoActivity layout to its fields and sends their clicks to its
 * execClick method. bind looks up each view by id through the finder, which fails with the quoted
 * description if the layout lacks that id. It then casts the view into the matching field and, for
 * the male, female, upload and gallery views, installs a listener that calls execClick with the
 * tapped view. unbind nulls the six view fields; the listeners set in bind stay on the views.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.CircleImageView;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class FillOutInfoActivity$$ViewBinder<T extends FillOutInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resNickName, "field 'mResNickName'");
    target.mResNickName = finder.castView(view, R.id.resNickName, "field 'mResNickName'");
    view = finder.findRequiredView(source, R.id.resMale, "field 'mResMale' and method 'execClick'");
    target.mResMale = finder.castView(view, R.id.resMale, "field 'mResMale'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls execClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.execClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resFemale, "field 'mResFemale' and method 'execClick'");
    target.mResFemale = finder.castView(view, R.id.resFemale, "field 'mResFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.execClick(p0);
      }
    });
    // The quoted description keeps the field's own spelling, mResExceUpload, so an error message
    // matches the declared field rather than the view id.
    view = finder.findRequiredView(source, R.id.resExecUpload, "field 'mResExceUpload' and method 'execClick'");
    target.mResExceUpload = finder.castView(view, R.id.resExecUpload, "field 'mResExceUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.execClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resPleaseUpload, "field 'mResPleaseUpload'");
    target.mResPleaseUpload = finder.castView(view, R.id.resPleaseUpload, "field 'mResPleaseUpload'");
    view = finder.findRequiredView(source, R.id.resSelectedPhoto, "field 'mResSelectedCircleImageView'");
    target.mResSelectedCircleImageView = finder.castView(view, R.id.resSelectedPhoto, "field 'mResSelectedCircleImageView'");
    // resSkipGallery has a click binding but no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.resSkipGallery, "method 'execClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.execClick(p0);
      }
    });
  }

  /**
   * Clears exactly the six fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mResNickName = null;
    target.mResMale = null;
    target.mResFemale = null;
    target.mResExceUpload = null;
    target.mResPleaseUpload = null;
    target.mResSelectedCircleImageView = null;
  }
}
