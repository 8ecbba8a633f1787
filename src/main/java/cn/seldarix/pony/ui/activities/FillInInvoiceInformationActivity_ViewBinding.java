/*
 * Looks up the TabLayout at R.id.tabs and the ViewPager at R.id.pager under source and stores them
 * in the activity's mTabs and mPager. Construction fails if either view is missing or has another
 * type. unbind() clears both fields and forgets the target, and it works only once: the null
 * target makes a repeat call throw IllegalStateException.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;

public class FillInInvoiceInformationActivity_ViewBinding<T extends FillInInvoiceInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FillInInvoiceInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mPager = null;

    this.target = null;
  }
}
