/*
 * Offers the same region, country and city columns as the charter picker, but reads the tree
 * cached under PREF_REGIONS_NATIONAL_PAVILION. A region click refills the shared country list; a
 * country click either fills the city list or ends the pick. Ending the pick finishes this screen
 * and opens NationalPavilionActivity with the chosen entity in the bundle. All selection
 * highlighting at every level is matched by region_id.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.adapter.RegionsAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionWithNationalPavilion extends BaseActivity {

    @BindView(R.id.lv_regions)
    RecyclerView lvRegions;
    @BindView(R.id.lv_countries)
    RecyclerView lvCountries;
    @BindView(R.id.lv_cities)
    RecyclerView lvCities;
    /**
     * Keeps its default null when Hawk holds nothing under the national pavilion key.
     */
    Regions regions;
    private RegionsAdapter regionsAdapter;
    private RegionsAdapter countriesAdapter;
    private RegionsAdapter citiesAdapter;
    /**
     * Shared with the adapters and refilled in place, so an adapter built over them shows each new
     * fill.
     */
    List<Regions.DataBean> countriesList;
    List<Regions.DataBean> citiesList;
    /**
     * Remembered so that a later region click can clear its highlight.
     */
    private Regions.DataBean mSelectedCountries;
    private String serviceType;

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

        countriesList = new ArrayList<>();
        citiesList = new ArrayList<>();

        Regions mData = Hawk.get(HawkUtils.PREF_REGIONS_NATIONAL_PAVILION);
        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE);

        if (mData != null) {
            regions = mData;
        }

        setOnClickListener();
    }

    /**
     * Marks as selected every item whose region_id equals the clicked entity's and clears the
     * rest, then redraws; used for all three columns.
     */
    private void changeSelected(List<Regions.DataBean> list, Regions.DataBean entity, RegionsAdapter adapter) {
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
        // Preselects the first region and loads its entities into the country column; this needs
        // at least one region and a non-null entity list for it.
        Regions.DataBean dataBean = regions.getData().get(0);
        dataBean.setSelected(true);
        countriesList.addAll(dataBean.getEntities());
        setCountriesAdapter();

        regionsAdapter = new RegionsAdapter(regions.getData(), R.layout.list_regions, "0", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean selectedRegions = (Regions.DataBean) v.getTag();

                countriesList.clear();
                // Replaces the country list with the clicked region's entities before the
                // selection pass, so the redraw below shows the new countries.
                countriesList.addAll(selectedRegions.getEntities());
                changeSelected(regions.getData(), selectedRegions, regionsAdapter);

                // Reuses the adapter only while the country column is shown; otherwise
                // setCountriesAdapter builds a fresh one over the same list.
                if ((lvCountries.isShown()) && (countriesAdapter != null)) {
                    countriesAdapter.notifyDataSetChanged();
                }else {
                    setCountriesAdapter();
                }

                if (mSelectedCountries != null) {
                    mSelectedCountries.setSelected(false);
                }

                // Hides both child columns, then shows the country column only when the new region
                // has countries.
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
        countriesAdapter = new RegionsAdapter(countriesList, R.layout.list_countries, "1", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean selectedCountry = (Regions.DataBean) v.getTag();
                mSelectedCountries = selectedCountry;

                // A country with entities opens the city column; a country with an empty list goes
                // straight to the pavilion screen.
                if (selectedCountry.getEntities().size() > 0) {
                    citiesList.clear();
                    citiesList.addAll(selectedCountry.getEntities());
                    changeSelected(countriesList, selectedCountry, countriesAdapter);

                    // The city adapter is reused while the column is visible; otherwise it is
                    // rebuilt over the shared citiesList.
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
        lvCountries.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(mContext, R.drawable.list_divider_h), true));
    }

    private void setCitiesAdapter() {
        // Each city click marks that city and then leaves for the pavilion screen.
        citiesAdapter = new RegionsAdapter(citiesList, R.layout.list_countries, "2", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Regions.DataBean selectedCity = (Regions.DataBean) v.getTag();
                changeSelected(citiesList, selectedCity, citiesAdapter);

                skipToConcertList(selectedCity);
            }
        });

        lvCities.setAdapter(citiesAdapter);
        lvCities.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(mContext, R.drawable.list_divider_h), true));
    }

    /**
     * Finishes this picker and starts NationalPavilionActivity, passing the chosen entity as a
     * Serializable under PREF_SELECT_REGIONS.
     */
    private void skipToConcertList(Regions.DataBean selectedEntity) {
        finish();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS, selectedEntity);
        startActivity(NationalPavilionActivity.class, bundle);
    }
}
