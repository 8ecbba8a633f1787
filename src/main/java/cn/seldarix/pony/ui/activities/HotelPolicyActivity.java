/*
 * Shows a hotel's description and its policy as two tabs of a pager, and both pages are inflated
 * from the same layout. initViews reads the hotel id and facility data from the launching intent,
 * installs a two-page adapter that stores the inflated pages in descView and policyView, links the
 * tabs to the pager, and then calls requestDesc. requestDesc sends two independent requests. Their
 * success callbacks look up widgets inside those stored page views, so both pages must already be
 * instantiated when a response arrives.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelDesc;
import cn.seldarix.pony.data.hotel.HotelFacility;
import cn.seldarix.pony.ui.activities.hotels.FacilitiesAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ScrollControllerViewPager;

import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelPolicyActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ScrollControllerViewPager viewPager;
    /**
     * Identifier taken from the launching intent and sent with both requests.
     */
    private String hotelId;
    private View descView;
    private HotelFacility facilitiesData;
    private FacilitiesAdapter facilitiesAdapter;
    private String description;
    private String policy;
    private View policyView;
    /**
     * Both callbacks write to this field, so it holds the builder from whichever response arrived
     * last.
     */
    private RichTextConfig.RichTextConfigBuild richText;

    @Override
    protected void initViews() {
        super.initViews();
        // getExtras() is used without a null check, so the activity must be started with a bundle
        // holding the hotel id and the facilities.
        hotelId = getIntent().getExtras().getString(HawkUtils.HOTEL_ID);
        facilitiesData = (HotelFacility) getIntent().getExtras().getSerializable(HawkUtils.HOTEL_FACILITIES);
        // With only two pages, a limit of 2 keeps both pages alive, so descView and policyView
        // keep pointing at attached views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(mContext, R.layout.layout_hotel_description, null);
                if (position == 0) {
                    descView = view;
                }else {
                    policyView = view;
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position){
                    case 0: return "酒店详情";
                    default: return "酒店政策";
                }
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        requestDesc();
    }

    /**
     * Both requests run on the io scheduler and deliver on the main thread, so onSuccess can touch
     * views directly. Each callback fills only its own page, so the two may complete in either
     * order.
     */
    public void requestDesc(){
        hotelServices.hotelDesc(hotelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelDesc>(mContext) {
            @Override
            protected void onSuccess(HotelDesc hotelDesc) {
                description = hotelDesc.data;
                TextView html = (TextView)descView.findViewById(R.id.htmlHolder);
                RecyclerView recyclerView = (RecyclerView)descView.findViewById(R.id.recyclerView);
                // Facility items are laid out in a vertical grid of five columns.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
                // The adapter is created once from the facilities passed in the intent. A later
                // success only notifies the existing adapter.
                if (facilitiesAdapter == null){
                    facilitiesAdapter = new FacilitiesAdapter(facilitiesData.getData());
                    recyclerView.setAdapter(facilitiesAdapter);
                }else{
                    facilitiesAdapter.notifyDataSetChanged();
                }

                // RichText parses the returned text, and into() renders it in the htmlHolder
                // TextView.
                richText = RichText.from(description);
                html.setTypeface(Typeface.DEFAULT);
                richText.into(html);
            }
        });

        hotelServices.hotelPolicy(hotelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelDesc>(mContext) {
                    @Override
                    protected void onSuccess(HotelDesc hotelDesc) {
                        policy= hotelDesc.data;
                        TextView html = (TextView)policyView.findViewById(R.id.htmlHolder);
                        LinearLayout container = (LinearLayout)policyView.findViewById(R.id.container);
                        // The policy page reuses the description layout, so its container section
                        // is hidden and only the text is shown.
                        container.setVisibility(View.GONE);

                        richText = RichText.from(policy);
                        richText.into(html);
                    }
                });
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hotel_policy;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "酒店详情";
    }

}
