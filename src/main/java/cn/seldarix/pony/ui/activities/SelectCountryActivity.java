/*
 * Shows a two-pane picker: a list of areas from the car-regions service, and a two-column grid of
 * the countries under the chosen area. initViews starts the request and sets up the grid. The
 * response handler marks the first area selected, fills countriesList from it and attaches both
 * adapters. Tapping an area refills countriesList in place and refreshes the grid; tapping a
 * country opens NationalPavilionActivity with that entry.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.adapter.CountryAdapter;
import cn.seldarix.pony.ui.adapter.RegionsAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//选择国家，我们还能选择area
public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.area) RecyclerView area;
    @BindView(R.id.country) RecyclerView country;

    private RegionsAdapter regionsAdapter;
    private CountryAdapter countriesAdapter;
    private List<Regions.DataBean> countriesList = new ArrayList<>();


    @Override
    protected String setNormalAppBarTitle() {
        return "选择地区";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Results are delivered on the main thread, so the callback cannot run before initViews
        // returns, and by then the grid's layout manager is already set.
        loadInternationalRegions();

        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        country.setLayoutManager(layoutManager);
        country.addItemDecoration(new SpacesItemDecoration(6));

    }

    private void loadInternationalRegions() {
        // The arguments are passed as they stand. The request runs on an io thread and its result
        // comes back on the main thread.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService()
                .carRegions("2", "",0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(mContext) {
                    @Override
                    protected void onSuccess(Regions regions) {
                        filterRegions(regions);
                    }
                });
    }

    /**
     * Marks as selected each entry whose region_id equals the tapped entry's, clears all others,
     * then redraws the whole adapter. TextUtils.equals treats two null ids as equal.
     */
    private void changeSelected(List<Regions.DataBean> list, Regions.DataBean data, RegionsAdapter adapter) {

        for (int j = 0; j < list.size(); j++) {
            Regions.DataBean tmpData = list.get(j);
            if (TextUtils.equals(tmpData.getRegion_id(), data.getRegion_id())) {
                tmpData.setSelected(true);
            } else {
                tmpData.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void filterRegions(final Regions regions) {
        // regions.getData() must be non-empty, since get(0) throws on an empty list. The first
        // area starts out selected.
        regions.getData().get(0).setSelected(true);
        regionsAdapter = new RegionsAdapter(regions.getData(), R.layout.list_regions, "0",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Regions.DataBean data = (Regions.DataBean) view.getTag();


                        changeSelected(regions.getData(), data, regionsAdapter);

                        // countriesList is the list given to the countries adapter. It is refilled
                        // in place, and the grid is refreshed only when it is shown and its
                        // adapter exists.
                        countriesList.clear();
                        // Each area must have a non-null entity list, since addAll rejects null.
                        countriesList.addAll(data.getEntities());


                        if (country.isShown() && countriesAdapter != null) {
                            countriesAdapter.notifyDataSetChanged();
                        }
                    }
                });


        Regions.DataBean tmpData = regions.getData().get(0);
        countriesList.addAll(tmpData.getEntities());


        setCountriesAdapter(tmpData.getEntities());

        // The area adapter is attached last, after the grid is already set up with the first
        // area's countries.
        area.setAdapter(regionsAdapter);

    }

    /**
     * The grid adapter is built over countriesList. Each tap reads the country from the view's tag
     * and opens NationalPavilionActivity with it under PREF_SELECT_REGIONS.
     */
    private void setCountriesAdapter(List<Regions.DataBean> entities) {
        countriesAdapter = new CountryAdapter(mContext, countriesList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean countriesData = (Regions.DataBean) v.getTag();
                Bundle bundle=new Bundle();
                bundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS, countriesData);
                startActivity(NationalPavilionActivity.class,bundle);
            }
        });
        country.setAdapter(countriesAdapter);
    }

}
