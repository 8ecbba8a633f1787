/*
 * Connects HomeActivity's layout to its fields and its click handler. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. For the ids named
 * in doClick's annotation, bind also attaches a debouncing listener that passes the clicked view
 * to target.doClick. unbind clears the same eight fields, so the activity stops holding those
 * views.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.BlurDrawerLayout;
import cn.seldarix.pony.ui.widget.CircleImageView;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;

/**
 * Typed on T so the same binder serves HomeActivity and any subclass of it.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that quotes the description string when an id is missing
   * from the layout, so every id used here must exist in the inflated layout. castView converts
   * the found view to the type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.headPhoto, "field 'mHeadPhoto'");
    target.mHeadPhoto = finder.castView(view, R.id.headPhoto, "field 'mHeadPhoto'");
    view = finder.findRequiredView(source, R.id.userName, "field 'mResUserName'");
    target.mResUserName = finder.castView(view, R.id.userName, "field 'mResUserName'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'mResUserPhone'");
    target.mResUserPhone = finder.castView(view, R.id.userPhone, "field 'mResUserPhone'");
    // nearyCarpoolOrder and first_install each get both a field and a listener, which is why their
    // description strings name the field and the method together.
    view = finder.findRequiredView(source, R.id.nearyCarpoolOrder, "field 'mNearyCarpoolOrder' and method 'doClick'");
    target.mNearyCarpoolOrder = finder.castView(view, R.id.nearyCarpoolOrder, "field 'mNearyCarpoolOrder'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, and
    // only then forwards the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_install, "field 'firstInstall' and method 'doClick'");
    // firstInstall is declared as a plain View, so it is assigned directly without castView.
    target.firstInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // From here on the ids have no field, only a listener. All eleven listeners call the same
    // doClick, which tells the views apart by their ids.
    view = finder.findRequiredView(source, R.id.profile, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headPhotoContainer, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orders, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_charge_rules, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_update, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_about_us, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_common_problem, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_friends, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Only field-backed views are cleared here. Views that received only a listener have nothing to
   * null.
   */
  @Override public void unbind(T target) {
    target.mConvenientBanner = null;
    target.mViewPager = null;
    target.mDrawerLayout = null;
    target.mHeadPhoto = null;
    target.mResUserName = null;
    target.mResUserPhone = null;
    target.mNearyCarpoolOrder = null;
    target.firstInstall = null;
  }
}
