/*
 * Shows the hotel list for the shared search condition held by HotelSearchManager and reruns the
 * search whenever the condition changes here. Three drop-down lists (price, star rating and other
 * options) each write their picked value into the condition, relabel their tab and search again.
 * Typing in the keyword box, pulling to refresh and a ChangeDateInHotelListEvent on the EventBus
 * also call searchHotel. searchHotel shows a loading view, asks the manager for results, then
 * refills one list shared with the adapter, building the adapter on the first result and only
 * refreshing it afterwards.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelSearchResult;
import cn.seldarix.pony.event.ChangeDateInHotelListEvent;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.adapter.HotelListAdapter;
import cn.seldarix.pony.ui.adapter.ListDropDownAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.ui.widget.DropDownMenu;
import cn.seldarix.pony.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 酒店列表界面
 */

public class HotelListActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.txtStartDate)
    TextView txtStartDate;
    @BindView(R.id.txtEndDate)
    TextView txtEndDate;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.edtSearchHotels)
    ClearEditText edtSearchHotels;

    /**
     * Default tab labels, in the same order as popupViews; choosing row 0 of a list puts the
     * matching label back on its tab.
     */
    private String headers[] = {"价格/不限", "星级/不限", "其他"};

    /**
     * One popup list per tab; DropDownMenu pairs them with headers by position.
     */
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter priceAdapter;
    private ListDropDownAdapter rateAdapter;
    private ListDropDownAdapter othersAdapter;
    private RecyclerView recyclerView;
    /**
     * Result rows owned here and handed to the adapter once; they are cleared and refilled in
     * place, never replaced, so the adapter keeps seeing new results.
     */
    private List<HotelSearchResult.DataBean.HotelsBean> dataSource;
    private HotelListAdapter adapter;
    private HotelSearchManager instance;
    private HotelSearchManager.FilterCondition filterCondition;
    /**
     * Label arrays; each matching *Value array holds the value sent for the label at the same
     * index, so each pair must have equal length.
     */
    private String[] filterPrice;
    private String[] filterRate;
    private String[] filterOthers;
    private String keyWord;
    private String[] filterPriceValue;
    private String[] filterRateValue;
    private String[] filterOthersValue;
    private SwipeRefreshLayout swipeLayout;
    private TextView loading;


    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hotel_list;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Registers this screen so onChangeDateInfo receives ChangeDateInHotelListEvent.
        EventBus.getDefault().register(this);
        dataSource = new ArrayList<>();

        // Every edit to the keyword box runs afterTextChanged, which starts a new search.
        edtSearchHotels.addTextChangedListener(this);

        instance = HotelSearchManager.getInstance(hotelServices);
        // Kept for the drop-down handlers, which write price, star and breakfast values into this
        // condition.
        filterCondition = instance.getFilterCondition();
        filterPrice = getResources().getStringArray(R.array.hotel_list_filter_price);
        filterPriceValue = getResources().getStringArray(R.array.hotel_list_filter_price_value);
        filterRate = getResources().getStringArray(R.array.hotel_list_filter_rate);
        filterRateValue = getResources().getStringArray(R.array.hotel_list_filter_rate_value);
        filterOthers = getResources().getStringArray(R.array.hotel_list_filter_others);
        filterOthersValue = getResources().getStringArray(R.array.hotel_list_filter_others_value);

        final ListView priceView1 = new ListView(this);
        priceView1.setDividerHeight(0);
        priceAdapter = new ListDropDownAdapter(this, Arrays.asList(filterPrice));
        priceView1.setAdapter(priceAdapter);

        final ListView starRate = new ListView(this);
        starRate.setDividerHeight(0);
        rateAdapter = new ListDropDownAdapter(this, Arrays.asList(filterRate));
        starRate.setAdapter(rateAdapter);

        final ListView others = new ListView(this);
        others.setDividerHeight(0);
        othersAdapter = new ListDropDownAdapter(this, Arrays.asList(filterOthers));
        others.setAdapter(othersAdapter);

        priceView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                priceAdapter.setCheckItem(i);
                mDropDownMenu.setTabText(i == 0 ? headers[0] : filterPrice[i]);
                // The price value is split at the comma into a lower and an upper bound; a value
                // such as "100,300" gives price_from "100" and price_to "300". Each entry must
                // contain a comma, or index 1 is out of range.
                filterCondition.setPrice_from(filterPriceValue[i].split(",")[0]);
                filterCondition.setPrice_to(filterPriceValue[i].split(",")[1]);
                searchHotel();
                mDropDownMenu.closeMenu();
            }
        });
        starRate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                rateAdapter.setCheckItem(i);
                mDropDownMenu.setTabText(i == 0 ? headers[1] : filterRate[i]);
                // The star value is passed through whole as the string at the same index, with no
                // splitting.
                filterCondition.setStar(filterRateValue[i]);
                searchHotel();
                mDropDownMenu.closeMenu();

            }
        });
        others.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                othersAdapter.setCheckItem(i);
                mDropDownMenu.setTabText(i == 0 ? headers[2] : filterOthers[i]);
                // The other-options list sets only the breakfast type on the condition.
                filterCondition.setBreakfast_type(filterOthersValue[i]);
                searchHotel();
                mDropDownMenu.closeMenu();
            }
        });

        // Added in tab order (price, star, other) so they line up with headers.
        popupViews.add(priceView1);
        popupViews.add(starRate);
        popupViews.add(others);


        View contentView = View.inflate(this, R.layout.layout_hotel_list, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Replaces the decoration's offsets with a 20-pixel gap above each item except the first,
        // which sits flush at the top.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 20;
                if (parent.getChildPosition(view) == 0)
                    outRect.top = 0;
            }
        });
        swipeLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh repeats the search with the condition unchanged.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchHotel();

            }
        });

        // One text view serves both the searching message and the empty-result message.
        loading = (TextView) contentView.findViewById(R.id.loading);

        // Builds the tabs from headers and popupViews and places contentView below them.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // Initial search; it must come after swipeLayout, loading and recyclerView are assigned,
        // since searchHotel uses all three.
        searchHotel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The date labels are refreshed on each resume from the condition's start and end dates.
        txtStartDate.setText("住 " + DateUtils.convert2HotelShowDateInList(instance.getFilterCondition().getStartDate()));
        txtEndDate.setText("退 " + DateUtils.convert2HotelShowDateInList(instance.getFilterCondition().getEndDate()));

    }

    @OnClick({R.id.date, R.id.left_layout})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.date:
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.HOTEL_DATE_SELECTOR, SelectDateInHotelActivity.DateSelectorMode.SEARCH);
                startActivity(SelectDateInHotelActivity.class, bundle);
                break;
            case R.id.left_layout:
                // left_layout closes this screen; as the last case it needs no break.
                finish();
        }
    }

    private void searchHotel() {
        // Puts the loading message in place of the list and starts the refresh spinner; onSuccess
        // reverses both.
        showLoadingHotelListView();
        swipeLayout.setRefreshing(true);
        instance.searchHotels(this, new HotelSearchManager.onRequestHotelsSuccessListener() {
            @Override
            public void onSuccess(HotelSearchResult entity) {
                swipeLayout.setRefreshing(false);
                // Shows the list first; showEmptyHotelListView below switches back to the message
                // when there are no hotels.
                loading.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                dataSource.clear();
                dataSource.addAll(entity.getData().getHotels());

                String star_rating = entity.getData().getStar_rating();
                showEmptyHotelListView(entity.getData().getHotels());
                // A missing star_rating reaches the adapter as "0".
                if (star_rating == null)
                    star_rating = "0";

                // The adapter is built only on the first result; later results just update its
                // star rating and redraw from dataSource.
                if (adapter == null) {
                    adapter = new HotelListAdapter(mContext, dataSource, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each row's view carries its HotelsBean as the tag; the detail screen
                            // receives both its hotel_id and the whole bean.
                            HotelSearchResult.DataBean.HotelsBean entity = (HotelSearchResult.DataBean.HotelsBean) view.getTag();
                            Bundle bundle = new Bundle();
                            bundle.putString(HawkUtils.HOTEL_ID, entity.getHotel_id());
                            bundle.putSerializable(HawkUtils.HOTEL_BEAN, entity);
                            startActivity(HotelDetailActivity.class, bundle);
                        }
                    }, star_rating);
                    recyclerView.setAdapter(adapter);

                } else {
                    adapter.setStarRating(star_rating);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showEmptyHotelListView(List<HotelSearchResult.DataBean.HotelsBean> hotels) {
        // Only an empty list changes the view; with results the visible list is left as it is. The
        // loading drawable is removed so only the message shows.
        if (hotels.size() == 0) {
            loading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            loading.setText("没有找到符合条件的酒店");
            loading.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    private void showLoadingHotelListView() {
        loading.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_loading, 0, 0);
        loading.setText("正在搜索...");
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    /**
     * Reruns the search whenever a ChangeDateInHotelListEvent is posted.
     */
    @Subscribe
    public void onChangeDateInfo(ChangeDateInHotelListEvent event) {
        searchHotel();
    }

    @Override

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the box stores an empty keyword and still searches.
        keyWord = editable.toString();
        instance.getFilterCondition().setHotel_keyword(keyWord);
        searchHotel();
    }
}
