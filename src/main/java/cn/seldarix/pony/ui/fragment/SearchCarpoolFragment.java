/*
 * Shows a paged, pull-to-refresh list of carpool orders for one of two travel directions, chosen
 * by the fragment's position argument. Lifecycle setup fills the departure, destination and start
 * time from a passed filter or from location preferences. It then either shows orders handed in
 * through the arguments or calls reqSearchResult. The address dialogs, the time picker, swipe
 * refresh and scrolling to the end all change shared fields (departureId, destinationId,
 * start_time, currentPage, isRefresh) and then request again. inflateListData either replaces or
 * appends the results, depending on isRefresh.
 */
package cn.seldarix.pony.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.CarpoolSearchResult;
import cn.seldarix.pony.data.carpool.model.FilterConditionModel;
import cn.seldarix.pony.data.carpool.model.NearCarpoolOrders;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.ui.activities.CarpoolDetailActivity;
import cn.seldarix.pony.ui.activities.CreateCarpoolActivity;
import cn.seldarix.pony.ui.activities.SearchCarpoolActivity;
import cn.seldarix.pony.ui.adapter.HKAddressAdapter;
import cn.seldarix.pony.ui.adapter.SZAddressAdapter;
import cn.seldarix.pony.ui.adapter.SearchCarpoolAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.ui.widget.TimePicker;
import cn.seldarix.pony.utils.DateUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCarpoolFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the position and onCreate reads it back.
     */
    private static String POSITION = "POSITION";

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SearchCarpoolAdapter mListAdapter;

    @Bind(R.id.depart)
    TextView mDepart;
    @Bind(R.id.destination)
    TextView mDestination;
    @Bind(R.id.startTime)
    TextView mStartTime;
    @Bind(R.id.emptyLayout)
    View emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * start_time holds the converted form sent to the server, while mStartTime shows the picker's
     * text. departure_address_id, destination_address_id and temp are not read in this class.
     */
    private String departure_address_id, start_time, destination_address_id, temp;
    private String destinationId, departureId;
    private HKAddressAdapter adapter;
    private SZAddressAdapter szAddressAdapter;
    private DialogPlus mStartTimePicker;
    private int position;
    /**
     * Sent as-is to the search API: "1" when position is 0 and "0" otherwise. It also picks where
     * reqSearchResult takes its coordinates from.
     */
    private String istohk = "0";
    /**
     * Cleared when a page comes back empty, which stops load-more on scroll. Only the
     * swipe-refresh listener sets it back to true.
     */
    private boolean isHasMoreData = true;
    private TimePicker mTimePicker;
    private MaterialDialog mDialog_HK_Address;
    private MaterialDialog mSZAddressDialog;
    /**
     * One-based page number sent with every search; reSetPage puts it back to 1.
     */
    private int currentPage = 1;
    private String mTemp;
    private FilterConditionModel filterCondition;
    private ConfigModel.SZAddress departurePlaceInfo;
    private ConfigModel.HKAddress destinationInfo;
    private ConfigModel.HKAddress addressInfo;
    /**
     * True means the next successful result replaces the list, false means it is appended. It is
     * also read by onListRequestFailed to decide whether to step the page back.
     */
    private boolean isRefresh;
    private ArrayList<NearCarpoolOrders.NearCarpoolOrder> data;
    private ArrayList<NearCarpoolOrders.NearCarpoolOrder> parcelableArrayList;
    /**
     * Adapter index of the last visible row, updated on every scroll and compared with the item
     * count when scrolling stops.
     */
    private int lastVisibleItem;
    int darkBlackColor;

    /**
     * Packs the direction position, the optional filter and the optional preloaded orders into the
     * arguments that onCreate unpacks.
     */
    public static Fragment newInstance(int position, FilterConditionModel filterCondition, ArrayList<NearCarpoolOrders.NearCarpoolOrder> nearOrders) {
        SearchCarpoolFragment f = new SearchCarpoolFragment();
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        b.putSerializable(HawkUtils.PREF_SEARCH_CONDITION, filterCondition);
        b.putParcelableArrayList(HawkUtils.PREF_NEAR_ORDERS, nearOrders);
        f.setArguments(b);
        return f;
    }

    private void showStartTimeDatePicker() {
        // The dialog and its listeners are built only on the first call; later calls reuse them.
        if (null == mStartTimePicker) {
            View inflate = View.inflate(getActivity(), R.layout.layout_start_time_picker, null);
            mTimePicker = (TimePicker) inflate.findViewById(R.id.timePicker);
            ViewHolder holder = new ViewHolder(inflate);
            mStartTimePicker = DialogPlus.newDialog(getActivity())
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.time_picker_header)
                    .create();
            mStartTimePicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStartTimePicker != null && mStartTimePicker.isShowing()) {
                        mStartTimePicker.dismiss();
                    }
                }
            });
            mStartTimePicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = mTimePicker.getSelectedDayText();
                    mStartTime.setText(message);
                    // The picked day text is shown as is, but converted before it goes into
                    // start_time. The request that follows starts again from page 1 and replaces
                    // the list.
                    start_time = mOverAllConfig.convertTimeStrWithDay(message);
                    reSetPage();
                    reqSearchResult();
                    mStartTimePicker.dismiss();
                }
            });
        }
        // Runs on every opening, not only on creation, so the picker's choices are rebuilt from
        // the current departure time range.
        mOverAllConfig.initCarpoolDepartureTimeRange();
        mTimePicker.reSetData();
        mStartTimePicker.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkBlackColor = getActivity().getResources().getColor(R.color.darkBlack);
        data = new ArrayList<>();
        position = getArguments().getInt(POSITION);
        // Position 0 is the direction that sends istohk "1"; any other position sends "0".
        if (position == 0) {
            istohk = "1";
        } else {
            istohk = "0";
        }
        filterCondition = (FilterConditionModel) getArguments().getSerializable(HawkUtils.PREF_SEARCH_CONDITION);
        parcelableArrayList = getArguments().getParcelableArrayList(HawkUtils.PREF_NEAR_ORDERS);
    }

    /**
     * Sets up pull-to-refresh and load-more paging. Both go through reqSearchResult with different
     * page and isRefresh values.
     */
    private void initRefreshView() {
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reSetPage();
                reqSearchResult();
                // Set after the request starts; the callback comes back on the main thread later,
                // so an empty first page can still clear it again.
                isHasMoreData = true;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the list has stopped and its last row is showing.
                // Example: 10 items with lastVisibleItem 9 gives 9 + 1 == 10, so currentPage goes
                // from 1 to 2 and the result is appended.
                if (isHasMoreData && mListAdapter != null &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mListAdapter.getItemCount()) {
                    isRefresh = false;
                    currentPage++;
                    reqSearchResult();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while row 0 is completely visible, so scrolling
                // up through the list does not trigger a refresh.
                mRefreshLayout.setEnabled(((LinearLayoutManager) mRecyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() == 0);
                lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime:
                showStartTimeDatePicker();
                break;
            case R.id.routeSZ:
                showSZAddressDialog();
                break;
            case R.id.routeHK:
                showHKAddressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate;
        // Position 0 and other positions use different layouts, which must both contain the ids
        // clicked and bound here.
        if (position == 0) {
            inflate = View.inflate(getActivity(), R.layout.fragment_search_carpool, null);
        } else {
            inflate = View.inflate(getActivity(), R.layout.fragment_search_carpool_2sz, null);
        }
        inflate.findViewById(R.id.routeSZ).setOnClickListener(this);
        inflate.findViewById(R.id.routeHK).setOnClickListener(this);
        inflate.findViewById(R.id.startTime).setOnClickListener(this);

        // Binding must come before anything below that touches mDepart, mDestination, mStartTime,
        // mRecyclerView, mRefreshLayout or emptyView.
        ButterKnife.bind(this, inflate);
        // With a passed filter, the labels and ids come from it and one search is sent at once.
        // The filter's address_info must not be null here, since its name and id are read
        // directly.
        if (filterCondition != null) {
            mDepart.setTextColor(darkBlackColor);
            mDepart.setText(filterCondition.getmCurrentDistrict());
            mDestination.setTextColor(darkBlackColor);
            addressInfo = filterCondition.getAddressInfo();
            mDestination.setText(addressInfo.address_name);

            departureId = filterCondition.getDepartureId();
            destinationId = addressInfo.address_id;
            // The filter's ids are given for the first direction; for position 1 they are swapped.
            // Example: departure "A" and address "B" become departureId "B" and destinationId "A".
            if (position == 1) {
                mTemp = departureId;
                departureId = destinationId;
                destinationId = mTemp;
            }
            mStartTime.setText(filterCondition.getStartTime());
            start_time = mOverAllConfig.convertTimeStrWithDay(filterCondition.getStartTime());
            reqSearchResult();
        } else {
            initEntryData();
        }
        initRefreshView();
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1) {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Every row gets a 30-pixel gap above it except the row at adapter
                        // position 0, so the list starts flush with its top.
                        outRect.top = 30;
                        if (parent.getChildPosition(view) == 0) {
                            outRect.top = 0;
                        }
                    }
                });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchCarpoolActivity) getActivity()).navigationActivity(CreateCarpoolActivity.class);
            }
        });
        return inflate;
    }

    /**
     * Merges a result page into data and keeps the adapter, scroll position and empty view in step
     * with it.
     */
    private void inflateListData(ArrayList<NearCarpoolOrders.NearCarpoolOrder> list) {
        // Taken before any clearing, so on an append it is the index of the first new row.
        // Example: 10 old rows plus 10 new ones gives 10.
        int originPosition = data.size();
        if (isRefresh) {
            data.clear();
        }
        data.addAll(list);
        if (mListAdapter == null) {
            mListAdapter = new SearchCarpoolAdapter(getActivity(), data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NearCarpoolOrders.NearCarpoolOrder tag = (NearCarpoolOrders.NearCarpoolOrder) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString(HawkUtils.PREF_ORDER_ID, tag.order_id);
                    bundle.putString(HawkUtils.PREF_ORDER_TYPE, tag.type);
                    ((BaseActivity) getActivity()).navigationActivityWithIsLogin(CarpoolDetailActivity.class, bundle);
                }
            });
        } else {
            mListAdapter.notifyDataSetChanged();
        }
        // After an append, the list scrolls to the first row of the new page. After a replacement
        // the list is left where it is.
        if (!isRefresh) {
            mRecyclerView.smoothScrollToPosition(originPosition);
        }
        // The empty view is shown only when data ends up with no rows. Clicking it opens the
        // create-carpool screen.
        if (data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        mRecyclerView.setAdapter(mListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Entry without a filter: with no preloaded orders, a search runs with both ids null.
     * Otherwise the location mode and the position choose one of four setups. Two of them show the
     * preloaded orders without a request, and the other two send a search.
     */
    private void initEntryData() {
        if (parcelableArrayList == null || parcelableArrayList.size() == 0) {
            //没有orders直接发送筛选条件
            departureId = null;
            destinationId = null;
            mDepart.setText("\u5168\u90e8");
            mDestination.setText("\u5168\u90e8");
            start_time = DateUtils.getLong2Str();
            reqSearchResult();
        } else {
            //有orders,在判断条件
            if (mLocationPrefs.getMode() && position == 0) {
                //地址转化为出发城市
                initEntryHasOrder();
                inflateListData(parcelableArrayList);
            } else if (mLocationPrefs.getMode() && position == 1) {
                initEntryHasOrderToSZ();
            } else if (!mLocationPrefs.getMode() && position == 0) {
                initEntryHasOrderToHK();
            } else if (!mLocationPrefs.getMode() && position == 1) {
                mDestination.setText("\u5168\u90e8");
                mDepart.setText("\u5168\u90e8");
                destinationId = null;
                departureId = null;
                start_time = DateUtils.getLong2Str();
                mStartTime.setText("\u4eca\u5929");
                inflateListData(parcelableArrayList);
            }
        }
    }

    /**
     * Clears both ids and sets start_time to the value from DateUtils.getLong2Str, then searches.
     * The district read at the start is not used.
     */
    private void initEntryHasOrderToHK() {
        String currentDistrict = mLocationPrefs.getCurrentDepartLocationInfo().getCurrentDistrict();
        mDestination.setText("\u5168\u90e8");
        mDepart.setText("\u5168\u90e8");
        destinationId = null;
        departureId = null;
        start_time = DateUtils.getLong2Str();
        mStartTime.setText("\u4eca\u5929");
        reqSearchResult();
    }

    /**
     * In this direction the current district fills the destination id, while the label set on
     * mDepart shows the district's name.
     */
    private void initEntryHasOrderToSZ() {
        String currentDistrict = mLocationPrefs.getCurrentDepartLocationInfo().getCurrentDistrict();
        mDestination.setText("\u5168\u90e8");
        mDepart.setText(currentDistrict);
        destinationId = mOverAllConfig.matchCustomerAddressId(currentDistrict);
        departureId = null;
        start_time = DateUtils.getLong2Str();
        mStartTime.setText("\u4eca\u5929");
        reqSearchResult();
    }

    /**
     * Fills the ids only, with no request. The caller then shows the preloaded orders under these
     * labels.
     */
    private void initEntryHasOrder() {
        mDestination.setText("\u5168\u90e8");
        start_time = DateUtils.getLong2Str();
        mStartTime.setText("\u4eca\u5929");
        String currentDistrict = mLocationPrefs.getCurrentDepartLocationInfo().getCurrentDistrict();
        departureId = mOverAllConfig.matchCustomerAddressId(currentDistrict);
        destinationId = mOverAllConfig.getDefaultHKId();
        mDepart.setText(currentDistrict);
    }

    /**
     * Both the adapter and the dialog are created once. Selections index into the address list
     * read on that first call, so later changes to the stored list are not seen.
     */
    private void showHKAddressDialog() {
        final List<ConfigModel.HKAddress> hkAddresses = OverallPrefs.getInstance().getHKAddresses();
        if (mDialog_HK_Address == null) {
            if (adapter == null)
                adapter = new HKAddressAdapter(getActivity(), hkAddresses);
            mDialog_HK_Address = new MaterialDialog.Builder(getActivity())
                    .title(R.string.message_select_hk_destination_dialog)
                    .adapter(adapter, new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            ConfigModel.HKAddress model = hkAddresses.get(which);
                            destinationInfo = model;
                            // The HK choice fills destinationId towards HK, and departureId and the
                            // search coordinates in the reverse direction. Either way it is shown
                            // in mDestination.
                            if (position == 0) {
                                // addressInfo is replaced only for the non-zero position, which is
                                // the case where reqSearchResult takes its coordinates from it.
                                destinationId = destinationInfo.address_id;
                            } else {
                                departureId = destinationInfo.address_id;
                                addressInfo = destinationInfo;
                            }
                            mDestination.setText(model.address_name);
                            reSetPage();
                            reqSearchResult();
                            mDialog_HK_Address.dismiss();
                        }
                    })
                    .autoDismiss(true)
                    .negativeColor(getActivity().getResources().getColor(R.color.lightOrange))
                    .negativeText(R.string.button_cancel)
                    .show();

            mDialog_HK_Address.getTitleView().setTextSize(15);
        }
        mDialog_HK_Address.show();

    }

    /**
     * Must run before a new search whose results should replace the list rather than extend it.
     */
    private void reSetPage() {
        currentPage = 1;
        isRefresh = true;
    }

    private void onListRequestFailed() {
        mRefreshLayout.setRefreshing(false);
        // Only a failed load-more steps back. Example: the fetch for page 3 fails, currentPage
        // returns to 2, and the next scroll to the end asks for page 3 again. A failed refresh
        // stays on page 1.
        if (!isRefresh && currentPage > 1) {
            currentPage--;
        }
    }

    /**
     * Built once like the HK dialog, but the title size is set again on every opening.
     */
    private void showSZAddressDialog() {
        final List<ConfigModel.SZAddress> szAddresses = OverallPrefs.getInstance().getSZAddresses();
        if (mSZAddressDialog == null) {
            if (szAddressAdapter == null)
                szAddressAdapter = new SZAddressAdapter(getActivity(), szAddresses);
            mSZAddressDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.message_select_sz_departure_dialog)
                    .adapter(szAddressAdapter, new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            ConfigModel.SZAddress model = szAddresses.get(which);
                            departurePlaceInfo = model;
                            // An SZ choice is the departure for position 0 and the destination
                            // otherwise. Either way it is shown in mDepart.
                            if (position == 0) {
                                departureId = departurePlaceInfo.address_id;
                            } else {
                                destinationId = departurePlaceInfo.address_id;
                            }
                            mDepart.setText(model.address_name);
                            mSZAddressDialog.dismiss();
                            reSetPage();
                            reqSearchResult();
                        }
                    })
                    .autoDismiss(true)
                    .negativeColor(getActivity().getResources().getColor(R.color.lightOrange))
                    .negativeText(R.string.button_cancel)
                    .show();
        }
        mSZAddressDialog.getTitleView().setTextSize(15);
        mSZAddressDialog.show();
    }

    /**
     * Sends one search with the current ids, start_time, istohk and currentPage. The handlers then
     * update the list and the paging state.
     */
    private void reqSearchResult() {
        double latitude;
        double longitude;
        // For istohk "1" the device location is always used. Otherwise the chosen HK address's
        // coordinates are used when one is set, and the device location only when it is not.
        if (istohk.equals("1")) {
            latitude = mLocationPrefs.getMyLocationLatLng().latitude;
            longitude = mLocationPrefs.getMyLocationLatLng().longitude;
        } else {
            if (addressInfo != null) {
                latitude = Double.valueOf(addressInfo.latitude);
                longitude = Double.valueOf(addressInfo.longitude);
            } else {
                latitude = mLocationPrefs.getMyLocationLatLng().latitude;
                longitude = mLocationPrefs.getMyLocationLatLng().longitude;
            }
        }
        // The spinner is shown before every request. Each answer or error hides it again; a failed
        // next page steps the page back, so the next scroll asks for it again.
        mRefreshLayout.setRefreshing(true);
        // Every value goes over as a string. Example: page 2 becomes "2", and a latitude of 22.5
        // becomes "22.5". A null departureId or destinationId is passed unchanged.
        Observable<CarpoolSearchResult> carpoolSearchResultObservable = mCarPoolApi.searchCarpoolOrder(latitude + "",
                longitude + "", departureId, destinationId, start_time, istohk, currentPage + "");
        // subscribeOn puts the request on the io scheduler, and observeOn delivers every callback
        // on the main thread, so the handlers can touch views directly.
        carpoolSearchResultObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                subscribe(new NetSubscriber<CarpoolSearchResult>(getActivity()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onListRequestFailed();
                    }

                    @Override
                    protected void onFail(CarpoolSearchResult carpoolSearchResult) {
                        super.onFail(carpoolSearchResult);
                        onListRequestFailed();
                    }

                    @Override
                    protected void onSuccess(CarpoolSearchResult carpoolSearchResult) {
                        mRefreshLayout.setRefreshing(false);
                        // An empty page marks the end of the results but is still passed on. On a
                        // refresh that clears the list and shows the empty view.
                        if (carpoolSearchResult.data.size() == 0) {
                            isHasMoreData = false;
                        }
                        inflateListData(carpoolSearchResult.data);
                    }
                });
    }

}
