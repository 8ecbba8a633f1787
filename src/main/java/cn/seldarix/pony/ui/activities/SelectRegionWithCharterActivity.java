/*
 * Shows a three-column picker of regions, their countries and those countries' cities, loaded from
 * the region tree cached in Hawk. Clicking a region refills the shared country list and shows that
 * column. Clicking a country either refills the city list or, if the country has no children, ends
 * the pick. Both a childless country and any city close the screen and post a
 * CitySelectedCityEvent through EventBus carrying the chosen entity and the entry value from the
 * intent. The two child lists are created once and reused, so adapters built over them see every
 * refill.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.event.CitySelectedCityEvent;
import cn.seldarix.pony.ui.adapter.RegionsAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectRegionWithCharterActivity extends BaseActivity {

    @BindView(R.id.lv_regions)
    RecyclerView lvRegions;
    @BindView(R.id.lv_countries)
    RecyclerView lvCountries;
    @BindView(R.id.lv_cities)
    RecyclerView lvCities;
    /**
     * Cached tree; it keeps its default null when Hawk holds nothing under PREF_REGIONS.
     */
    Regions regions;
    private RegionsAdapter regionsAdapter;
    private RegionsAdapter countriesAdapter;
    private RegionsAdapter citiesAdapter;
    List<Regions.DataBean> countriesList;
    List<Regions.DataBean> citiesList;
    /**
     * Last clicked country; a region click clears its flag so the highlight does not carry over to
     * the next region.
     */
    private Regions.DataBean mSelectedCountries;
    private String serviceType;
    /**
     * Taken from the launching intent and forwarded unchanged in the posted event.
     */
    private AreaSelectActivity.ENTRY entry;

    @Override
    protected String setNormalAppBarTitle() {
        return "选择地区";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_select_region;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These list objects are shared with the country and city adapters, so they are cleared
        // and refilled in place rather than replaced.
        countriesList = new ArrayList<>();
        citiesList = new ArrayList<>();

        Regions mData = Hawk.get(HawkUtils.PREF_REGIONS);
        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE);
        // Reads the extra through getExtras(), so the activity expects to be started with a
        // non-empty extras bundle.
        entry = (AreaSelectActivity.ENTRY) getIntent().getExtras().get(HawkUtils.PREF_AREA_SELECT_ENTRY);

        if (mData != null) {
            regions = mData;
        }

        // Wires the lists after the cached data is read, because setOnClickListener reads
        // regions.getData() straight away.
        setOnClickListener();
    }

    /**
     * Marks exactly the items whose city_id matches the clicked entity as selected and clears all
     * others, then redraws the whole list; the city column uses this.
     */
    private void changeSelected(List<Regions.DataBean> list, Regions.DataBean entity, RegionsAdapter adapter) {
        for (int i = 0; i < list.size(); i++) {
            Regions.DataBean dataBean = list.get(i);
            if (TextUtils.equals(dataBean.getCity_id(), entity.getCity_id())) {
                dataBean.setSelected(true);
            }else {
                dataBean.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Same single-selection pass as changeSelected but keyed on region_id; the region and country
     * columns use it.
     */
    private void changeRegionSelected(List<Regions.DataBean> list, Regions.DataBean entity, RegionsAdapter adapter) {
        for (int i = 0; i < list.size(); i++) {
            Regions.DataBean dataBean = list.get(i);
            if (TextUtils.equals(dataBean.getRegion_id(), entity.getRegion_id())) {
                dataBean.setSelected(true);
            }else {
                dataBean.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void setOnClickListener() {
        // Preselects the first region and shows its countries, so regions must hold at least one
        // data item here or this line fails.
        Regions.DataBean dataBean = regions.getData().get(0);
        dataBean.setSelected(true);

        if (dataBean.getEntities() != null) {
            countriesList.addAll(dataBean.getEntities());
        }
        setCountriesAdapter();

        regionsAdapter = new RegionsAdapter(regions.getData(), R.layout.list_regions, "0", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean selectedRegions = (Regions.DataBean) v.getTag();

                countriesList.clear();
                if (selectedRegions.getEntities() != null) {
                    countriesList.addAll(selectedRegions.getEntities());
                }
                changeRegionSelected(regions.getData(), selectedRegions, regionsAdapter);

                // Reuses the country adapter only while the column is visible; after a region with
                // no countries hid it, a fresh adapter is built.
                if ((lvCountries.isShown()) && (countriesAdapter != null)) {
                    countriesAdapter.notifyDataSetChanged();
                }else {
                    setCountriesAdapter();
                }

                if (mSelectedCountries != null) {
                    mSelectedCountries.setSelected(false);
                }

                // Hides both child columns first, so the city column stays hidden until a country
                // is clicked again.
                lvCountries.setVisibility(View.INVISIBLE);
                lvCities.setVisibility(View.INVISIBLE);

                if (countriesList.size() > 0) {
                    lvCountries.setVisibility(View.VISIBLE);
                } else {
                    lvCountries.setVisibility(View.INVISIBLE);
                    lvCities.setVisibility(View.INVISIBLE);
                }
            }
        });

        lvRegions.setAdapter(regionsAdapter);

    }

    private void setCountriesAdapter() {
        // True only on the first build, so the divider is added once even though the adapter is
        // rebuilt on later clicks.
        boolean addDivider = countriesAdapter == null;
        countriesAdapter = new RegionsAdapter(countriesList, R.layout.list_countries, "1", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean selectedCountry = (Regions.DataBean) v.getTag();
                mSelectedCountries = selectedCountry;

                // A country with child entities opens the city column; one with none, for example
                // a childless country, ends the pick right away.
                if (selectedCountry.getEntities().size() > 0) {
                    citiesList.clear();
                    citiesList.addAll(selectedCountry.getEntities());
                    changeRegionSelected(countriesList, selectedCountry, countriesAdapter);

                    if ((lvCities.isShown()) && (citiesAdapter != null)) {
                        citiesAdapter.notifyDataSetChanged();
                    } else {
                        setCitiesAdapter();
                    }

                    if (citiesList.size() > 0) {
                        lvCities.setVisibility(View.VISIBLE);
                    } else {
                        lvCities.setVisibility(View.INVISIBLE);
                    }
                } else {
                    skipToConcertList(selectedCountry);
                }

            }
        });

        lvCountries.setAdapter(countriesAdapter);
        if (addDivider) {
            lvCountries.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(mContext, R.drawable.list_divider_h), true));
        }
    }

    /**
     * Builds the city column over the shared citiesList; a city click marks it by city_id and
     * finishes the pick.
     */
    private void setCitiesAdapter() {
        // Same one-time divider guard as the country column.
        boolean addDivider = citiesAdapter == null;
        citiesAdapter = new RegionsAdapter(citiesList, R.layout.list_countries, "2", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean selectedCity = (Regions.DataBean) v.getTag();
                changeSelected(citiesList, selectedCity, citiesAdapter);

                skipToConcertList(selectedCity);
            }
        });

        lvCities.setAdapter(citiesAdapter);
        if (addDivider) {
            lvCities.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(mContext, R.drawable.list_divider_h), true));
        }
    }

    private void skipToConcertList(Regions.DataBean selectedEntity) {
        // Finishes first, then posts; subscribers receive the entity together with the entry
        // value.
        finish();

        CitySelectedCityEvent cityEvent = new CitySelectedCityEvent(selectedEntity, entry);
        EventBus.getDefault().post(cityEvent);
    }
}
