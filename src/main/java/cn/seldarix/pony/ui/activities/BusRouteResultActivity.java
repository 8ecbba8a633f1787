/*
 * Shows a paged list of bus routes for one search day, filtered by departure stop, destination
 * stop and departure time. initViews reads the intent extras, builds the time options, installs
 * the scroll listener and makes the first request. Day buttons, date events, filter picks and
 * scrolling to the bottom all call reqSearchResult, and isRefresh decides whether the list is
 * reset or a page is appended. mRequestSeq lets replies from superseded refreshes be dropped. One
 * PopupWindow is reused for all three filter types; it shares filterOfAddress with its adapter and
 * shares currntClickedFilterType with the item click handler.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.data.bus.model.BusRouteInfoModel;
import cn.seldarix.pony.data.bus.model.ChangeBusGoingDate;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.adapter.BusConditionFilterAdapter;
import cn.seldarix.pony.ui.adapter.BusConditionFilterResultAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.ui.widget.NewtonCradleLoading;
import cn.seldarix.pony.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BusRouteResultActivity extends BaseActivity {


    @BindView(R.id.filter_depature)
    RelativeLayout filterDepature;

    @BindView(R.id.filter_destination)
    RelativeLayout filterDestination;

    @BindView(R.id.filter_date)
    RelativeLayout filterDate;
    @BindView(R.id.searchDate)
    TextView mSearchDate;

    @BindView(R.id.mask)
    FrameLayout mMask;

    @BindView(R.id.preDay)
    TextView mPreDay;

    @BindView(R.id.nextDay)
    TextView mNextDay;

    @BindView(R.id.tvDepartureFilter)
    TextView tvDepartureFilter;

    @BindView(R.id.tvDestinationFilter)
    TextView tvDestinationFilter;

    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;


    @BindView(R.id.loadingView)
    NewtonCradleLoading loadingView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.emptyLayout)
    LinearLayout mEmptyLayout;

    /**
     * Departure stop options from the intent, copied into filterOfAddress when the departure
     * filter (type 1) opens.
     */
    private ArrayList<BusOpenedCityModel.Address> mFilterAddress;

    /**
     * Destination stop options from the intent, copied into filterOfAddress when the destination
     * filter (type 2) opens.
     */
    private ArrayList<BusOpenedCityModel.Address> mHKFilterAddress;

    /**
     * Time options built in initViews from a string array; the city_id of the picked entry becomes
     * filterHours.
     */
    private ArrayList<BusOpenedCityModel.Address> scheduleTimeList = new ArrayList<>();

    private PopupWindow popup;

    private View popView;


    private BusConditionFilterAdapter busConditionFilterAdapter;

    private String cityId;

    private String mDestinationCityId;


    /**
     * Date from the intent, used only to seed mCurrentMillisecond.
     */
    private Date date;
    /**
     * Search day in milliseconds. The day buttons move it by one day, and a ChangeBusGoingDate
     * event replaces it.
     */
    private long mCurrentMillisecond;

    /**
     * Backing list of the single popup adapter, cleared and refilled on each opening. addAll
     * copies references, so selection flags set through it stay on the source items of each filter
     * type.
     */
    private ArrayList<BusOpenedCityModel.Address> filterOfAddress = new ArrayList<>();

    private String[] bus_filter_schedule_time;
    /**
     * Time of day appended after a space to the date string in every request, until a time option
     * replaces it.
     */
    private String filterHours = "00:00";

    private BusConditionFilterResultAdapter mAdapter;

    /**
     * Null means no departure filter, and the request then sends a null id.
     */
    private BusOpenedCityModel.Address mDepartureAddress;

    /**
     * Null means no destination filter, and the request then sends a null id.
     */
    private BusOpenedCityModel.Address mDestinationAddress;

    /**
     * Only the value "1" is forwarded to the request; any other value, or null, is sent as null.
     */
    private String isPackageTicket;
    /**
     * Taken once in initViews from the current clock time, not from the start of the day.
     */
    private long todayMilliseconds;
    private long mLimitMillisecoonds; //最远查询到15天之后

    /**
     * 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms.
     */
    private long fifteenDayMilliseconds = 15 * 24 * 60 * 60 * 1000l; //15天时间

    /**
     * True means the next request resets to page 1, clears the list, shows the loading view and
     * bumps mRequestSeq; false means the next page is appended.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent with each request. It advances only when a reply brings at least one item.
     */
    private int currentPage = 1; //分页加载用
    private boolean mIsLoadingMore = false;
    /**
     * Generation counter for refreshes. Load-more requests reuse the current value instead of
     * bumping it.
     */
    private int mRequestSeq = 0;

    int lightOrange;
    int darkBlack;
    int disableGrey;

    private List<BusRouteInfoModel.DataBean> mDataSource = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        lightOrange = getResources().getColor(R.color.lightOrange);
        darkBlack = getResources().getColor(R.color.darkBlack);
        disableGrey = getResources().getColor(R.color.grey300);

        EventBus.getDefault().register(this);

        // These lists must be present before a filter is opened, because showFilterPopupWindow
        // passes them straight to addAll.
        mFilterAddress = getIntent().getExtras().getParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS);
        mHKFilterAddress = getIntent().getExtras().getParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS);
        cityId = getIntent().getExtras().getString(HawkUtils.PREF_BUS_DEPARTURE_ID);
        mDestinationCityId = getIntent().getExtras().getString(HawkUtils.PREF_BUS_DESTINATION_ID);
        date = (Date) getIntent().getExtras().getSerializable(HawkUtils.BUS_DEPARTURE_DATE);
        isPackageTicket = getIntent().getExtras().getString(HawkUtils.PREF_IS_PACKAGE_TICKET);


        //限制最远可查询到15天之后的车次
        todayMilliseconds = new Date().getTime();
        // Latest searchable moment: now plus 15 days. confirmPreNextDayEnable uses it to decide
        // whether the next-day button is enabled.
        mLimitMillisecoonds = todayMilliseconds + fifteenDayMilliseconds;

        bus_filter_schedule_time = getResources().getStringArray(R.array.bus_filter_schedule_time);
        for (int i = 0; i < bus_filter_schedule_time.length; i++) {
            // Each entry is split on its comma into two fields of an Address, with "0" as the
            // first argument and unselected as the start state.
            scheduleTimeList.add(new BusOpenedCityModel.Address("0", bus_filter_schedule_time[i].split(",")[0], bus_filter_schedule_time[i].split(",")[1], false));
        }

        // Puts a 20 px gap above every item except the first one.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 20;
                if (parent.getChildPosition(view) == 0)
                    outRect.top = 0;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The flag stops repeated requests while a load-more is in flight. It is cleared
                // when the reply or an error arrives.
                if (!mIsLoadingMore) {
                    // Only downward scrolls can trigger a load-more.
                    if (dy > 0) {
                        int lastVisibleItem = getLastVisiblePosition();
                        //是否滑到底部
                        if (mAdapter != null) {
                            // The bottom has been reached when the last visible position is the
                            // final index, e.g. position 9 with 10 items.
                            if (lastVisibleItem + 1 == mAdapter.getItemCount()) {
                                setLoadingMore(true);
                                // 标记是否刷新：true 是刷新；false 是加载更多
                                isRefresh = false;
                                reqSearchResult();

                            }
                        }
                    }
                }
            }
        });

        // Seeds the search day from the intent date before the first date label and request.
        mCurrentMillisecond = date.getTime();
        reloadSearchDate();
        reqSearchResult();

    }

    private void reloadSearchDate() {
        mSearchDate.setText(DateUtils.getLong2Str(mCurrentMillisecond));
        confirmPreNextDayEnable();
    }


    public void setLoadingMore(boolean loadingMore) {
        mIsLoadingMore = loadingMore;
    }


    private void reqSearchResult() {

        // Refresh path: go back to page 1 and start a new generation, so replies to older requests
        // are dropped.
        if (isRefresh) {
            loading(true);
            currentPage = 1;
            mRequestSeq++;
        }
        // Stale-reply guard. Example: a load-more captures seq 3, then the user taps next day and
        // seq becomes 4; the load-more's reply still carries 3 and is ignored.
        final int requestSeq = mRequestSeq;

        // Tab position 0 is sent as "1"; every other position is sent as "0".
        int routeTabPosition = getIntent().getExtras().getInt(HawkUtils.PREF_ROUTE_TAB_POSITION);

        // The date argument is the getLong2StrWithSixHours string for the search day, then a
        // space, then filterHours.
        mBusService.busRouteFilterResult(cityId, mDestinationCityId, DateUtils.getLong2StrWithSixHours(mCurrentMillisecond) + " " + filterHours, mDepartureAddress == null ? null : mDepartureAddress.id, mDestinationAddress == null ? null : mDestinationAddress.id, routeTabPosition == 0 ? "1" : "0", isPackageTicket == null ? null : isPackageTicket.equals("1") ? "1" : null, currentPage + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A stale error must not hide the loading view of the newer request.
                        if (requestSeq != mRequestSeq)
                            return;
                        loading(false);
                        setLoadingMore(false);
                    }
                })
                .subscribe(new NetSubscriber<BusRouteInfoModel>(mContext) {
                    @Override
                    protected void onSuccess(BusRouteInfoModel busRouteInfoModel) {
                        if (requestSeq != mRequestSeq)
                            return;
                        loading(false);
                        setLoadingMore(false);
                        List<BusRouteInfoModel.DataBean> data = busRouteInfoModel.getData();
                        // isRefresh is read when the reply arrives, not when the request was sent.
                        if (isRefresh)
                            mDataSource.clear();
                        mDataSource.addAll(data);


                        updateViewPagerAdapter();
                        // An empty page leaves currentPage as it is, so the next scroll to the
                        // bottom asks for the same page again.
                        if (data.size() > 0)
                            currentPage++;

                        // The empty layout reflects the whole accumulated list, not just the last
                        // page.
                        if (mDataSource.size() == 0) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                    }

                    // The adapter is created on the first successful reply and holds mDataSource
                    // itself, so later replies only need a notify.
                    private void updateViewPagerAdapter() {
                        if (mAdapter == null) {
                            mAdapter = new BusConditionFilterResultAdapter(mContext, mDataSource, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The adapter is expected to tag each row view with its
                                    // DataBean; that bean and the search day are passed to the
                                    // next screen.
                                    BusRouteInfoModel.DataBean tag = (BusRouteInfoModel.DataBean) v.getTag();
                                    bundle.putParcelable(HawkUtils.PREF_BUS_ADDRESS_INFO, tag);
                                    bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_DATE, DateUtils.getLong2StrWithSixHours(mCurrentMillisecond));
                                    startActivity(BusFillBaseInfoActivity.class, bundle, true);
                                }
                            });

                            mRecyclerView.setAdapter(mAdapter);


                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }

    /**
     * Showing the loader hides both the list and the empty layout. onSuccess shows the empty
     * layout again when the list is empty.
     */
    private void loading(boolean show) {
        if (show) {
            loadingView.start();
        } else {
            loadingView.stop();
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);

    }


    /**
     * Returns the last visible adapter position for whichever layout manager the list uses; the
     * scroll listener compares it with the item count.
     */
    private int getLastVisiblePosition() {
        int position;
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        } else if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            // A staggered grid reports one last position per span, and the largest of them is
            // used.
            int[] lastPositions = new int[layoutManager.getSpanCount()];
            layoutManager.findLastVisibleItemPositions(lastPositions);
            position = getMaxPosition(lastPositions);
        } else {
            // For any other layout manager, the last item is treated as visible.
            position = mRecyclerView.getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    private int getMaxPosition(int[] positions) {
        // An empty array returns Integer.MIN_VALUE.
        int maxPosition = Integer.MIN_VALUE;
        for (int pos : positions) {
            maxPosition = Math.max(maxPosition, pos);
        }
        return maxPosition;
    }

    @OnClick({R.id.filter_depature, R.id.filter_destination, R.id.filter_date, R.id.mask, R.id.searchDate, R
            .id.preDay, R.id.nextDay})
    public void doClick(View v) {
        switch (v.getId()) {
            // Tapping the mask fades it out and closes the popup if it is open.
            case R.id.mask:
                brightWindow();
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                break;
            case R.id.filter_depature:
                changeSelectColor(tvDepartureFilter);
                currntClickedFilterType = 1;
                showFilterPopupWindow(v, 1);
                break;
            case R.id.filter_destination:
                changeSelectColor(tvDestinationFilter);
                currntClickedFilterType = 2;
                showFilterPopupWindow(v, 2);
                break;
            case R.id.filter_date:
                // Marks the next request as a refresh before the time popup opens.
                isRefresh = true;
                changeSelectColor(tvDateFilter);
                currntClickedFilterType = 3;
                showFilterPopupWindow(v, 3);
                break;

            // Opens the date picker; the chosen date comes back through the ChangeBusGoingDate
            // event handled in onEventMainThread.
            case R.id.searchDate:
                Bundle bundle = new Bundle();
                bundle.putInt(HawkUtils.PREF_MODE_GOING_DATE, SelectBusGoingDateActivity.MODE_CHANGE_TIME);
                bundle.putLong(HawkUtils.PREF_CURRENT_SELECTED_TIME, mCurrentMillisecond);
                startActivity(SelectBusGoingDateActivity.class, bundle);
                break;
            case R.id.preDay:
                // One day is 86,400,000 ms. The new day is shown, the button states are rechecked,
                // and a refresh is requested.
                mCurrentMillisecond = mCurrentMillisecond - 24 * 60 * 60 * 1000L;
                isRefresh = true;
                reloadSearchDate();
                reqSearchResult();
                break;
            case R.id.nextDay:
                mCurrentMillisecond = mCurrentMillisecond + 24 * 60 * 60 * 1000L;
                isRefresh = true;
                reloadSearchDate();
                reqSearchResult();
                break;
        }
    }

    /**
     * Highlights the icon and text of the tapped tab and resets the other two to their normal
     * icons and dark text.
     */
    private void changeSelectColor(TextView textView) {
        if (textView == tvDepartureFilter) {
            tvDepartureFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bus_depature_selected, 0, 0, 0);
            tvDestinationFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bus_destination, 0, 0, 0);
            tvDateFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_datetime, 0, 0, 0);
            textView.setTextColor(lightOrange);
            tvDestinationFilter.setTextColor(darkBlack);
            tvDateFilter.setTextColor(darkBlack);
        } else if (textView == tvDestinationFilter) {
            tvDepartureFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bus_depature, 0, 0, 0);
            tvDestinationFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_destination_seleted, 0, 0, 0);
            tvDateFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_datetime, 0, 0, 0);
            textView.setTextColor(lightOrange);
            tvDepartureFilter.setTextColor(darkBlack);
            tvDateFilter.setTextColor(darkBlack);

        } else if (textView == tvDateFilter) {
            tvDepartureFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bus_depature, 0, 0, 0);
            tvDestinationFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bus_destination, 0, 0, 0);
            tvDateFilter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_datetime_selected, 0, 0, 0);
            textView.setTextColor(lightOrange);
            tvDepartureFilter.setTextColor(darkBlack);
            tvDestinationFilter.setTextColor(darkBlack);
        }
    }

    /**
     * Which filter the popup is showing (1 departure, 2 destination, 3 time). The shared item
     * click handler reads it to know which filter to set.
     */
    private int currntClickedFilterType;

    private void showFilterPopupWindow(View v, int type) {
        dimWindow();
        // filterOfAddress is cleared and refilled for the requested type before the popup is shown
        // or its adapter is notified.
        filterOfAddress.clear();
        switch (type) {
            case 1://出发城市
                filterOfAddress.addAll(mFilterAddress);
                break;
            case 2://目的城市
                filterOfAddress.addAll(mHKFilterAddress);
                break;
            case 3://发车时间
                filterOfAddress.addAll(scheduleTimeList);
                break;
        }
        // The popup and its adapter are built only once, and the adapter is bound to
        // filterOfAddress. Later openings only refill that list and notify the adapter.
        if (popup == null) {
            popup = new PopupWindow(mContext);
            popView = getLayoutInflater().inflate(R.layout.include_filter_condition_list, null);
            initFilterAdapter(popView, type);

            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

            popView.setLayoutParams(param);
            popup.setContentView(popView);
            // Fixed height of 600 px at full width, anchored under the tapped tab.
            popup.setHeight(600);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Brightens only if the mask is still showing, so a dismiss started by a mask
                    // tap does not fade it a second time.
                    if (mMask != null && mMask.isShown()) {
                        brightWindow();
                    }
                }
            });
            // The popup neither takes focus nor handles outside touches, so it closes through the
            // mask tap or an item pick.
            popup.setOutsideTouchable(false);
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new BitmapDrawable());
        } else {
            busConditionFilterAdapter.notifyDataSetChanged();
        }
        popup.showAsDropDown(v);
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_bus_route_list);
    }


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_bus_route_result;
    }

    private void dimWindow() {
        // Fades the mask in to 0.6 alpha over 300 ms, only if it is not already showing.
        if (!mMask.isShown()) {
            mMask.setAlpha(0.0f);
            mMask.setVisibility(View.VISIBLE);
            mMask.animate().alpha(0.6f).setDuration(300).start();
        }

    }

    private void brightWindow() {
        // The mask is set to GONE right away rather than when the fade ends.
        mMask.animate().alpha(0.0f).setDuration(300).start();
        mMask.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(ChangeBusGoingDate changeDate) {
        // Date picked in the date picker screen. It replaces the search day and starts a refresh
        // from page 1.
        mCurrentMillisecond = changeDate.getDate().getTime();
        isRefresh = true;
        reloadSearchDate();
        reqSearchResult();
    }

    private void initFilterAdapter(View v, int type) {
        // This local variable finds the list inside the popup view and hides the activity's result
        // list field of the same name.
        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        busConditionFilterAdapter = new BusConditionFilterAdapter(mContext, filterOfAddress, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BusOpenedCityModel.Address tag = (BusOpenedCityModel.Address) v.getTag();

                isRefresh = true;
                currentPage = 1;

                if (currntClickedFilterType == 1) {
                    // Child 1 of the tab is made visible to mark that tab as having a chosen
                    // filter.
                    filterDepature.getChildAt(1).setVisibility(View.VISIBLE);
                    // An option with a null id clears the stop filter instead of setting it.
                    if (tag.id == null) {
                        mDepartureAddress = null;
                    } else {
                        mDepartureAddress = tag;
                    }
                } else if (currntClickedFilterType == 2) {
                    filterDestination.getChildAt(1).setVisibility(View.VISIBLE);
                    if (tag.id == null) {
                        mDestinationAddress = null;
                    } else {
                        mDestinationAddress = tag;
                    }
                } else if (currntClickedFilterType == 3) {
                    // For time options, the city_id field holds the text used as filterHours.
                    filterHours = tag.city_id;
                    filterDate.getChildAt(1).setVisibility(View.VISIBLE);
                }

                // Clears every option currently in filterOfAddress and then marks the tapped one,
                // so each list keeps at most one selection.
                clearSelectState();
                tag.setSelected(true);

                busConditionFilterAdapter.notifyDataSetChanged();
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                // isRefresh is true here, so this request fetches page 1 and replaces the list.
                reqSearchResult();

            }
        });
        mRecyclerView.setAdapter(busConditionFilterAdapter);
    }

    private void confirmPreNextDayEnable() {
        // With limit = now + 15 days: a day more than one day before the limit and later than now
        // enables both buttons. A day at or before now disables previous only. A day within one
        // day of the limit disables next. Example: now + 14.5 days leaves a gap of 0.5 day, so
        // next is disabled. A gap of exactly one day matches no branch, and the buttons keep their
        // previous state.
        if (mLimitMillisecoonds - mCurrentMillisecond > 24 * 60 * 60 * 1000L && mCurrentMillisecond > todayMilliseconds) {
            changePreNextDayStyle(true, true);
        } else if (mCurrentMillisecond < mLimitMillisecoonds && mCurrentMillisecond <= todayMilliseconds) {
            changePreNextDayStyle(false, true);
        } else {
            if (mLimitMillisecoonds - mCurrentMillisecond < 24 * 60 * 60 * 1000L && mCurrentMillisecond > todayMilliseconds) {
                changePreNextDayStyle(true, false);
            }
        }

    }

    /**
     * Disabled buttons are drawn grey and enabled ones dark.
     */
    private void changePreNextDayStyle(boolean isPreEnable, boolean isNextEnable) {
        mPreDay.setEnabled(isPreEnable);
        mPreDay.setTextColor(isPreEnable ? darkBlack : disableGrey);
        mNextDay.setEnabled(isNextEnable);
        mNextDay.setTextColor(isNextEnable ? darkBlack : disableGrey);
    }

    /**
     * Resets only the options currently in filterOfAddress, which are the source items of the open
     * filter type.
     */
    private void clearSelectState() {
        for (BusOpenedCityModel.Address address : filterOfAddress) {
            address.setSelected(false);
        }
    }
}
