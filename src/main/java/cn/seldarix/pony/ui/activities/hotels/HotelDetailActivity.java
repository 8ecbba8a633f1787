/*
 * Hosts the hotel detail screen. It reads the hotel id and hotel bean from the launching intent,
 * derives a banner height from the screen width and fills the bean's guest text from the shared
 * search manager's filter. On a fresh start it adds a headless data-provider fragment and the list
 * fragment, which read these values back through the getters. On destroy it saves room guest info
 * to Hawk and clears the stored selected dates.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelSearchResult;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.ScreenUtils;

import com.orhanobut.hawk.Hawk;

public class HotelDetailActivity extends BaseActivity {

    private static final String FRAGMENT_LIST_VIEW      = "list view";
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";

    private String hotelId;
    private HotelSearchResult.DataBean.HotelsBean hotelBean;
    private int bannerHeight;
    private String image;
    private HotelSearchManager instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotelId = getIntent().getExtras().getString(HawkUtils.HOTEL_ID);
        hotelBean = (HotelSearchResult.DataBean.HotelsBean) getIntent().getExtras().getSerializable(HawkUtils.HOTEL_BEAN);
        int screenWidth = ScreenUtils.getWindowWidth(getWindowManager());
        // The result is truncated to int: a 1080 px wide window with a proportion of 0.5 gives
        // 540.
        bannerHeight = (int) (screenWidth * ScreenUtils.getBannerProportion());

        hotelBean.setGuestInfo(HotelSearchManager.getInstance().getFilterCondition().getRoomGuestInfo());

        int rooms_num = HotelSearchManager.getInstance().getFilterCondition().getRooms_num();
        int personNum = HotelSearchManager.getInstance().getFilterCondition().getPersonNum();

        // The capacity is rooms_num multiplied by personNum, so 2 rooms and 2 persons give "2间
        // 可住4人".
        hotelBean.setGuestRoomsDesc(rooms_num + "间   可住" + (rooms_num * personNum) + "人");

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // both fragments and adding them again would duplicate them. The data provider is
        // committed first so the list fragment can look it up by tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new RoomsDataProviderFragment(), FRAGMENT_TAG_DATA_PROVIDER)
                    .commit();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HotelDetailFragment(), FRAGMENT_LIST_VIEW)
                    .commit();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        instance = HotelSearchManager.getInstance(hotelServices);
        int rooms_num = instance.getFilterCondition().getRooms_num();
        for (int i = 0; i < rooms_num; i++) {

        }
    }


    public HotelSearchManager getHotelSearchManager() {
        return instance;
    }

    public String getHotelId() {
        return hotelId;
    }

    public HotelSearchResult.DataBean.HotelsBean getHotelBean() {
        return hotelBean;
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "酒店详情";

    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * The headless fragment added in onCreate is found by its tag, so it must already be attached
     * before this is called.
     */
    public AbstractAddRemoveExpandableDataProvider getDataProvider() {
        final RoomsDataProviderFragment dataProviderFragment = (RoomsDataProviderFragment)
                getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DATA_PROVIDER);
        return dataProviderFragment.getDataProvider();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on instance having been assigned in initViews. It saves the guest list that
        // the fragment's order click reads back, and drops the dates that the fragment's date
        // handler stored.
        Hawk.put(HawkUtils.HOTEL_ROOM_GUEST_INFOS,instance.getFilterCondition().getRoomGuestInfo());
        Hawk.delete(HawkUtils.HOTEL_SELECTED_DATES);

    }
}
