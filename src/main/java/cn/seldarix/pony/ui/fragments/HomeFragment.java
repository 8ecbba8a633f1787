/*
 * Builds the home screen, a RecyclerView whose HomeFragmentAdapter gets four click listeners and a
 * banner callback and is then filled by three separate network requests. initView creates the
 * adapter before starting reqAppConfig, loadNationalPavilion and loadRecommendedActivity, because
 * each request's success handler writes into that adapter. Each request runs on the IO scheduler,
 * and its result is delivered on the Android main thread, where the adapter is updated. The
 * listeners read what was clicked from the view's id and tag and launch the matching activity with
 * a Bundle of extras.
 */
package cn.seldarix.pony.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.RecommendActivity;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.HotRegions;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.activities.ConcertDetailActivity;
import cn.seldarix.pony.ui.activities.ConcertListActivity;
import cn.seldarix.pony.ui.activities.CustomTravelActivity;
import cn.seldarix.pony.ui.activities.MainActivity;
import cn.seldarix.pony.ui.activities.NationalPavilionActivity;
import cn.seldarix.pony.ui.activities.SelectCountryActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.activities.airport.HKAirportOrderActivity;
import cn.seldarix.pony.ui.activities.bus.NewBusIndexActivity;
import cn.seldarix.pony.ui.activities.carpool.CarpoolUseCarActivity;
import cn.seldarix.pony.ui.activities.dayrent.DayRentOrderActivity;
import cn.seldarix.pony.ui.activities.dayrent.hk.HKDayRentOrderActivity;
import cn.seldarix.pony.ui.activities.oneway.OneWayOrderActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.fragments.home.HomeFragmentAdapter;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment {

    /**
     * Bound by Butter Knife from R.layout.fragment_home, the layout named in
     * setFragmentLayoutResId.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; the three request callbacks dereference it, so it must exist before any
     * request starts.
     */
    private HomeFragmentAdapter adapter;

    @Override
    protected void initView(View v, @Nullable Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // The four listener fields are assigned by instance initializers during construction, so
        // none is null here. mOverAllConfig is the same object that reqAppConfig later fills
        // through setOverallData.
        adapter = new HomeFragmentAdapter(getActivity(), getActivity().getWindowManager(), mOverAllConfig, useCarOnClickListener, internationalServiceOnClickListener, hotAreaOnClickListener, hotActivityClickListener, new OnBannerClick() {
            @Override
            public void onClick(ConfigModel.SlideEntity entity) {
                // Only a slide whose action is "2" opens something, a WebViewActivity with the
                // slide's title and link; any other action makes the tap do nothing.
                if (entity.action.equals("2")) {//内嵌网址
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_WEB_TITLE, entity.title);
                    bundle.putString(HawkUtils.PREF_WEB_URL, entity.link);
                    ((BaseActivity) getActivity()).startActivity(WebViewActivity.class, bundle);
                }
            }
        });
        // Only positions 0, 1 and 3 get a top offset from this override, 0, 3 and 0 pixels
        // respectively; every other position is left as RecyclerView passes it in.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                } else if (parent.getChildPosition(view) == 1) {
                    outRect.top = 3;
                } else if (parent.getChildPosition(view) == 3) {
                    outRect.top = 0;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The three requests are independent and may complete in any order, each updating a
        // different part of the adapter.
        reqAppConfig();
        loadNationalPavilion();//加载国家馆数据
        loadRecommendedActivity();
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Requests hot regions with the argument "2" and hands the returned list to the adapter; only
     * the success path is overridden here.
     */
    private void loadNationalPavilion() {
        // subscribeOn puts the request on the IO scheduler while observeOn delivers onSuccess on
        // the main thread, so the adapter is changed only on the UI thread.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().hotRegions("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotRegions>(getContext()) {
                    @Override
                    protected void onSuccess(HotRegions data) {
                        adapter.setHotArea(data.getData());
                    }
                });
    }

    /**
     * app配置
     */
    public void reqAppConfig() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().overallConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConfigModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ConfigModel data) {
                        // Stores the whole response in the shared config object, then passes only
                        // the slider list to the adapter for the banner.
                        mOverAllConfig.setOverallData(data);
                        adapter.loadBannerData(data.data.sliders);
                    }
                });
    }

    /**
     * Routes clicks on the car-service entries, using the view id as the group and the tag as the
     * index within that group.
     */
    View.OnClickListener useCarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer; a null or non-Integer tag throws here. For example,
            // bind1 with tag 1 opens AirportOrderActivity, and bind2 with tag 2 launches a WeChat
            // mini program instead of an activity. Indexes with no branch, such as 3 under bind1,
            // do nothing.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.bind1:
                    // The MainActivity casts in this listener require the host activity to be a
                    // MainActivity, otherwise they throw ClassCastException.
                    if (position == 0) {
                        ((MainActivity) getActivity()).startActivity(OneWayOrderActivity.class, true);
                    } else if (position == 1) {
                        ((MainActivity) getActivity()).startActivity(AirportOrderActivity.class, true);
                    } else if (position == 2) {
                        ((BaseActivity) getActivity()).startActivity(NewBusIndexActivity.class);
                    }
                    break;
                case R.id.bind2:
                    if (position == 0) {
                        ((MainActivity) getActivity()).startActivity(HKAirportOrderActivity.class, true);
                    } else if (position == 1) {
                        ((MainActivity) getActivity()).startActivity(DayRentOrderActivity.class, true);
                    } else if (position == 2) {
                        // Sends a WXLaunchMiniProgram request for the release build of the mini
                        // program at the given page path through the WeChat Open SDK.
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = "pages/Train/index";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                    break;
                case R.id.bind3:
                    if (position == 0) {
                        ((BaseActivity) getActivity()).startActivity(CarpoolUseCarActivity.class, true);
                    } else if (position == 1) {
                        ((BaseActivity) getActivity()).startActivity(CustomTravelActivity.class, true);
                    }
                    break;
                case R.id.bind4:
                    if (position == 0) {
                        ((MainActivity) getActivity()).startActivity(HKDayRentOrderActivity.class, true);
                    }
                    break;
            }
        }
    };
    /**
     * Maps each service id to a service-type string that goes to ConcertListActivity: service7 to
     * "1", service6 to "2" and service5 to "3"; other ids are ignored.
     */
    View.OnClickListener internationalServiceOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.service7:
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "1");
                    activity.startActivity(ConcertListActivity.class, bundle);
                    break;
                case R.id.service6:
                    bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "2");
                    activity.startActivity(ConcertListActivity.class, bundle);
                    break;
                case R.id.service5:
                    bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1, "3");
                    activity.startActivity(ConcertListActivity.class, bundle);
                    break;
            }
        }
    };


    View.OnClickListener hotAreaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The showMore view opens the country picker; any other view routed here must carry a
            // HotRegions.DataBean as its tag, or the cast below throws.
            if (v.getId() == R.id.showMore) {
                ((MainActivity) getActivity()).startActivity(SelectCountryActivity.class);
            } else {
                HotRegions.DataBean item = (HotRegions.DataBean) v.getTag();

                // Converts the hot region into a Regions.DataBean (region id, parent id, name and
                // banner image) so that it can be passed as a Serializable extra.
                Regions.DataBean regionSelect = new Regions.DataBean(item.getRegion_id(), item.getParent_id(), item.getName(), item.getImg_banner());

                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS, regionSelect);
                ((BaseActivity) getActivity()).startActivity(NationalPavilionActivity.class, bundle);
            }
        }
    };
    View.OnClickListener hotActivityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be a RecommendActivity.DataBean; its id and type become the
            // ConcertDetailActivity extras.
            RecommendActivity.DataBean item = (RecommendActivity.DataBean) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString(HawkUtils.CONCERT_ID, item.getId());
            bundle.putString(HawkUtils.PREF_SERVICE_TYPE_2, item.getType());
            ((MainActivity) getActivity()).startActivity(ConcertDetailActivity.class, bundle);
        }
    };

    /**
     * Fetches recommended activities and passes their list to the adapter, using the same IO and
     * main-thread arrangement as the other two requests.
     */
    private void loadRecommendedActivity() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().recommendActivity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<RecommendActivity>(getContext()) {
                    @Override
                    protected void onSuccess(RecommendActivity data) {
                        adapter.setRecommend(data.getData());
                    }
                });
    }

    /**
     * Passed to HomeFragmentAdapter to report a tapped banner slide; the only implementation is
     * the one in initView, which opens embedded web links.
     */
    public interface OnBannerClick {
        void onClick(ConfigModel.SlideEntity slideEntity);
    }
}
