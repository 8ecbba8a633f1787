/*
 * Builds a services home screen with three parts: a screen-sized, auto-turning banner from the
 * overall config, a set of service buttons that open list, web, hotel or traffic screens, and a
 * list of recommended activities reloaded on every resume. initView sizes and fills the banner,
 * stores a fixed default region, and starts a fetch of international regions into Hawk storage.
 * The network calls share one pattern: the request runs on the io scheduler, results arrive on the
 * main thread, and only successes are handled here.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ConcertList;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.activities.ConcertDetailActivity;
import cn.seldarix.pony.ui.activities.ConcertListActivity;
import cn.seldarix.pony.ui.activities.CrossBorderTrafficActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.activities.hotels.HotelHomeActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.banner.ConvenientBanner;
import cn.seldarix.pony.ui.widget.banner.NetworkImageHolderView;
import cn.seldarix.pony.ui.widget.banner.holder.CBViewHolderCreator;
import cn.seldarix.pony.ui.widget.banner.listener.OnItemClickListener;
import cn.seldarix.pony.utils.ScreenUtils;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JourneyServicesFragment extends BaseFragment {
    /**
     * Kept so the banner click handler can look up the tapped slide by position; it is the same
     * list handed to the banner.
     */
    private List<ConfigModel.SlideEntity> sliders;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<ConfigModel.SlideEntity> mConvenientBanner;

    @BindView(R.id.activityContainer)
    LinearLayout activityContainer;


    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_journey_services;
    }
    /**
     * One handler serves all eight buttons and dispatches on the view id. The category buttons
     * open the same list screen and differ only in the service-type string they pass.
     */
    @OnClick({R.id.marathons, R.id.concert, R.id.gloves, R.id.passport,
            R.id.hotels, R.id.customTrip, R.id.traffic,
            R.id.rent_car_international})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rent_car_international:
                Bundle rent_car_international_bundle = new Bundle();
                // Web entries pass a title and a URL taken from a string resource to
                // WebViewActivity.
                rent_car_international_bundle.putString(HawkUtils.PREF_WEB_TITLE, "全球租租车");
                rent_car_international_bundle.putString(HawkUtils.PREF_WEB_URL, this.getResources().getString(R.string.url_rent_car));
                activity.startActivity(WebViewActivity.class, rent_car_international_bundle);
                break;
            case R.id.marathons:
                Bundle bundle = new Bundle();
                // The service types passed by id are marathons "2", concert "1", gloves "3" and
                // customTrip "4".
                bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "2");
                activity.startActivity(ConcertListActivity.class, bundle);
                break;
            case R.id.concert:
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "1");
                activity.startActivity(ConcertListActivity.class, bundle);
                break;
            case R.id.gloves:
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "3");
                activity.startActivity(ConcertListActivity.class, bundle);
                break;
            case R.id.passport:
                Bundle b = new Bundle();
                b.putString(HawkUtils.PREF_WEB_TITLE, "全球签证");
                b.putString(HawkUtils.PREF_WEB_URL, this.getResources().getString(R.string.url_visa));
                activity.startActivity(WebViewActivity.class, b);
                break;
            case R.id.hotels:
                activity.startActivity(HotelHomeActivity.class);
                break;
            case R.id.customTrip:
                bundle = new Bundle();
                bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "4");
                activity.startActivity(ConcertListActivity.class, bundle);

                break;
            case R.id.traffic:
                activity.startActivity(CrossBorderTrafficActivity.class);
                break;
        }
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Banner height is width times proportion, cast to int. Example: a width of 1080 and a
        // proportion of 0.5 give 540 pixels, with any fraction truncated.
        double width = ScreenUtils.getWindowWidth(getActivity().getWindowManager());
        double proportion = ScreenUtils.getBannerProportion();
        mConvenientBanner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (width * proportion)));
        // loadBannerData reads the config already held in memory, while the two region steps write
        // to Hawk independently of each other.
        loadBannerData();
        storageDefaultRegions();
        loadInternationalRegions();
    }

    /**
     * Each run of initView overwrites any stored region selection with this fixed entry, which is
     * marked as selected.
     */
    private void storageDefaultRegions() {
        Regions.DataBean hk = new Regions.DataBean();
        hk.setName("香港");
        hk.setRank("2");
        hk.setSelected(true);
        hk.setRegion_id("12");
        hk.setParent_id("1");
        Hawk.put(HawkUtils.PREF_SELECT_REGIONS, hk);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects the latest server response each time the
        // screen returns.
        loadRecommendedActivity();
    }

    private void loadRecommendedActivity() {
        PonyApplicationTinkerDelegate
                .getInstance()
                .getAppComponent()
                .configService()
                .hotActivities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertList>(getContext()) {
                    @Override
                    protected void onSuccess(ConcertList concertList) {
                        inflateRecommendedActivity(concertList);

                    }
                });
    }

    private void inflateRecommendedActivity(ConcertList concertList) {
        // Existing rows are removed first, so a repeated load replaces the list instead of
        // duplicating it.
        activityContainer.removeAllViews();
        // dataBean is final so that each row's click listener can capture it; a click opens the
        // detail screen with that item's id and type.
        for (final ConcertList.DataBean dataBean : concertList.getData()) {
            View rView = View.inflate(getActivity(), R.layout.item_recommended_activities, null);
            ImageView recommendedImage = (ImageView) rView.findViewById(R.id.recommendedImage);
            TextView title = (TextView) rView.findViewById(R.id.title);
            TextView price = (TextView) rView.findViewById(R.id.price);
            rView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.CONCERT_ID, dataBean.getId());
                    bundle.putString(HawkUtils.PREF_SERVICE_TYPE_2, dataBean.getType());
                    ((BaseActivity) getActivity()).startActivity(ConcertDetailActivity.class, bundle);
                }
            });
            // The loading image is shown both while the poster downloads and when loading fails.
            Glide.with(getActivity())
                    .load(dataBean.getPoster())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_banner_loading)
                    .error(R.mipmap.ic_banner_loading)
                    .into(recommendedImage);
            title.setText(dataBean.getTitle());
            // The price is shown with a yuan sign in front.
            price.setText("¥" + dataBean.getPrice());
            activityContainer.addView(rView);
        }
    }

    /**
     * 获取全球的区域信息
     */
    private void loadInternationalRegions() {
        // Requests the regions for "3" and caches them under PREF_REGIONS; only a success writes,
        // so a failed call leaves any earlier stored value in place.
        PonyApplicationTinkerDelegate
                .getInstance()
                .getAppComponent()
                .configService()
                .regions("3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(getContext()) {
                    @Override
                    protected void onSuccess(Regions regions) {
                        Hawk.put(HawkUtils.PREF_REGIONS, regions);
                    }
                });
    }

    private void loadBannerData() {
        // The slides come from mOverAllConfig and are stored in sliders, so the click handler
        // indexes the same list that the banner displays.
        sliders = mOverAllConfig.getSliders();
        mConvenientBanner.setPageTransformer(new AccordionTransformer());
        //小圆点
        mConvenientBanner
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, sliders);

        // The position indexes sliders. Only slides whose action is "2" open a web page with the
        // slide's title and link; taps on any other slide do nothing.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ConfigModel.SlideEntity slideEntity = sliders.get(position);
                if (slideEntity.action.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_WEB_TITLE, slideEntity.title);
                    bundle.putString(HawkUtils.PREF_WEB_URL, slideEntity.link);
                    ((BaseActivity) getActivity()).startActivity(WebViewActivity.class, bundle);
                }
            }
        });
        // Starts automatic page turning every 5000 ms.
        mConvenientBanner.startTurning(5000L);
    }

}
