/*
 * Lets the user search for an address and hands the picked place back over EventBus before
 * closing. processLogic reads the entry mode and starting city from the launching Intent, sets up
 * the city row for that mode and runs a first search with an empty keyword. In JP mode the search
 * button and the first search call mapService.gMapNearBy and fill a GmapAutoTextAdapter. Otherwise
 * they run an AMap PoiSearch, whose results arrive in onPoiSearched and fill an
 * AmapAutoTextAddressAdapter. cityName, searchStr and dayCharterEnableCities are shared state:
 * every search reads them, and the button, the city popup and the city-selected event change them
 * before searching again.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.data.gmap.model.GoogleMapAutoText;
import cn.seldarix.pony.event.CitySelectedCityEvent;
import cn.seldarix.pony.event.FinishChooseOneWayOrderCityEvent;
import cn.seldarix.pony.event.GetAddressDetailEvent;
import cn.seldarix.pony.event.OnAmapAddressSelectedEvent;
import cn.seldarix.pony.ui.adapter.AmapAutoTextAddressAdapter;
import cn.seldarix.pony.ui.adapter.GmapAutoTextAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Backing list for the Google-style results; it is created on the first successful response
     * and afterwards cleared and refilled in place, so the adapter that holds it sees each new
     * set.
     */
    List<GoogleMapAutoText.ResultsBean> predictionses;
    GmapAutoTextAdapter gmapAutoTextAdapter;
    /**
     * City record attached to the selected-address event; it starts as the default built in
     * initViewsWithBundle and is replaced by the HK extra, the Macau fallback or a city-selected
     * event.
     */
    private DayCharterEnableCitiesModel.DayCharterEnableCities dayCharterEnableCities;

    /**
     * Mode passed in the Intent under PREF_SEARCH_ADDRESS_ENTRY; processLogic uses it to pick the
     * search backend and to set up the city row, and the SerializedName values are the strings
     * Gson uses for each constant. Constants with no branch there, such as HK_AIRPORT, leave the
     * city row as the layout defines it and use the POI search.
     */
    public enum ENTRY implements Serializable {
        @SerializedName("1")
        HK,
        @SerializedName("2")
        JP,
        @SerializedName("3")
        HK_DAY_CHARTER,
        @SerializedName("4")
        HK_DAY_CHARTER_WITH_OUT_HK,
        @SerializedName("5")
        HK_AIRPORT,
        @SerializedName("5")
        ONLY_HK,
        @SerializedName("6")
        ADD_POINT
    }

    /**
     * Null when the Intent has no mode; every check tests for null first, so a null mode takes the
     * POI search and the finish-on-city-tap path.
     */
    private ENTRY entry;
    /**
     * Used as the AMap query city and as a prefix of the Google keyword, and shown in
     * txtAddressSearchCity.
     */
    private String cityName;

    /**
     * Keyword read by searchPOIAsyn; only the search button and processLogic set it, so a later
     * city change reruns the last keyword typed in a non-JP mode.
     */
    private String searchStr;

    @BindView(R.id.edt_address_search_search_bar_input)
    ClearEditText edt_address_search_search_bar_input;

    @BindView(R.id.rv_address_auto)
    RecyclerView rv_area_select;


    @BindView(R.id.txt_address_search_city)
    TextView txtAddressSearchCity;

    @BindView(R.id.ll_address_search_city)
    LinearLayout llAddressSearchCity;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_address_search_bar_container)
    RelativeLayout rl_address_search_bar_container;
    /**
     * Built on the first ONLY_HK city-row tap and reused afterwards, so its single city label is
     * swapped rather than rebuilt.
     */
    private PopupWindow popupWindow;


    @OnClick({R.id.txt_address_search_action, R.id.ll_address_search_city})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.txt_address_search_action:
                // Trimmed, so blank input searches with an empty keyword, the same as the first
                // search.
                String searchTextStr = edt_address_search_search_bar_input.getText().toString().trim();
                // JP passes the keyword straight to the Google-style lookup without storing it;
                // other modes store it in searchStr first so city changes repeat it.
                if (entry != null && entry.equals(ENTRY.JP)) {
                    getMapAutoText(searchTextStr);
                } else {
                    searchStr = searchTextStr;
                    searchPOIAsyn();
                }
                break;
            case R.id.ll_address_search_city:
                // Only ONLY_HK opens the city popup; in every other mode, including a null mode,
                // tapping the city row closes the screen.
                if (entry != null && entry.equals(ENTRY.ONLY_HK)) {
                    ////选择的香港城市
                    if (popupWindow == null) {
                        // First tap: build the popup from popuplayout_macao, show it under the
                        // search bar and wire its click.
                        popupWindow = new PopupWindow(mContext);
                        popupWindow.setBackgroundDrawable(null);
                        View conentView = View.inflate(mContext, R.layout.popuplayout_macao, null);

                        final TextView txtCityName = conentView.findViewById(R.id.txtCityName);

                        popupWindow.setContentView(conentView);
                        popupWindow.showAsDropDown(rl_address_search_bar_container);

                        // A tap swaps the two names: with cityName A and label B, the screen then
                        // shows B, the popup offers A, and the POI search reruns for B.
                        conentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //选择好，选择的城市加入
                                String oldTxt = cityName;
                                cityName = txtCityName.getText().toString();
                                txtAddressSearchCity.setText(cityName);
                                txtCityName.setText(oldTxt);
                                popupWindow.dismiss();
                                searchPOIAsyn();
                            }
                        });
                    } else {
                        // Later taps toggle the popup; closing it this way also reruns the search,
                        // with cityName unchanged.
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            searchPOIAsyn();
                        } else {
                            popupWindow.showAsDropDown(rl_address_search_bar_container);
                        }
                    }
                } else {
                    this.finish();
                }
                break;
        }
    }


    @Override
    protected void initViewsWithBundle(@Nullable Bundle savedInstanceState) {
        super.initViewsWithBundle(savedInstanceState);
        //默认为深圳
        dayCharterEnableCities = new DayCharterEnableCitiesModel.DayCharterEnableCities("1", "深圳市",
                "深圳", "1", "中国大陆");

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        rv_area_select.addItemDecoration(new DividerItemDecoration(this, 1));
        // Must exist before the first searchPOIAsyn below, because onPoiSearched clears and fills
        // this list.
        mPoiResults = new ArrayList<>();
        // Registers for CitySelectedCityEvent so onSelectedDayCharterCity receives cities picked
        // on other screens.
        EventBus.getDefault().register(this);
        // getExtras() is used directly, so the launching Intent must carry a bundle; the mode and
        // city inside it may still be absent and come back null.
        entry = (ENTRY) getIntent().getExtras().get(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY);
        cityName = (String) getIntent().getExtras().get(HawkUtils.PREF_SEARCH_CITY);
        if (entry != null && entry.equals(ENTRY.HK)) {
            llAddressSearchCity.setEnabled(true);
            //获取城市信息
            dayCharterEnableCities = (DayCharterEnableCitiesModel.DayCharterEnableCities)
                    getIntent().getExtras().get(HawkUtils.PREF_SELECT_REGIONS);
            // HK mode takes the city from the passed region object, which overrides any
            // PREF_SEARCH_CITY value; the object has to be in the extras.
            cityName = dayCharterEnableCities.getName();
        } else if (entry != null && entry.equals(ENTRY.JP)) {
            ivArrow.setVisibility(View.GONE);
            llAddressSearchCity.setEnabled(false);
        } else if (entry != null && entry.equals(ENTRY.HK_DAY_CHARTER)) { //包车 上车点
            // The flag is cast and unboxed directly, so HK_DAY_CHARTER needs it in the extras;
            // when false, INVISIBLE keeps the arrow's space in the layout and the city is fixed to
            // Macau.
            boolean isHKCard = (boolean) getIntent().getExtras().get(HawkUtils.PREF_DAY_CHARTER_IS_IN_HK);
            llAddressSearchCity.setEnabled(isHKCard);
            ivArrow.setVisibility(isHKCard ? View.VISIBLE : View.INVISIBLE);
            //不在香港时默认为澳门
            if (!isHKCard) {
                cityName = "澳门";
                dayCharterEnableCities = new DayCharterEnableCitiesModel.DayCharterEnableCities("22", "澳门", "澳门", "7", "澳门");
            }
        } else if (entry != null && entry.equals(ENTRY.ONLY_HK)) {
            llAddressSearchCity.setEnabled(true);
        } else if (entry != null && entry.equals(ENTRY.ADD_POINT)) {
            ivArrow.setVisibility(View.GONE);
            llAddressSearchCity.setEnabled(false);
        }

        // The first search always runs so the list is filled before the user types; in JP the
        // empty keyword with a city becomes just the city name.
        if (entry != null && entry.equals(ENTRY.JP)) {
            getMapAutoText("");
        } else {
            searchStr = "";
            //一开始必须全部筛选出来
            searchPOIAsyn();
        }

        // Without a city the label keeps its layout text.
        if (cityName != null)
            txtAddressSearchCity.setText(cityName);
    }



    //选择 包车城市 的回调
    @Subscribe
    public void onSelectedDayCharterCity(CitySelectedCityEvent event) {
        // Replaces the city name and record from the chosen region, then reruns the POI search
        // with the stored keyword.
        this.cityName = event.getDataBean().getName();
        Regions.DataBean dataBean = event.getDataBean();
        this.dayCharterEnableCities = new DayCharterEnableCitiesModel.DayCharterEnableCities(dataBean.getCity_id(),
                dataBean.getName(), dataBean.getName(), dataBean.getArea_id(), dataBean.getArea_id());
        //选择好，选择的城市加入
        this.txtAddressSearchCity.setText(cityName);
        searchPOIAsyn();
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_address_search;
    }

    private PoiSearch.Query query;// Poi查询条件类
    private ArrayList<PoiItem> mPoiResults;
    private PoiSearch poiSearch;
    private AmapAutoTextAddressAdapter szCustomerAddressAdapter;

    /**
     * 开始进行高德地图poi搜索
     *
     */
    private void searchPOIAsyn() {
        // A new query is built on each call from the current searchStr and cityName, so it always
        // reflects the latest city and keyword.
        query = new PoiSearch.Query(searchStr, "", cityName);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名

        // keyWord表示搜索字符串，
        // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
        } else {
            poiSearch.setQuery(query);
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_address_search);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only a null result is skipped, keeping the previous list; any other result replaces it
        // whatever the code i is.
        if (poiResult == null) {
            return;
        }
        mPoiResults.clear();
        mPoiResults.addAll(poiResult.getPois());
        // The adapter wraps mPoiResults once, so later results only need a refresh.
        if (szCustomerAddressAdapter == null) {
            szCustomerAddressAdapter = new AmapAutoTextAddressAdapter(mContext, mPoiResults, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView txtSelectAddress = view.findViewById(R.id.address);
                    String addressText = txtSelectAddress.getText().toString();
                    // The tapped row's address text and PoiItem tag form the event; the last
                    // argument is true only in ADD_POINT mode.
                    OnAmapAddressSelectedEvent event = new OnAmapAddressSelectedEvent(addressText, (PoiItem) txtSelectAddress.getTag(), ENTRY.ADD_POINT.equals(entry));
                    if (dayCharterEnableCities != null) {
                        event.setDayCharterEnableCities(dayCharterEnableCities);
                    }
                    EventBus.getDefault().post(event);
                    // After the address event, FinishChooseOneWayOrderCityEvent is posted for
                    // other screens, then this one closes.
                    EventBus.getDefault().post(new FinishChooseOneWayOrderCityEvent());
                    finish();
                }
            });
            rv_area_select.setAdapter(szCustomerAddressAdapter);
        } else {
            szCustomerAddressAdapter.notifyDataSetChanged();
        }
    }

    private void getMapAutoText(String keyword) {
        String cityKeyword = keyword;
        // Example: cityName "Tokyo" and keyword "Ginza" give "TokyoGinza", with no separator;
        // without a city the keyword is sent alone.
        if (this.cityName != null) {
            cityKeyword = this.cityName + keyword;     ////---》城市也要作为  地点检索的关键字
        }
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the list and adapter can be changed.
        mapService.gMapNearBy(cityKeyword)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<GoogleMapAutoText>(mContext) {
                    @Override
                    protected void onSuccess(GoogleMapAutoText s) {
                        // The first response builds the list and adapter; later ones refill the
                        // same list so the adapter sees the new data.
                        if (gmapAutoTextAdapter == null) {
                            predictionses = new ArrayList<>();
                            predictionses.addAll(s.getResults());
                            gmapAutoTextAdapter = new GmapAutoTextAdapter(predictionses, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each row's tag holds its result, which is posted with the
                                    // current city so a listener can look up the detail.
                                    GoogleMapAutoText.ResultsBean pre = (GoogleMapAutoText.ResultsBean) view.getTag();
                                    EventBus.getDefault().post(new GetAddressDetailEvent(pre, cityName));
                                    finish();
                                }
                            });
                            rv_area_select.setAdapter(gmapAutoTextAdapter);
                        } else {
                            predictionses.clear();
                            predictionses.addAll(s.getResults());
                            gmapAutoTextAdapter.notifyDataSetChanged();
                        }
                    }

                    // A failed request leaves the current list as it was.
                    @Override
                    protected void onFail(GoogleMapAutoText e) {

                    }
                });
    }
}
