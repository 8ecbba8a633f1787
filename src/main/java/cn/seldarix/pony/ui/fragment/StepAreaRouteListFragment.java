/*
 * Shows one tab of mainland bus cities as a pull-to-refresh list, and a tap opens the travel-date
 * screen for a route between the tapped city and the Hong Kong city. onCreateView binds the views,
 * and then initRefreshView installs the decoration and listeners and makes the first request. Each
 * successful response goes through inflateListData, which fills the data list and creates the
 * adapter once. The tab position from the arguments decides which end of the route the tapped city
 * is. Pull-to-refresh and reaching near the list end both call reqRouteList again.
 */
package cn.seldarix.pony.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.SelectBusGoingDateActivity;
import cn.seldarix.pony.ui.activities.StepAreaRouteActivity;
import cn.seldarix.pony.ui.adapter.BusCitiesAdapter;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.utils.StraightenOutData;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StepAreaRouteListFragment extends BaseFragment {
    /**
     * Argument key for the tab position; newInstance writes it and onCreate reads it.
     */
    private static String POSITION="POSITION";

    /**
     * Rows shown by the adapter; inflateListData appends each response here, clearing the list
     * first when isRefresh is set.
     */
    private ArrayList<BusOpenedCityModel.Cities> data=new ArrayList<BusOpenedCityModel.Cities>();
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * When true, the next response replaces the rows instead of being appended, and no scroll to
     * the old end happens.
     */
    private boolean isRefresh=false;
    private BusCitiesAdapter mListAdapter;
    /**
     * Page counter, reset to 1 by reSetPage and raised by the load-more check.
     */
    private int currentPage;
    /**
     * Index of the last visible row, updated on every scroll and read when scrolling stops.
     */
    private  int lastVisibleItem;
    /**
     * Tab index: 0 makes the tapped city the departure, and any other value makes it the
     * destination.
     */
    private int position;
    /**
     * Latest full response; the row click handler reads the Hong Kong city and the address data
     * from it.
     */
    private BusOpenedCityModel mBusAllDate;
    /**
     * Gates the load-more check; it is set true on pull-to-refresh and false when a response has
     * no mainland cities.
     */
    private boolean isHasMoreData;


    /**
     * Create the fragment through this factory so that onCreate finds the position argument;
     * without arguments getArguments() returns null and onCreate fails.
     */
    public static Fragment newInstance(int position) {
        StepAreaRouteListFragment f = new StepAreaRouteListFragment();
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position=getArguments().getInt(POSITION);
    }

    /**
     * Marks the next response as a fresh first page.
     */
    private void reSetPage() {
        currentPage=1;
        isRefresh=true;
    }

    private void initRefreshView() {

        // Only the top offset is set: 30 px for every row and 10 px for the first one.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),1){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top=30;
                if(parent.getChildPosition(view)==0){
                    outRect.top=10;
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light,android.R.color.holo_green_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so that the response replaces the list.
                reSetPage();
                reqRouteList();
                isHasMoreData=true;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more once scrolling stops with the last visible row exactly three before
                // the end. With 20 rows, index 17 gives 17 + 3 = 20; stopping at index 18 or 19
                // does not match.
                if (isHasMoreData&&mListAdapter!=null&&newState == RecyclerView.SCROLL_STATE_IDLE
                       &&  lastVisibleItem+3 == mListAdapter.getItemCount()) {
                    isRefresh=true;
                    currentPage++;
                    reqRouteList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while row 0 is completely visible, so the
                // gesture cannot start while the list is scrolled down.
                mRefreshLayout.setEnabled(((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                lastVisibleItem = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        // First load, made as soon as the listeners are in place.
        reqRouteList();
    }

    private void reqRouteList() {




        Observable<BusOpenedCityModel> busOpenedCities = mBusService.getBusOpenedCities();
        // The request runs on an IO thread and the result arrives on the main thread, where the
        // views are touched.
        busOpenedCities.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<BusOpenedCityModel>(getActivity()) {

            @Override
            protected void onSuccess(BusOpenedCityModel busOpenedCityModel) {
                // Stops the refresh spinner and then stores the back flag, where any value other
                // than "0" means enabled.
                mRefreshLayout.setRefreshing(false);
                mOverAllConfig.setIsBackEnable(busOpenedCityModel.data.back_enable .equals( "0")?false:true);
                // Stored before inflateListData so that the click handler created there can read
                // it.
                mBusAllDate = busOpenedCityModel;
                if(busOpenedCityModel.data.city_mainland.size()==0){
                    isHasMoreData=false;
                }
                inflateListData(busOpenedCityModel.data.city_mainland);
            }
        });
    }



    private void inflateListData(List<BusOpenedCityModel.Cities> list) {
        // Row count before this response, used as the scroll target so the list moves to the first
        // new row.
        int originPosition = data.size();
        if(isRefresh){
            data.clear();
        }

        data.addAll(list);
        // The adapter is built once, together with the click handler; later responses only notify
        // it.
        if(mListAdapter==null){
            mListAdapter=new BusCitiesAdapter(getActivity(),data,position,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The row's city comes from the clicked view's tag, and address lists are
                    // built for both the tapped city and the Hong Kong city.
                    final BusOpenedCityModel.Cities tag = (BusOpenedCityModel.Cities) v.getTag();
                    ArrayList<BusOpenedCityModel.Address> address = StraightenOutData.straightenBusFilterAddress(tag.city_id,mBusAllDate.data);
                    ArrayList<BusOpenedCityModel.Address> hkAddress=StraightenOutData.straightenBusFilterAddress(mBusAllDate.data.city_hk.city_id,mBusAllDate.data);
                    final Bundle bundle=new Bundle();
                    // Tab 0 routes from the tapped city to Hong Kong; other tabs route from Hong
                    // Kong to the tapped city, with the two address lists swapped to match.
                    if(position==0){
                        bundle.putParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS, address);
                        bundle.putParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS, hkAddress);
                        bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_ID, tag.city_id);
                        bundle.putString(HawkUtils.PREF_BUS_DESTINATION_ID, mBusAllDate.data.city_hk.city_id);
                        bundle.putInt(HawkUtils.PREF_MODE_GOING_DATE, SelectBusGoingDateActivity.MODE_NORMAL);
                    }else{
                        bundle.putParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS, hkAddress);
                        bundle.putParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS, address);
                        bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_ID, mBusAllDate.data.city_hk.city_id);
                        bundle.putString(HawkUtils.PREF_BUS_DESTINATION_ID, tag.city_id);
                        bundle.putInt(HawkUtils.PREF_MODE_GOING_DATE, SelectBusGoingDateActivity.MODE_NORMAL);
                    }

                    bundle.putInt(HawkUtils.PREF_ROUTE_TAB_POSITION,position);

                    // "0" opens the date screen at once; any other value expands the row so the
                    // user chooses a package or normal ticket first.
                    if(tag.package_valid.equals("0")){
                        ((StepAreaRouteActivity)getActivity()).navigationActivity(SelectBusGoingDateActivity.class, bundle);

                    }else{
                        final ExpandableLinearLayout expandableLinearLayout = (ExpandableLinearLayout)( v.findViewById(R.id.expandableLayout));
                        expandableLinearLayout.toggle();
                        // Both buttons reuse the bundle built above and add only the
                        // package-ticket flag, "1" or "0". Each click on the row sets these
                        // listeners again, replacing the earlier ones.
                        expandableLinearLayout.findViewById(R.id.packageTicket).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString(HawkUtils.PREF_IS_PACKAGE_TICKET,"1");
                                ((StepAreaRouteActivity)getActivity()).navigationActivity(SelectBusGoingDateActivity.class, bundle);
                            }
                        });
                        expandableLinearLayout.findViewById(R.id.normalTicket).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bundle.putString(HawkUtils.PREF_IS_PACKAGE_TICKET,"0");
                                ((StepAreaRouteActivity)getActivity()).navigationActivity(SelectBusGoingDateActivity.class,bundle);
                            }
                        });
                    }


                }
            });
        }else{
            mListAdapter.notifyDataSetChanged();
        }

        // On the first load originPosition is 0, so this scrolls to the top.
        if(!isRefresh){
            mRecyclerView.smoothScrollToPosition(originPosition);
        }
        mRecyclerView.setAdapter(mListAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = View.inflate(getActivity(), R.layout.fragment_step_area_list, null);
        // Views must be bound before initRefreshView, which uses both fields and starts the first
        // request.
        ButterKnife.bind(this, layout);
        initRefreshView();
        return layout;
    }
}
