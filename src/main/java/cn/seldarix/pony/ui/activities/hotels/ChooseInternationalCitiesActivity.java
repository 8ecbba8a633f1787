/*
 * Hosts the international city picker. On a fresh start it adds a view-less
 * CityDataProviderFragment under a tag and the list fragment into R.id.container. It exposes both
 * the data provider and a HotelSearchManager so that the list fragment can reach them through
 * getActivity(). On recreation it adds nothing and relies on the fragment manager to restore both
 * fragments.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.base.BaseActivity;

public class ChooseInternationalCitiesActivity extends BaseActivity{

    /**
     * This tag is used both when adding the provider fragment and when looking it up in
     * getDataProvider, so the two must match.
     */
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";

    private static final String FRAGMENT_LIST_VIEW = "list view";
    private HotelSearchManager instance;

    @Override
    protected void initViews() {
        super.initViews();
        // The manager is obtained with the inherited hotelServices. The list fragment later writes
        // the chosen city into its filter condition.
        instance = HotelSearchManager.getInstance(hotelServices);

    }

    public HotelSearchManager getHotelSearchManager(){
        return instance;
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_choose_international_cities;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "选择目的地";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are added only on a fresh start; after recreation the manager restores them,
        // and adding them again would create duplicates.
        if (savedInstanceState == null){
            // data provider
            final FragmentManager fm = getSupportFragmentManager();
            // This fragment is added with a tag but no container, so it has no view and serves
            // only to hold the city data.
            final Fragment fragment = new CityDataProviderFragment();
            fm.beginTransaction()
                    .add(fragment, FRAGMENT_TAG_DATA_PROVIDER)
                    .commit();
            // list view
            fm.beginTransaction()
                    .add(R.id.container, new ChooseInternationalCitiesFragment(), FRAGMENT_LIST_VIEW)
                    .commit();

        }
    }

    public AbstractAddRemoveExpandableDataProvider getDataProvider() {
        // The lookup uses the same tag as onCreate, and the cast assumes the fragment under that
        // tag is a CityDataProviderFragment.
        CityDataProviderFragment cityDataProviderFragment = (CityDataProviderFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DATA_PROVIDER);
        return  cityDataProviderFragment.getDataProvider();
    }
}
