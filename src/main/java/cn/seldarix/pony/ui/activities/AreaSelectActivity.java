/*
 * Lets the user pick a city or an airport, reports the choice through EventBus and then closes.
 * initViewsWithBundle reads an AREA_TYPE from the intent extras and picks one of two lists to
 * fill. It either fills recyclerView with countries and cities from configService, or fills
 * airportRecyclerView with airports grouped by letter from airportService. The airport groups live
 * in searchAirportsResults and their initials in split, and both the slide bar and indexOfLetter
 * read these two. Typing in the international search box queries again and refills that same list,
 * and a tap on a row posts a CitySelectedCityEvent or ChooseAirportEvent before finish is called.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportListWithLetter;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.AreaBo;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.data.provider.AbstractExpandableDataProvider;
import cn.seldarix.pony.event.ChooseAirportEvent;
import cn.seldarix.pony.event.CitySelectedCityEvent;
import cn.seldarix.pony.event.SelectAirportEvent;
import cn.seldarix.pony.ui.adapter.CountriesAndAreaAdapter;
import cn.seldarix.pony.ui.adapter.DayCharterCityAdapter;
import cn.seldarix.pony.ui.adapter.StickyAirportListAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.AreaSelectFragment;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.ui.widget.SlideBar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AreaSelectActivity extends BaseActivity implements TextWatcher {
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";
    private static final String FRAGMENT_LIST_VIEW = "list view";
    /**
     * Bundle key for the saved layout-manager state of recyclerView, the country/city list; the
     * scroll state of the airport list is not stored.
     */
    private static final String STATE_SCROLL_POSITION = "AreaSelectActivity.STATE_SCROLL_POSITION";

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.airportRecyclerView)
    RecyclerView airportRecyclerView;
    @BindView(R.id.rlSearchAirport)
    RelativeLayout rlSearchAirport;
    @BindView(R.id.letterIndexes)
    SlideBar slideBar;
    private AbstractExpandableDataProvider dataProvider;
    private AreaSelectFragment areaSelectFragment;
    /**
     * Built from the first successful city response only; later responses never replace it.
     */
    private DayCharterCityAdapter mAdapter;
    private CountriesAndAreaAdapter.OnChildClickListener childOnClickListener;

    /**
     * Whether the screen serves a departure or a destination; read from the extras and carried in
     * CitySelectedCityEvent.
     */
    private ENTRY entry;
    private AirportListWithLetter data;
    StickyAirportListAdapter airportListAdapter;
    private DayCharterEnableCitiesModel countriesAndCities;
    private StickyHeaderLayoutManager stickyHeaderLayoutManager;
    private AreaBo areaBo;
    /**
     * Region sent with every search query; starts as "3" and is overwritten from the extras in the
     * international and COUNTRY_CITY modes.
     */
    private String areaId = "3";
    private String searchStr = "";
    private ClearEditText edtSearchAirports;
    /**
     * Group initials, one per entry of searchAirportsResults and in the same order, so split[i]
     * names group i.
     */
    private String[] split;
    /**
     * Airport groups on screen; created in initViewsWithBundle before any request, appended to by
     * the first load, then cleared and refilled by each search.
     */
    List<AirportListWithLetter.DataBean> searchAirportsResults;
    /**
     * True unless the international mode was chosen; decides whether the slide bar is shown.
     */
    private boolean isInternal = true;
    /**
     * Pending search request, kept so the next keystroke can cancel it.
     */
    private Subscription searchSubscription;

    /**
     * Passed through the extras as a Serializable; the SerializedName values are what Gson writes
     * for each constant.
     */
    public enum ENTRY implements Serializable {
        @SerializedName("1")
        ENTRY_DEPARTURE, @SerializedName("2")ENTRY_DESTINATION
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A layout manager is only set on this list in the country/city modes, so it can be null
        // in the airport modes.
        if (recyclerView.getLayoutManager() != null) {
            outState.putParcelable(STATE_SCROLL_POSITION,recyclerView.getLayoutManager().onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Applied after the base class has restored its views, using the state stored under
        // STATE_SCROLL_POSITION.
        if (savedInstanceState != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(STATE_SCROLL_POSITION));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit starts a new query with the whole current text; searchAirport cancels the one
     * before, so only the latest text's result is applied.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchStr = s.toString();
        searchAirport(areaId, searchStr);
    }

    /**
     * Maps a slide-bar letter to an adapter position by counting one header plus its airports for
     * every group before it. With split {A, B, C} and groups of 2 and 3 airports, C gives
     * (1+2)+(1+3) = 7. A letter not in split gives index -1, so the loop is skipped and 0, the
     * top, is returned.
     */
    public int indexOfLetter(String letter) {
        int index = Arrays.asList(split).indexOf(letter);
        int position = 0;
        if (searchAirportsResults.size() > 0) {
            for (int idx = 0; idx < index; idx++) {
                // Stops counting at the end of the list if split names more groups than the list
                // holds.
                if (idx < searchAirportsResults.size())
                    position += (1 + searchAirportsResults.get(idx).getAirports().size());
            }
        }
        return position;
    }

    /**
     * Chooses what to build from the AREA_TYPE in the extras; if the type is missing or matches no
     * branch, nothing is loaded. In the airport modes, searchAirportsResults must exist before
     * getAirportList runs, because its success callback adds to it.
     */
    @Override
    protected void initViewsWithBundle(Bundle savedInstanceState) {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        entry = (ENTRY) bundle.get(HawkUtils.PREF_AREA_SELECT_ENTRY);
        AREA_TYPE areaType = (AREA_TYPE) bundle.get(HawkUtils.PREF_AREA_TYPE);
        if (areaType != null && areaType.equals(AREA_TYPE.CITY_AIRPORT)) {
            searchAirportsResults = new ArrayList<>();
            isInternal = true;
            // 用于获取机场信息
            initStickyRecyclerView();
            getAirportList(savedInstanceState, "11");
        } else if (areaType != null && areaType.equals(AREA_TYPE.CITY_AIRPORT_INTERNATIONAL)) {
            // Only this mode shows the search box and listens to it, so searchAirport runs only
            // here.
            isInternal = false;
            // 用于获取国际机场信息
            rlSearchAirport.setVisibility(View.VISIBLE);
            initStickyRecyclerView();
            edtSearchAirports = (ClearEditText) rlSearchAirport.findViewById(R.id.edtSearchAirports);
            edtSearchAirports.addTextChangedListener(this);
            searchAirportsResults = new ArrayList<>();
            // The caller's region becomes areaId, which every later search reuses.
            areaId = bundle.getString(HawkUtils.PREF_SELECT_REGIONS);
            getAirportList(savedInstanceState, areaId);
        } else if (areaType != null && areaType.equals(AREA_TYPE.COUNTRY_CITY)) {
            // 用于获取国家、城市基础信息
            initRecyclerView();
            areaId = bundle.getString(HawkUtils.PREF_AREA_ID);
            getCountriesAndCitiesList(null, areaId, false);
        } else if (areaType != null && areaType.equals(AREA_TYPE.COUNTRY_CITY_WITHOUT_HK)) {
            // 获取国家、城市(不包括香港、澳门地区)基础信息
            initRecyclerView();
            // This branch and the next both pass "11" and differ only in isIncludeHK, which adds
            // or strips entries in the success callback.
            getCountriesAndCitiesList(null, "11", false);
        } else if (areaType != null && areaType.equals(AREA_TYPE.COUNTRY_CITY_INCLUDE_HK)) {
            // 获取国家、城市(包括香港地区)基础信息
            initRecyclerView();
            getCountriesAndCitiesList(null, "11", true);
        }

    }

    /**
     * Switches to the airport list and hooks the slide bar to it, so touching a letter scrolls to
     * that group's header through indexOfLetter.
     */
    private void initStickyRecyclerView() {

        recyclerView.setVisibility(View.GONE);
        airportRecyclerView.setVisibility(View.VISIBLE);
        final StickyHeaderLayoutManager stickyHeaderLayoutManager = new StickyHeaderLayoutManager();
        slideBar.setChooseColor(getResources().getColor(R.color.lightOrange));
        slideBar.setOnTouchLetterChangeListener(new SlideBar.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetterChange(boolean isTouchDown, String letter) {

                int idx = indexOfLetter(letter);
                stickyHeaderLayoutManager.scrollToPosition(idx);
            }
        });
        airportRecyclerView.setLayoutManager(stickyHeaderLayoutManager);
    }

    /**
     * Shows the country/city list vertically with dividers; airportRecyclerView is left untouched.
     */
    private void initRecyclerView() {


        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

    }

    /**
     * Loads the full airport list for a region with an empty search key. When areaId is null the
     * first argument is "0"; otherwise it is null. The request runs on the io scheduler, the
     * result is handled on the main thread, and failures are ignored.
     */
    private void getAirportList(Bundle savedInstanceState, String areaId) {
        airportService
                .allAirportList(areaId == null ? "0" : null, areaId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AirportListWithLetter>(mContext) {
                    @Override
                    protected void onSuccess(AirportListWithLetter airportListWithLetter) {
                        data = airportListWithLetter;
                        // Appends rather than replaces, so the list keeps any earlier entries plus
                        // this response.
                        searchAirportsResults.addAll(data.getData());
                        split = new String[searchAirportsResults.size()];

                        for (int idx = 0; idx < searchAirportsResults.size(); idx++) {
                            String initial = searchAirportsResults.get(idx).getInitial();
                            split[idx] = initial;
                        }
                        // Hidden in the domestic mode, and isShown then gates setting its letters.
                        slideBar.setVisibility(isInternal ? View.GONE : View.VISIBLE);

                        if (slideBar.isShown()) {
                            slideBar.setLetters(split);
                            slideBar.invalidate();
                        }


                        // The adapter is created on the first load; later loads only notify it.
                        if (airportListAdapter == null) {
                            airportListAdapter = new StickyAirportListAdapter(searchAirportsResults, onAirportSelectListener);
                            airportRecyclerView.setAdapter(airportListAdapter);
                        } else {
                            airportListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(AirportListWithLetter airportListWithLetter) {

                    }
                });
    }

    /**
     * Runs a keyword query on the current region and replaces the groups on screen with the
     * result; failures leave the old results in place.
     */
    private void searchAirport(String regionId, String key) {
        // Cancelling the previous request keeps an older, slower response from overwriting a newer
        // one.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = airportService
                .allAirportList(regionId == null ? "0" : null, regionId, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<AirportListWithLetter>(mContext) {
                    @Override
                    protected void onSuccess(AirportListWithLetter airportListWithLetter) {
                        data = airportListWithLetter;
                        // Refills the same list object that was handed to the adapter instead of
                        // replacing it.
                        searchAirportsResults.clear();
                        searchAirportsResults.addAll(airportListWithLetter.getData());
                        split = null;
                        split = new String[searchAirportsResults.size()];

                        for (int idx = 0; idx < searchAirportsResults.size(); idx++) {
                            String initial = searchAirportsResults.get(idx).getInitial();
                            split[idx] = initial;
                        }
                        // With no results, the slide bar keeps its previous letters.
                        if (searchAirportsResults.size() > 0) {
                            if (slideBar.isShown()) {
                                slideBar.setLetters(split);
                                slideBar.invalidate();
                            }
                        }


                        if (airportListAdapter == null) {
                            airportListAdapter = new StickyAirportListAdapter(searchAirportsResults, onAirportSelectListener);
                            airportRecyclerView.setAdapter(airportListAdapter);
                        } else {
                            // Notifies per section here, unlike the initial load, which uses
                            // notifyDataSetChanged.
                            airportListAdapter.notifyAllSectionsDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(AirportListWithLetter airportListWithLetter) {

                    }
                });
    }

    /**
     * Removes the first entry whose city id is "2" from the given list itself and returns that
     * same list. The loop breaks right after removing, so the for-each does not go on over a list
     * it has just changed.
     */
    private List<DayCharterEnableCitiesModel.DayCharterEnableCities> removeHkFromList(List<DayCharterEnableCitiesModel.DayCharterEnableCities> citiesList) {
        List<DayCharterEnableCitiesModel.DayCharterEnableCities> results = new ArrayList<>();
        for (DayCharterEnableCitiesModel.DayCharterEnableCities item : citiesList) {
            if (item.getCity_id().equals("2")) {
                citiesList.remove(item);
                break;
            }
        }
        return citiesList;
    }

    /**
     * Same as removeHkFromList but for city id "22"; it also changes the given list in place.
     */
    private List<DayCharterEnableCitiesModel.DayCharterEnableCities> removeMacaoFromList(List<DayCharterEnableCitiesModel.DayCharterEnableCities> citiesList) {
        List<DayCharterEnableCitiesModel.DayCharterEnableCities> results = new ArrayList<>();
        for (DayCharterEnableCitiesModel.DayCharterEnableCities item : citiesList) {
            if (item.getCity_id().equals("22")) {
                citiesList.remove(item);
                break;
            }
        }
        return citiesList;
    }

    /**
     * Fetches the cities for areaId and builds the city list once. With isIncludeHK, a fixed entry
     * with city id "2" is appended; otherwise entries with ids "2" and "22" are stripped. A tap
     * copies the city's ids, name and time limit into a Regions.DataBean, posts it with entry and
     * closes the screen.
     */
    private void getCountriesAndCitiesList(String countryId, String areaId, final boolean isIncludeHK) {
        PonyApplicationTinkerDelegate
                .getInstance()
                .getAppComponent()
                .configService()
                .getConfigCities(countryId, areaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<DayCharterEnableCitiesModel>(mContext) {

                    @Override
                    protected void onSuccess(DayCharterEnableCitiesModel dayCharterEnableCitiesModel) {
                        countriesAndCities = dayCharterEnableCitiesModel;
                        // Only the first successful response builds the adapter; later ones update
                        // countriesAndCities but not the list on screen.
                        if (mAdapter == null) {
                            List<DayCharterEnableCitiesModel.DayCharterEnableCities> data = countriesAndCities.getData();
                            if (isIncludeHK)
                                data.add(new DayCharterEnableCitiesModel.DayCharterEnableCities("2", "香港", "香港", "2", "中国香港"));
                            else {
                                removeHkFromList(data);
                                removeMacaoFromList(data);
                            }

                            mAdapter = new DayCharterCityAdapter(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The cast relies on each row's tag holding its
                                    // DayCharterEnableCities.
                                    DayCharterEnableCitiesModel.DayCharterEnableCities city = (DayCharterEnableCitiesModel.DayCharterEnableCities) view.getTag();
                                    Regions.DataBean dataBean = new Regions.DataBean();
                                    dataBean.setArea_id(city.getArea_id());
                                    dataBean.setRegion_id(city.getRegion_id());
                                    dataBean.setName(city.getName());
                                    dataBean.setCity_id(city.getCity_id());
                                    dataBean.setTime_limit(city.getTime_limit());
                                    EventBus.getDefault().post(new CitySelectedCityEvent(dataBean, entry));
                                    finish();
                                }
                            }, data);
                            recyclerView.setAdapter(mAdapter);
                        }
                    }
                });
    }

    /**
     * The three country/city types get the city search title; any other type, or none, gets the
     * airport search title.
     */
    @Override
    protected String setNormalAppBarTitle() {
        AREA_TYPE areaType = (AREA_TYPE) getIntent().getExtras().get(HawkUtils.PREF_AREA_TYPE);
        if (areaType != null && areaType.equals(AREA_TYPE.COUNTRY_CITY)) {
            return getResources().getString(R.string.txt_app_bar_title_city_search);
        } else if (areaType != null && areaType.equals(AREA_TYPE.COUNTRY_CITY_INCLUDE_HK)) {
            return getResources().getString(R.string.txt_app_bar_title_city_search);
        } else if (areaType != null && areaType.equals(AREA_TYPE.COUNTRY_CITY_WITHOUT_HK)) {
            return getResources().getString(R.string.txt_app_bar_title_city_search);
        } else
            return getResources().getString(R.string.txt_app_bar_title_airport_search);

    }

    /**
     * Selects which list initViewsWithBundle builds; the SerializedName values are what Gson
     * writes for each constant.
     */
    public enum AREA_TYPE implements Serializable {
        @SerializedName("1")
        COUNTRY_CITY, // 国家、城市
        @SerializedName("2")
        CITY_AIRPORT, // 城市、机场
        @SerializedName("3")
        COUNTRY_CITY_WITHOUT_HK, // 国家、城市(不包含香港、澳门)
        @SerializedName("4")
        COUNTRY_CITY_INCLUDE_HK, // 国家、城市(包含香港)
        @SerializedName("6")
        CITY_AIRPORT_INTERNATIONAL,

    }


    /**
     * Makes a new listener on each call and stores it in childOnClickListener, replacing any
     * earlier one; a click posts a SelectAirportEvent with the group and child, then closes the
     * screen.
     */
    public CountriesAndAreaAdapter.OnChildClickListener getChildOnClickListener() {
        childOnClickListener = new CountriesAndAreaAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(View v, AbstractExpandableDataProvider.GroupData groupData, AbstractExpandableDataProvider.ChildData childData) {
                EventBus.getDefault().post(new SelectAirportEvent(groupData, childData));
                finish();
            }
        };

        return childOnClickListener;
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_area_select;
    }

    /**
     * Shared by every airport row: the row's tag must be an AirportsBean, which is posted in a
     * ChooseAirportEvent before the screen closes.
     */
    View.OnClickListener onAirportSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AirportListWithLetter.DataBean.AirportsBean airportsBean = (AirportListWithLetter.DataBean.AirportsBean) view.getTag();
            EventBus.getDefault().post(new ChooseAirportEvent(airportsBean));
            finish();
        }
    };
}
