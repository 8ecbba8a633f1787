/*
 * Shows a hotel's details as one RecyclerView: a header adapter, whose item 0 renders the shared
 * hotel bean, wraps an expandable adapter with two room groups, 0 for standard and 1 for deluxe.
 * initView copies the search filter into local fields, starts facility and gallery requests that
 * refresh the header, builds the adapter chain and runs the first room search. Guest and date
 * events from EventBus update those fields and rerun the search with explicit parameters. The
 * hotel bean belongs to the host activity and is changed here, so the header shows the new values
 * after notifyItemChanged(0).
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelFacility;
import cn.seldarix.pony.data.hotel.HotelGallery;
import cn.seldarix.pony.data.hotel.HotelRoomsResult;
import cn.seldarix.pony.data.hotel.HotelSearchResult;
import cn.seldarix.pony.data.hotel.OrderHotelRequestData;
import cn.seldarix.pony.event.ChangeDateInHotelEvent;
import cn.seldarix.pony.event.ChangeRoomGuestInfoEvent;
import cn.seldarix.pony.ui.activities.HotelPolicyActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.activities.hotels.data.RoomDataProvider;
import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.HotelUtils;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView                           recyclerView;
    private RoomsAdapter                   mRoomAdapter;
    private RoomDataProvider               dataProvider;
    /**
     * Owns the expand and collapse state and wraps mRoomAdapter, so group and child notifications
     * go through it to keep positions matching the wrapped adapter.
     */
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    /**
     * This is the bundle key under which initView reads back an earlier expand and collapse state.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "HotelExpandableItemManager";
    private RecyclerView.Adapter rootHeaderAdapter;
    /**
     * This is the same object the host activity holds, and the changes made here are what the
     * header adapter shows.
     */
    private HotelSearchResult.DataBean.HotelsBean hotelBean;
    private HotelFacility facilitiesDataBean;
    /**
     * The list is shared with facilitiesAdapter, so appending to it in getHotelFacilities changes
     * what the dialog lists without replacing the adapter's data.
     */
    private List<HotelFacility.DataBean> facilitiesData;
    private DialogPlus mFacilitiesDialog;
    private RecyclerView facilitiesRecyclerView;
    private HotelSearchManager instance;
    /**
     * This is the check-day count given to RoomsAdapter; it is 1 only until initView copies the
     * filter value.
     */
    private int checkDays = 1;



    /**
     * On header taps, facilities open the policy screen with the fetched facility data, and
     * location opens a web view on a formatted map search. The date and guest rows open their
     * selectors in ROOMS mode; the EventBus handlers below act on date and guest changes.
     */
    View.OnClickListener onHeaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.facilitiesPreviewContainer: {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.HOTEL_ID, hotelBean.getHotel_id());
                    // facilitiesDataBean stays null until the facilities request succeeds, so a
                    // tap before then passes no facility data.
                    bundle.putSerializable(HawkUtils.HOTEL_FACILITIES, facilitiesDataBean);
                    ((HotelDetailActivity) getActivity()).startActivity(HotelPolicyActivity.class, bundle);
                    break;
                }
                case R.id.openLocation: {
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_WEB_TITLE, "地图");


                    // The string resource is a format template, filled first with the city name
                    // joined to the address and then with the hotel position.
                    String mapUrl = String.format
                            (getResources().getString(R.string.google_map_search),
                             instance.getFilterCondition().getCity_Name() + hotelBean.getAddress(),
                             hotelBean.getPosition()
                            );
                    bundle.putString(HawkUtils.PREF_WEB_URL, mapUrl);

                    ((HotelDetailActivity) getActivity()).startActivity(WebViewActivity.class, bundle);
                    break;
                }
                case R.id.dateContainer: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HawkUtils.HOTEL_DATE_SELECTOR, SelectDateInHotelActivity.DateSelectorMode.ROOMS);
                    ((HotelDetailActivity) getActivity()).startActivity(SelectDateInHotelActivity.class, bundle);
                    break;
                }
                case R.id.guestContainer: {
                    Bundle bundle;
                    bundle = new Bundle();
                    bundle.putSerializable(HawkUtils.GUEST_SELECTOR, SelectHotelRoomGuestActivity.GuestSelectorMode.ROOMS);
                    ((HotelDetailActivity) getActivity()).startActivity(SelectHotelRoomGuestActivity.class, bundle);
                    break;
                }
            }
        }

    };

    /**
     * The order button's tag carries the chosen room rate. The request built from it, the hotel
     * bean and the current search fields is handed to the confirm-order screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.order:
                    HotelRoomsResult.DataBean.RoomsBean.StandardBean roomBean =
                            (HotelRoomsResult.DataBean.RoomsBean.StandardBean) view.getTag();
                    roomBean.setHotel_id(hotelBean.getHotel_id());
                    roomBean.setRoomNum(currentRoomNum);
                    Bundle bundle = new Bundle();
                    // The per-room guest list is read from Hawk under HOTEL_ROOM_GUEST_INFOS, and
                    // HotelUtils turns it into the rooms field.
                    List<RoomGuestInfo> guestInfo = Hawk.get(HawkUtils.HOTEL_ROOM_GUEST_INFOS);
                    OrderHotelRequestData requestData = new OrderHotelRequestData();
                    requestData.setHotel_id(hotelBean.getHotel_id());
                    requestData.setRate_plan_name(roomBean.getRate_plan_name());
                    requestData.setRate_plan(roomBean.getRate_plan_id());
                    requestData.setCity_code(instance.getFilterCondition().getCity_code());
                    // The dates come in two forms: the display strings from the hotel bean go
                    // here, and the in_date and out_date search values are set further down.
                    requestData.setIn_date(hotelBean.getStartDateStr());
                    requestData.setOut_date(hotelBean.getEndDateStr());

                    requestData.setRooms(HotelUtils.assemblingRoomsField(guestInfo));
                    requestData.setRooms_num("" + currentRoomNum);
                    requestData.setPrice("" + roomBean.getAfterPlusRatePrice());
                    // The total is the unit price times currentRoomNum, so a price of 300 for 2
                    // rooms gives 600.
                    requestData.setAmount(String.valueOf(roomBean.getAfterPlusRatePrice() * currentRoomNum));
                    requestData.setCheckDays("" + hotelBean.getCheckDay());
                    requestData.setStartDate(in_date);
                    requestData.setEndDate(out_date);
                    requestData.setBreakfastType(roomBean.getBreakfast_type());
                    bundle.putSerializable(HawkUtils.HOTEL_SELECTED_ROOM, requestData);
                    ((HotelDetailActivity) getActivity()).startActivity(HotelConfirmOrderActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * These are the search parameters for the searches run by the event handlers. initView copies
     * them from the filter and the two handlers overwrite them.
     */
    private String in_date;
    private String out_date;
    private int currentRoomNum;
    private int searchChildrenCount;
    private int searchAdultCount;
    private String searchChildAges;
    /**
     * The DialogPlus is built on first use as a five-column grid over facilitiesData with its own
     * header layout. Later calls only refresh the existing adapter before showing it again.
     */
    private void showFacilitiesDialog() {

        if (mFacilitiesDialog == null) {
            facilitiesRecyclerView = (RecyclerView) View.inflate(getActivity(), R.layout.dialog_hotel_facilities, null);
            facilitiesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, LinearLayout.VERTICAL, false));
            facilitiesAdapter = new FacilitiesAdapter(facilitiesData);
            facilitiesRecyclerView.setAdapter(facilitiesAdapter);
            ViewHolder holder = new ViewHolder(facilitiesRecyclerView);
            mFacilitiesDialog = DialogPlus.newDialog(getActivity())
                                          .setContentHolder(holder)
                                          .setGravity(Gravity.CENTER)
                                          .setHeader(R.layout.dialog_hotel_facilities_header)
                                          .create();
        } else {
            facilitiesAdapter.notifyDataSetChanged();
        }
        mFacilitiesDialog.show();
    }

    private FacilitiesAdapter facilitiesAdapter;

    /**
     * The order matters here. instance must be set before the filter is read, hotelBean and its
     * dates before the header adapter is built, and the adapter chain before searchRooms sends
     * notifications through it.
     */
    @Override
    protected void initView(View contentView, @Nullable Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
        instance = HotelSearchManager.getInstance(hotelServices);
        in_date = instance.getFilterCondition().getIn_date();
        out_date = instance.getFilterCondition().getOut_date();
        currentRoomNum = instance.getFilterCondition().getRooms_num();
        searchChildrenCount = instance.getFilterCondition().getChildNum();
        searchAdultCount = instance.getFilterCondition().getAdultNum();
        checkDays = instance.getFilterCondition().getCheckDay();
        searchChildAges = HotelUtils.assemblingChildrenAgesField(instance.getFilterCondition().getRoomGuestInfo());
        // Registering lets the @Subscribe handlers below receive guest and date changes.
        EventBus.getDefault().register(this);
        facilitiesData = new ArrayList<>();
        // Both requests deliver their results on the main thread after this method returns, so
        // hotelBean, set a few lines later, and rootHeaderAdapter are assigned by the time their
        // callbacks run.
        getHotelFacilities();
        getHotelGallery();
        hotelBean = ((HotelDetailActivity) getActivity()).getHotelBean();
        hotelBean.setCheckDay(instance.getFilterCondition().getCheckDay());
        hotelBean.setSelectedDates(instance.getFilterCondition().getFilterDates());
        hotelBean.setStartDateStr(instance.getFilterCondition().getShow_in_date());
        hotelBean.setEndDateStr(instance.getFilterCondition().getShow_out_date());
        // The same provider is passed to RoomsAdapter below, and the searches fill its groups 0
        // and 1.
        dataProvider = (RoomDataProvider) getDataProvider();
        Parcelable savedState = (savedInstanceState != null) ?
                savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // A null saved state starts with the default expansion, while a restored one brings back
        // the previously expanded groups.
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedState);
        mRoomAdapter = new RoomsAdapter(mRecyclerViewExpandableItemManager, getDataProvider(), onClickListener, checkDays);
        RecyclerView.Adapter wrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(mRoomAdapter);
        // In the adapter chain, the expandable manager wraps RoomsAdapter, and RoomsHeaderAdapter
        // puts the hotel header in front, sized with the activity's banner height.
        rootHeaderAdapter = new RoomsHeaderAdapter(wrappedAdapter, getActivity(), onHeaderClickListener, hotelBean, ((HotelDetailActivity) getActivity()).getBannerHeight());
        RoomsHeaderAdapter resultAdapter = (RoomsHeaderAdapter) rootHeaderAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The top spacing is in pixels: 0 above position 0, 6 above position 1 and 10
                // above every later row.
                outRect.top = 10;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = 0;
                } else if (parent.getChildPosition(view) == 1) {
                    outRect.top = 6;
                }
            }
        });

        recyclerView.setAdapter(resultAdapter);
        searchRooms();
    }
    /**
     * This is used after guest or date changes. Both groups show loading and lose their children,
     * then the request runs with the given values. On success each group is marked expandable only
     * if its list is non-empty, then its rows are inserted and both groups are expanded.
     */
    private void searchRooms(String inDate, String outDate, int roomNum, int searchChildrenCount, int searchAdultCount, String searchChildAges) {
        ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setLoading(true);
        ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setLoading(true);
        // The previous rooms are dropped before the request so they do not show while the groups
        // are loading.
        dataProvider.clearChildItems(0);
        dataProvider.clearChildItems(1);
        mRecyclerViewExpandableItemManager.collapseAll();
        mRecyclerViewExpandableItemManager.notifyGroupItemChanged(0);
        mRecyclerViewExpandableItemManager.notifyGroupItemChanged(1);
        instance.searchRooms(getActivity(), ((HotelDetailActivity) getActivity()).getHotelId(),inDate,outDate,roomNum,searchChildrenCount,searchAdultCount,searchChildAges
                , new HotelSearchManager.onRequestRoomsSuccessListener() {
            @Override
            public void onSuccess(HotelRoomsResult result) {
                ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setLoading(false);
                ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setLoading(false);
                List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> standard = result.getData().getRooms().getStandard();
                List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> deluxe = result.getData().getRooms().getDeluxe();
                if (standard != null && standard.size() != 0) {
                    ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setExpandable(true);
                } else {
                    ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setExpandable(false);
                }
                if (deluxe != null && deluxe.size() != 0) {
                    ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setExpandable(true);
                } else {
                    ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setExpandable(false);
                }
                mRecyclerViewExpandableItemManager.notifyGroupItemChanged(0);
                mRecyclerViewExpandableItemManager.notifyGroupItemChanged(1);
                dataProvider.addChildItemCollections(0, standard);
                dataProvider.addChildItemCollections(1, deluxe);
                // The counts match what was just added, with null treated as empty. For example, 3
                // standard rooms and a null deluxe list insert child rows 0 to 2 in group 0 and
                // nothing in group 1.
                mRecyclerViewExpandableItemManager.notifyChildItemRangeInserted(0, 0, standard == null ? 0 : standard.size());
                mRecyclerViewExpandableItemManager.notifyChildItemRangeInserted(1, 0, deluxe == null ? 0 : deluxe.size());
                mRecyclerViewExpandableItemManager.expandGroup(1);
                mRecyclerViewExpandableItemManager.expandGroup(0);
            }
        });
    }
    /**
     * This is the first search, and it uses the manager's own filter. Unlike the overload above,
     * it also sets the plus rate on RoomsAdapter and only clears the expandable flag for empty
     * groups, leaving the flag unchanged otherwise.
     */
    private void searchRooms() {
        ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setLoading(true);
        ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setLoading(true);
        dataProvider.clearChildItems(0);
        dataProvider.clearChildItems(1);
        mRecyclerViewExpandableItemManager.collapseAll();
        mRecyclerViewExpandableItemManager.notifyGroupItemChanged(0);
        mRecyclerViewExpandableItemManager.notifyGroupItemChanged(1);
        instance.searchRooms(getActivity(), ((HotelDetailActivity) getActivity()).getHotelId(), new HotelSearchManager.onRequestRoomsSuccessListener() {
            @Override
            public void onSuccess(HotelRoomsResult result) {
                // The plus rate reaches RoomsAdapter before any of the rows below are inserted.
                mRoomAdapter.setPlusRate(result.getData().getRooms().getPlus_rate());
                ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setLoading(false);
                ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setLoading(false);
                List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> standard = result.getData().getRooms().getStandard();
                List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> deluxe = result.getData().getRooms().getDeluxe();
                if (standard == null || standard.size() == 0) {
                    ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(0)).setExpandable(false);
                }
                if (deluxe == null || deluxe.size() == 0) {
                    ((RoomDataProvider.LetterGroupData) dataProvider.getGroupItem(1)).setExpandable(false);
                }
                mRecyclerViewExpandableItemManager.notifyGroupItemChanged(0);
                mRecyclerViewExpandableItemManager.notifyGroupItemChanged(1);
                dataProvider.addChildItemCollections(0, standard);
                dataProvider.addChildItemCollections(1, deluxe);
                mRecyclerViewExpandableItemManager.notifyChildItemRangeInserted(0, 0, standard == null ? 0 : standard.size());
                mRecyclerViewExpandableItemManager.notifyChildItemRangeInserted(1, 0, deluxe == null ? 0 : deluxe.size());
                mRecyclerViewExpandableItemManager.expandGroup(1);
                mRecyclerViewExpandableItemManager.expandGroup(0);
            }
        });
    }

    /**
     * The request runs on an IO thread and the result is handled on the main thread. The result is
     * stored for the policy screen and the dialog, and it gives the header a preview.
     */
    private void getHotelFacilities() {
        hotelServices.hotelFacility(((HotelDetailActivity) getActivity()).getHotelId())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribeOn(Schedulers.io())
                     .subscribe(new NetSubscriber<HotelFacility>(getActivity()) {
                         @Override
                         protected void onSuccess(HotelFacility hotelFacility) {
                             facilitiesDataBean = hotelFacility;
                             facilitiesData.addAll(hotelFacility.getData());
                             // The preview holds at most four entries, so 7 facilities give the
                             // first 4 and 2 give both. subList returns a view backed by the
                             // response list.
                             hotelBean.setPreViewFacility((hotelFacility.getData().size() > 3) ? hotelFacility.getData().subList(0, 4) : hotelFacility.getData().subList(0, hotelFacility.getData().size()));
                             hotelBean.setGetFacilities(true);
                             rootHeaderAdapter.notifyItemChanged(0);
                         }
                     });
    }

    /**
     * The gallery is stored on the hotel bean, and header item 0 is redrawn to show it.
     */
    private void getHotelGallery() {
        hotelServices.hotelGallery(((HotelDetailActivity) getActivity()).getHotelId())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribeOn(Schedulers.io())
                     .subscribe(new NetSubscriber<HotelGallery>(getActivity()) {
                         @Override
                         protected void onSuccess(HotelGallery hotelGallery) {
                             hotelBean.setGallery(hotelGallery.getData());
                             rootHeaderAdapter.notifyItemChanged(0);
                         }
                     });
    }

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_hotel_detail;
    }

    public AbstractAddRemoveExpandableDataProvider getDataProvider() {
        return ((HotelDetailActivity) getActivity()).getDataProvider();
    }

    /**
     * The room count is the number of per-room entries, so two RoomGuestInfo items mean 2 rooms.
     * The child and adult counts, total persons and ages string come from the same list. Then the
     * header text is rebuilt and rooms are searched again with the current dates.
     */
    @Subscribe
    public void onChangeGuestInfo(ChangeRoomGuestInfoEvent event) {

        List<RoomGuestInfo> currentOrderGuestListInfo = event.getCurrentOrderGuestListInfo();
        currentRoomNum=currentOrderGuestListInfo.size();
        searchChildrenCount = HotelUtils.getSearchChildrenCount(currentOrderGuestListInfo);
        searchAdultCount = HotelUtils.getSearchAdultCount(currentOrderGuestListInfo);
        int totalRoomPersonNum = HotelUtils.getTotalRoomPersonNum(currentOrderGuestListInfo);
        searchChildAges = HotelUtils.assemblingChildrenAgesField(currentOrderGuestListInfo);

        hotelBean.setRoomNum(currentRoomNum);
        hotelBean.setGuestRoomsDesc(currentRoomNum + "间 可住" + totalRoomPersonNum + "人");
        rootHeaderAdapter.notifyItemChanged(0);
        searchRooms(in_date,out_date,currentRoomNum,searchChildrenCount,searchAdultCount,searchChildAges);
    }

    /**
     * The dates are stored in Hawk, where the host activity deletes them on destroy. The new day
     * count goes to RoomsAdapter and the header, then rooms are searched again.
     */
    @Subscribe
    public void onChangeDateInfo(ChangeDateInHotelEvent event) {
        List<Date> dates = event.getDates();
        Hawk.put(HawkUtils.HOTEL_SELECTED_DATES, dates);
        int checkDays = event.getCheckDays();

        this.checkDays = checkDays;
        mRoomAdapter.setCheckDays(checkDays);
        in_date = event.getStartDate();
        out_date = event.getEndDate();
        hotelBean.setSelectedDates(dates);
        hotelBean.setCheckDay(checkDays);
        rootHeaderAdapter.notifyItemChanged(0);
        // The search dates come from the first two entries of the list, so it must hold at least
        // two. They replace the strings taken from the event just above.
        in_date = DateUtils.convertDate(dates.get(0));
        out_date = DateUtils.convertDate(dates.get(1));
        // Child ages, room and guest counts keep their values from the
        // last guest event or from initView.
        searchRooms(in_date,out_date,currentRoomNum,searchChildrenCount,searchAdultCount,searchChildAges);
    }
}
