/*
 * Shows the guide as a ViewPager whose pages are built in code, one centred TextView for each
 * PAGES entry, and leaves through the start button handled by doClick. The pager adapter keeps no
 * state of its own: the page count comes from PAGES, each page view serves as its own key object,
 * and pages are added to and removed from the container when the pager asks.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.base.BaseActivity;

/**
 * First-run guide. SplashActivity opens it once (it stores PREF_IS_FIRST_START_APP first); the
 * start button opens the home screen and closes the guide.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Page texts in display order. The line break splits each text into two lines, and the number
     * of entries sets the number of pages.
     */
    private static final String[] PAGES = {
            "港澳跨境用车\n单程、接送机、按天包车",
            "海外接送机与包车\n出行前在线预订",
            "粤港巴士、活动门票\n下单支付一步完成"
    };

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the key, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setLineSpacing(0, 1.4f);
                page.setTextColor(getResources().getColor(R.color.black_deep));
                page.setText(PAGES[position]);
                // The view must be added to the container here, because the pager tracks only the
                // returned key, and destroyItem removes that same view.
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.start)
    public void doClick(View view) {
        startActivity(MainActivity.class);
        finish();
    }
}
