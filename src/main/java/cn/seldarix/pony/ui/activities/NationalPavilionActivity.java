/*
 * Shows one region. The region comes in as an intent extra and its name is set at once. The banner
 * and the city list come from that extra when it carries them, or else from two network lookups
 * whose results arrive on the main thread. The city rows live in the cities list, which the
 * adapter holds by reference, so showCities refills it in place and then notifies the adapter. The
 * two service buttons pass only the region id on to the order screens.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.HotRegions;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.activities.airport.AirportOrderActivity;
import cn.seldarix.pony.ui.activities.dayrent.DayRentOrderActivity;
import cn.seldarix.pony.ui.adapter.RegionsAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Country page, opened from the home screen's hot areas and from SelectCountryActivity with a
 * Regions.DataBean under HawkUtils.PREF_SELECT_REGIONS. It shows the banner, the name and the
 * cities served there, and opens the overseas airport and day-charter orders for this region
 * (both read the region id as a String PREF_SELECT_REGIONS extra).
 */
public class NationalPavilionActivity extends BaseActivity {

    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.regionName)
    TextView regionName;
    @BindView(R.id.cities)
    RecyclerView citiesView;
    @BindView(R.id.noCities)
    TextView noCities;

    /**
     * Set in processIntent; doClick ignores taps while it is still null.
     */
    private Regions.DataBean region;
    /**
     * Shared with citiesAdapter by reference, so it is final and is only cleared and refilled,
     * never replaced.
     */
    private final List<Regions.DataBean> cities = new ArrayList<>();
    private RegionsAdapter citiesAdapter;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_national_pavilion;
    }

    @Override
    protected String setNormalAppBarTitle() {
        // Reads the extra itself instead of relying on region; the fixed fallback title covers a
        // missing extra or a region with no name.
        Regions.DataBean data = (Regions.DataBean) getIntent().getSerializableExtra(HawkUtils.PREF_SELECT_REGIONS);
        return data != null && data.getName() != null ? data.getName() : "国家馆";
    }

    @Override
    protected void initViews() {
        super.initViews();
        citiesView.setLayoutManager(new LinearLayoutManager(mContext));
        citiesView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Rows are for reading only; the orders are opened with the two buttons.
        citiesAdapter = new RegionsAdapter(cities, R.layout.list_countries, "2", null);
        citiesView.setAdapter(citiesAdapter);
    }

    @Override
    protected void processIntent() {
        super.processIntent();
        region = (Regions.DataBean) getIntent().getSerializableExtra(HawkUtils.PREF_SELECT_REGIONS);
        // Without a region nothing can be shown or ordered, so the screen closes; the return keeps
        // the later steps from dereferencing null.
        if (region == null) {
            finish();
            return;
        }
        regionName.setText(region.getName());
        // showBanner is what makes the banner visible, so a banner appears only once a URL is
        // found, either here or from the hot-region lookup.
        if (!TextUtils.isEmpty(region.getImg_banner())) {
            showBanner(region.getImg_banner());
        } else {
            loadBannerFromHotRegions();
        }
        // A non-empty entity list already holds the cities; an empty or missing one starts the
        // lookup, and showCities then shows the noCities text if that also yields nothing.
        if (region.getEntities() != null && region.getEntities().size() > 0) {
            showCities(region.getEntities());
        } else {
            loadCities();
        }
    }

    @OnClick({R.id.airportService, R.id.dayRentService})
    public void doClick(View view) {
        if (region == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(HawkUtils.PREF_SELECT_REGIONS, region.getRegion_id());
        switch (view.getId()) {
            case R.id.airportService:
                startActivity(AirportOrderActivity.class, bundle, true);
                break;
            case R.id.dayRentService:
                startActivity(DayRentOrderActivity.class, bundle, true);
                break;
        }
    }

    private void showBanner(String url) {
        banner.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(url).centerCrop().into(banner);
    }

    private void showCities(List<Regions.DataBean> list) {
        // Clearing first means a repeat call replaces the rows instead of appending; the elements
        // of list are copied into cities, so cities is never the region's own list.
        cities.clear();
        cities.addAll(list);
        citiesAdapter.notifyDataSetChanged();
        // Visibility follows the refilled list, so an empty result from either source shows the
        // no-cities text.
        noCities.setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A region picked from the country list carries no banner; the hot-region list may have one.
     */
    private void loadBannerFromHotRegions() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().hotRegions("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotRegions>(mContext) {
                    @Override
                    protected void onSuccess(HotRegions hotRegions) {
                        if (hotRegions.getData() == null) {
                            return;
                        }
                        // The first hot region with the same id and a non-empty banner wins and
                        // the return stops the scan; no match, like a null data list, leaves the
                        // banner as it was.
                        for (HotRegions.DataBean item : hotRegions.getData()) {
                            if (TextUtils.equals(item.getRegion_id(), region.getRegion_id())
                                    && !TextUtils.isEmpty(item.getImg_banner())) {
                                showBanner(item.getImg_banner());
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * The region tree of the car services (continent, country, city) holds this region's cities.
     */
    private void loadCities() {
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().carRegions("3", "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(mContext) {
                    @Override
                    protected void onSuccess(Regions regions) {
                        // The whole tree is searched, because the region may sit at any depth in
                        // it.
                        Regions.DataBean found = findRegion(regions.getData(), region.getRegion_id());
                        List<Regions.DataBean> list = found != null ? found.getEntities() : null;
                        // A region that is not found, or has no entities, becomes an empty list,
                        // so the noCities text is shown instead of the list staying in its initial
                        // state.
                        showCities(list != null ? list : new ArrayList<Regions.DataBean>());
                    }
                });
    }

    /**
     * Depth-first search in pre-order: each item is compared before its children are searched.
     * Example: for A containing B containing C, a search for C's id fails on A and on B, the
     * recursion reaches C, and C is returned up through both levels. A null list or id gives null.
     */
    private Regions.DataBean findRegion(List<Regions.DataBean> list, String regionId) {
        if (list == null || regionId == null) {
            return null;
        }
        for (Regions.DataBean item : list) {
            if (regionId.equals(item.getRegion_id())) {
                return item;
            }
            // Children may be null; the null check at the top ends that branch.
            Regions.DataBean found = findRegion(item.getEntities(), regionId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
