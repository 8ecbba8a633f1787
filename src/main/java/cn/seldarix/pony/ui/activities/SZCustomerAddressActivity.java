/*
 * Searches the map service for places that match typed text inside the city shown in mSearchCity,
 * and hands the chosen place back through EventBus before closing. processLogic reads the intent
 * extras to pick the city and runs a first search for the current address. After that, each text
 * change and each ChangeDepartureCitySearchEvent runs searchPOIAsyn again. onPoiSearched refills
 * one list that is shared with the adapter, and the adapter is created only once. A row tap posts
 * one of two events, depending on mEntryType, and then finishes.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.charter.model.DepartureLocation;
import cn.seldarix.pony.data.charter.model.OpenedCityModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.ChangeDepartureCitySearchEvent;
import cn.seldarix.pony.event.GetSearchCityResultEvent;
import cn.seldarix.pony.event.GetSearchCityResultToCreateEvent;
import cn.seldarix.pony.ui.adapter.CityAdapter;
import cn.seldarix.pony.ui.adapter.SZCustomerAddressAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.utils.ScreenUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SZCustomerAddressActivity extends BaseActivity implements TextWatcher,
        PoiSearch.OnPoiSearchListener {

    @Bind(R.id.recyclerView)
    RecyclerView mSearchRecyclerView;
    @Bind(R.id.editSearchAddress)
    ClearEditText mEditSearchAddress;
    @Bind(R.id.sz)
    TextView mSearchCity;
    @Bind(R.id.showDrop)
    ImageView showDrop;


    /**
     * The default city, used unless processLogic replaces it from the intent.
     */
    private String mStrCity = "深圳市";
    /**
     * Holds the city that the popup in showAllCitys offers as its only choice. It is swapped with
     * mStrCity each time a city is picked there.
     */
    private String cityNameTemp;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private ArrayList<PoiItem> mPoiResults;
    private String searchStr;

    /**
     * The keyword for the first search only; later searches use searchStr.
     */
    private String mCurrentAddress;

    private LinearLayout cityContainer;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    private GeocodeSearch geocoderSearch;
    private GeocodeSearch geocodeSearch;

    private SZCustomerAddressAdapter szCustomerAddressAdapter;
    private FrameLayout mainContent;
    private String mEntryType;//1 from home click address to search ,  2 from view click address to search
    /**
     * Compared against SEARCH_SZ to enable city switching and to store the camera position. It
     * stays null when the intent lacks this extra.
     */
    private String mSearchAddress;
    public static final String COME_FROM_HOME = "1";
    public static final String COME_FROM_CREATE = "2";
    public static final String SEARCH_SZ = "703";
    public static final String SEARCH_HK = "201";

    @Override
    protected void initUIViews() {
        super.initUIViews();
        mEditSearchAddress.addTextChangedListener(this);

        mSearchRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

    }

    private PopupWindow allCitysPopup;

    /**
     * The city container opens SelectDepartureActivity only in SEARCH_SZ mode. The chosen city
     * comes back as a ChangeDepartureCitySearchEvent.
     */
    @OnClick({R.id.cancel, R.id.cityContainer})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.cityContainer:
                if(SEARCH_SZ.equals(mSearchAddress)){
                    navigationActivity(SelectDepartureActivity.class);
                }
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    // dim the content behind the popup
    private void dimeWindow() {
        // Alpha 180 of 255 darkens the content behind the popup. This needs mainContent, which is
        // set in processLogic, to have a foreground drawable.
        mainContent.getForeground().setAlpha(180);

    }

    private void brightWindow() {
        mainContent.getForeground().setAlpha(0);
    }

    /**
     * Example of the swap: mStrCity is X and cityNameTemp is Shenzhen, so the popup lists
     * Shenzhen. Tapping it sets cityNameTemp to X and mStrCity to Shenzhen, so the next popup
     * lists X.
     */
    private void showAllCitys(View anchor) {
        allCitysPopup = new PopupWindow(mContext);
        View contentView = View.inflate(mContext, R.layout.spinner_citys, null);
        ((RecyclerView)contentView).addItemDecoration(new DividerItemDecoration(mContext, 1));
        CityAdapter listAdapter = new CityAdapter(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = (String) v.getTag();
                // The text must be set before searchPOIAsyn, because the search reads the city
                // from this TextView and not from mStrCity.
                mSearchCity.setText(city);

                cityNameTemp = mStrCity;
                mStrCity = city;
                searchPOIAsyn();

                allCitysPopup.dismiss();
            }
        }, new String[]{cityNameTemp});

        ((RecyclerView)contentView).setAdapter(listAdapter);
        // Brightens the content on any dismissal, whether by a row tap or by a touch outside the
        // popup.
        allCitysPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                brightWindow();
            }
        });
        // Some Android versions need a background drawable before a focusable popup will close on
        // an outside touch or the back key.
        allCitysPopup.setBackgroundDrawable(new BitmapDrawable());
        allCitysPopup.setContentView(contentView);
        allCitysPopup.setWidth(anchor.getWidth());
        // The 200 dp height is converted to pixels, because setHeight takes pixels.
        allCitysPopup.setHeight((int) ScreenUtils.dpToPx(mContext, 200));
        allCitysPopup.setFocusable(true);
        allCitysPopup.showAsDropDown(anchor, 0, 20);

        dimeWindow();

    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Registration lets onEventMainThread receive the city picked in SelectDepartureActivity.
        EventBus.getDefault().register(this);
        mainContent = (FrameLayout) findViewById(R.id.mainmenu);
        cityContainer = (LinearLayout)findViewById(R.id.cityContainer);
        // The content starts undimmed, so the same foreground drawable can later be dimmed for the
        // popup.
        mainContent.getForeground().setAlpha(0);
        // The intent must carry extras; getExtras would return null otherwise and these reads
        // would throw.
        mCurrentAddress = getIntent().getExtras().getString(HawkUtils.PREF_CURRENT_ADDRESS);
        mEntryType = getIntent().getExtras().getString(HawkUtils.PREF_CHANGE_ADDRESS);
        mSearchAddress = getIntent().getExtras().getString(HawkUtils.PREF_SEARCH_ADDRESS);
       if(mSearchAddress != null){
           if(mSearchAddress.equals(SEARCH_SZ)){
               // In SEARCH_SZ mode the city comes from the intent, and the drop arrow is shown. If
               // that city is not Shenzhen, Shenzhen becomes the popup's choice, so the user can
               // switch back.
               mStrCity = getIntent().getExtras().getString(HawkUtils.PREF_CITY_NAME);
               showDrop.setVisibility(View.VISIBLE);
               if(!mStrCity.equals("深圳市"))
               {
                   cityNameTemp = "深圳市";
               }
           }else{
               // Any other non-null region code fixes the city to Hong Kong, with no drop arrow.
               mStrCity = "香港";
           }
           mSearchCity.setText(mStrCity);

       }else{
           mStrCity = getIntent().getExtras().getString(HawkUtils.PREF_CITY_NAME);
           mSearchCity.setText(mStrCity);
       }


        mPoiResults = new ArrayList<>();
        // The first query uses mStrCity and the passed address, returning page 1 with 10 results
        // per page. Later queries built in searchPOIAsyn do not set a page size.
        query = new PoiSearch.Query(mCurrentAddress, "", mStrCity);
        query.setPageSize(10);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_sz_customer_address;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a new search. The text is kept so that a later city change searches
        // the same keyword.
        searchStr = s.toString();
        searchPOIAsyn();
    }

    /**
     * Reuses one PoiSearch and only swaps its query. The city is read from mSearchCity, so
     * updating that TextView is enough to change the search area.
     */
    private void searchPOIAsyn() {
        query = new PoiSearch.Query(searchStr,"", mSearchCity.getText().toString());
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
        } else {
            poiSearch.setQuery(query);
        }
        poiSearch.searchPOIAsyn();
    }


    @Override
    protected boolean isHasAppBar() {
        return false;
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {

        // A null result is ignored, so the list keeps showing the previous matches. rcode is not
        // checked.
        if (poiResult == null) {
            return;
        }
        // Clearing and refilling the shared list in place lets the adapter show the new results
        // after notifyDataSetChanged.
        mPoiResults.clear();
        mPoiResults.addAll(poiResult.getPois());
        if (szCustomerAddressAdapter == null) {
            szCustomerAddressAdapter = new SZCustomerAddressAdapter(mContext, mPoiResults, new View.OnClickListener() {

                public void onClick(View v) {
                    // Each row's address TextView carries the matching PoiItem as its tag.
                    TextView textView = (TextView) v.findViewById(R.id.address);
                    final String address = textView.getText().toString();
                    //1 from home click address to search ,  2 from view click address to search
                    if (TextUtils.equals(mEntryType, COME_FROM_HOME)) {
                        // Home entry needs only the address text and the PoiItem.
                        EventBus.getDefault().post(new GetSearchCityResultEvent(address, (PoiItem) textView.getTag()));
                    } else {
                        PoiItem poiItem = (PoiItem) textView.getTag();
                        String districtName = poiItem.getAdName();
                        String cityName = poiItem.getCityName();

                        // In SEARCH_SZ mode, the place's coordinates, district and city are stored
                        // as the camera position before the event is posted.
                        if(SEARCH_SZ.equals(mSearchAddress)){
                            mLocationPrefs.setCameraLatlng(new DepartureLocation(
                                    new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()),
                                    districtName,
                                    cityName)
                            );
                        }
                        // The event includes mSearchAddress, so the receiver knows which region
                        // the address belongs to.
                        EventBus.getDefault().post(new GetSearchCityResultToCreateEvent(address, poiItem, mSearchAddress));
                    }
                    // Both branches close the screen once the result is posted.
                    finish();
                }
            });


            mSearchRecyclerView.setAdapter(szCustomerAddressAdapter);

        } else {
            szCustomerAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus calls this on the main thread because of the method name, so updating views here is
     * allowed. mStrCity is not changed; only the TextView that the search reads is updated.
     */
    public void onEventMainThread(ChangeDepartureCitySearchEvent event) {
        OpenedCityModel.Cities city = event.getCity();
        mSearchCity.setText(city.name);
        searchPOIAsyn();
    }
}
