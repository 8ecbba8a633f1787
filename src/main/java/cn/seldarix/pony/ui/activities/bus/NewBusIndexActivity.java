/*
 * Drives a bus search screen: the user picks departure and destination regions, then stations,
 * then a date, and a search opens NewBusRoutesActivity with the collected BusOrderInfo. initViews
 * inflates one panel into a single-page ViewPager, wires the panel's controls to doClickListener,
 * and loads regions asynchronously into three shared lists. Area and station picks all go through
 * one lazily built DialogPlus wheel whose confirm handler dispatches on the selectPickerType
 * field, writes into busOrderInfo, and, once both areas are set, calls getStations to fill the
 * station lists the picker later shows. check() blocks the search until all five choices exist.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.OrderTips;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.model.BusOrderInfo;
import cn.seldarix.pony.data.bus.model.BusRegion;
import cn.seldarix.pony.data.bus.model.BusStations;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.WheelView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewBusIndexActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Tags for the four picker modes. showPickerDialog stores one in selectPickerType, and both
     * the data choice and the confirm handler switch on it, so the values only need to be
     * distinct.
     */
    private static final int DEPARTURE_AREA = 0x30d;
    private static final int DESTINATION_AREA = 0x3d2;
    private static final int DEPARTURE_STATION = 0x2a3;
    private static final int DESTINATION_STATION = 0x189;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.orderTips)
    TextView mOrderTips;
    private View oneWayPanel;
    private View returnWayPanel;
    private View oneWayPanel1;
    private TextView dateValue;
    private Switch switchReturn;
    private LinearLayout stationsLayout;
    /**
     * Mode of the shared picker. It must be set before the picker's data is chosen and is read
     * again when confirm is tapped, since one confirm listener serves all four modes.
     */
    private int selectPickerType;
    /**
     * Created on the first showPickerDialog call and reused afterwards; later calls only swap its
     * wheel data.
     */
    private DialogPlus mPicker;
    private WheelView wheelView;
    TextView departureArea;
    TextView destinationArea;
    TextView departureStationValue;
    TextView destinationStationValue;
    private String departureDate;
    private int pos;
    View departureStation;
    View destinationStation;
    public boolean isReturn = false;

    class test implements WheelView.WheelObject{

        @Override
        public String getWheelName() {
            return null;
        }
    }
    List<View> arrayListView = new ArrayList<>();
    /**
     * Filled by the region request in initViews: entries whose in_mainland is "0" go to hkRegions,
     * all others go to mainLandRegions, and every entry also goes to regions. All three stay empty
     * until that request succeeds.
     */
    ArrayList<WheelView.WheelObject> mainLandRegions = new ArrayList<>();
    ArrayList<WheelView.WheelObject> hkRegions = new ArrayList<>();
    ArrayList<WheelView.WheelObject> regions = new ArrayList<>();
    /**
     * Station lists rebuilt by getStations for the current area pair; initStationPickerData hands
     * these same list objects to the picker.
     */
    ArrayList<WheelView.WheelObject> fromStation = new ArrayList<>();
    ArrayList<WheelView.WheelObject> toStation = new ArrayList<>();
    /**
     * Single holder of every choice on the screen. The pickers, the date dialog and the return
     * switch write into it, check() validates it, and search passes it on.
     */
    private BusOrderInfo busOrderInfo = new BusOrderInfo();
    /**
     * True when the most recently picked area, departure or destination, has in_mainland "0".
     * initPickerData uses it to offer the opposite side when only one area is set.
     */
    private boolean isAreaContainHk = false;
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";

    @Override
    protected void initViews() {
        super.initViews();
        // Fires the order-tips request first; its result only toggles mOrderTips, so it does not
        // depend on the panel setup below.
        getOrderTips();
        oneWayPanel = View.inflate(mContext, R.layout.item_new_bus_tab_panel_one_way, null);
        returnWayPanel = View.inflate(mContext, R.layout.item_new_bus_tab_panel_one_return_way, null);

        departureArea = (TextView) oneWayPanel.findViewById(R.id.departureArea);
        destinationArea = (TextView) oneWayPanel.findViewById(R.id.destinationArea);
        stationsLayout = (LinearLayout) oneWayPanel.findViewById(R.id.stationsLayout);
        departureStationValue = (TextView) oneWayPanel.findViewById(R.id.departureStationValue);
        destinationStationValue = (TextView) oneWayPanel.findViewById(R.id.destinationStationValue);
        dateValue = (TextView) oneWayPanel.findViewById(R.id.dateValue);
        switchReturn = (Switch) oneWayPanel.findViewById(R.id.switchReturn);

        departureArea.setOnClickListener(doClickListener);
        destinationArea.setOnClickListener(doClickListener);
        oneWayPanel.findViewById(R.id.departureStation).setOnClickListener(doClickListener);
        oneWayPanel.findViewById(R.id.destinationStation).setOnClickListener(doClickListener);
        oneWayPanel.findViewById(R.id.departureDate).setOnClickListener(doClickListener);
        oneWayPanel.findViewById(R.id.search).setOnClickListener(doClickListener);
        oneWayPanel.findViewById(R.id.reset).setOnClickListener(doClickListener);
        // Keeps the public isReturn flag and busOrderInfo in step with the switch.
        switchReturn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isReturn = b;
                busOrderInfo.setReturn(b);
            }
        });

        arrayListView.add(oneWayPanel);
        arrayListView.add(oneWayPanel);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages are keyed by their integer position: instantiateItem adds the view at that index
        // and returns the index, and isViewFromObject parses the key back, so key 0 matches
        // arrayListView.get(0). getCount limits the pager to one page.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == arrayListView.get(Integer.parseInt(object.toString()));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(arrayListView.get(position));
                return position;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(arrayListView.get(position));
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "粤港巴士";
            }
        });
        tabs.setupWithViewPager(viewPager);

        // Asynchronous: the region lists stay empty until this succeeds, so an area picker opened
        // earlier shows no entries.
        mBusService.bus2Regions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusRegion>(mContext) {
                    @Override
                    protected void onSuccess(BusRegion data) {
                        for (BusRegion.DataBean dataBean : data.getData()) {
                            if (dataBean.getIn_mainland().equals("0")) {
                                hkRegions.add(dataBean);
                            } else {
                                mainLandRegions.add(dataBean);
                            }
                            regions.add(dataBean);
                        }
                    }
                });
    }

    View.OnClickListener doClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clears the order and restores the area placeholder texts and the empty station
                // labels.
                case R.id.reset:
                    busOrderInfo.reset();
                    departureArea.setText("出发地点");
                    destinationArea.setText("到达地点");
                    departureStationValue.setText("");
                    destinationStationValue.setText("");
                    break;

                case R.id.search:
                    // Validation stops at the first missing choice and shows its prompt, so a
                    // search only starts once both areas, both stations and a date are set.
                    if (check()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(HawkUtils.PREF_BUS_OPTION, busOrderInfo);
                        bundle.putSerializable(HawkUtils.PREF_IS_RETURN_ROUTE, false);
                        bundle.putSerializable(HawkUtils.PREF_BUS_OPTION_IS_RETURN, pos);
                        // Passes the order together with a false return-route flag and the pos
                        // field.
                        startActivity(NewBusRoutesActivity.class, bundle);
                    }
                    break;

                case R.id.departureArea:
                    showPickerDialog(DEPARTURE_AREA);
                    break;

                case R.id.departureStation:
                    showPickerDialog(DEPARTURE_STATION);
                    break;

                case R.id.destinationStation:
                    showPickerDialog(DESTINATION_STATION);
                    break;

                case R.id.destinationArea:
                    showPickerDialog(DESTINATION_AREA);
                    break;

                case R.id.departureDate:
                    // selectable range: from tomorrow to one month after tomorrow
                    Calendar calendar1 = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    Calendar currentDate = Calendar.getInstance();
                    int year = calendar1.get(Calendar.YEAR);
                    int month = calendar1.get(Calendar.MONTH);
                    int day = calendar1.get(Calendar.DAY_OF_MONTH);
                    // Calendar.set is lenient, so overflowing fields roll forward: a month index
                    // of 11 plus one becomes January of the next year, and a day+1 past the
                    // month's end moves into the following month.
                    endDate.set(year, month + 1, day + 1);
                    currentDate.set(year, month, day + 1);
                    // The dialog opens on today's values, while the min and max dates limit what
                    // can be picked; the result arrives in onDateSet.
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(NewBusIndexActivity.this,
                            calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
                            calendar1.get(Calendar.DAY_OF_MONTH)
                    );
                    datePickerDialog.setMinDate(currentDate);
                    datePickerDialog.setMaxDate(endDate);
                    datePickerDialog.show(getFragmentManager(), FRAGMENT_DATE_PICKER);

                    break;

            }
        }
    };

    @Override
    protected String setNormalAppBarTitle() {
        return "粤港巴士";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.new_bus_index_activity;
    }


    private void showPickerDialog(int selectPickerType) {
        // Stored before anything else because isAreaPicker reads this field to choose the data
        // source, and the confirm listener reads it later.
        this.selectPickerType = selectPickerType;
        ArrayList<WheelView.WheelObject> mWheelData;
        if (isAreaPicker()) {
            mWheelData = initPickerData(selectPickerType);
        } else {
            mWheelData = initStationPickerData(selectPickerType);
        }
        // Builds the dialog once. The confirm and cancel listeners registered here stay valid for
        // every later mode because they read the field, not the argument.
        if (mPicker == null) {
            View view = View.inflate(mContext, R.layout.wheel_view_select_gender, null);
            ViewHolder holder = new ViewHolder(view);
            wheelView = (WheelView) view.findViewById(R.id.wheel);
            wheelView.setWheelData(mWheelData);
            mPicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(holder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();

            mPicker.getHeaderView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected object's concrete type follows the mode: BusRegion.DataBean for
                    // area modes and the from or to station bean for station modes, matching the
                    // list that showPickerDialog supplied.
                    WheelView.WheelObject selectedItem = wheelView.getSelectedObject();
                    System.out.println(selectedItem.getWheelName());
                    switch (NewBusIndexActivity.this.selectPickerType) {
                        case DEPARTURE_AREA:

                            BusRegion.DataBean dataBean = (BusRegion.DataBean) selectedItem;
                            isAreaContainHk = dataBean.getIn_mainland().equals("0");
                            busOrderInfo.getDepartureAreaInfo().setDepartureId(dataBean.getId());
                            busOrderInfo.getDepartureAreaInfo().setInMainland(dataBean.getIn_mainland());
                            busOrderInfo.getDepartureAreaInfo().setDepartureValue(dataBean.getName());
                            // Changing an area invalidates any chosen stations, so refreshUi
                            // clears them as well as updating the labels.
                            refreshUi();
                            break;

                        case DESTINATION_AREA:
                            BusRegion.DataBean dataBean2 = (BusRegion.DataBean) selectedItem;
                            isAreaContainHk = dataBean2.getIn_mainland().equals("0");
                            busOrderInfo.getDestinationAreaInfo().setDestinationId(dataBean2.getId());
                            busOrderInfo.getDestinationAreaInfo().setInMainland(dataBean2.getIn_mainland());
                            busOrderInfo.getDestinationAreaInfo().setDestinationValue(dataBean2.getName());
                            refreshUi();

                            break;

                        case DEPARTURE_STATION:
                            BusStations.DataBean.FromStationsBean fromStationsBean = (BusStations.DataBean.FromStationsBean) selectedItem;
                            busOrderInfo.getDepartureAreaInfo().setDepartureStationId(fromStationsBean.getStation_id());
                            busOrderInfo.getDepartureAreaInfo().setDepartureStationValue(fromStationsBean.getS_name());
                            refreshStationUi();


                            break;

                        case DESTINATION_STATION:
                            BusStations.DataBean.ToStationsBean toStationsBean = (BusStations.DataBean.ToStationsBean) selectedItem;
                            busOrderInfo.getDestinationAreaInfo().setDestinationStationId(toStationsBean.getStation_id());
                            busOrderInfo.getDestinationAreaInfo().setDestinationStationValue(toStationsBean.getS_name());
                            refreshStationUi();
                            break;

                    }

                    // Runs after every confirm, station picks included, so once both areas are set
                    // the station lists are requested again each time.
                    if (busOrderInfo.isDepartureDestinationSelected()) {
                        String departureArea = busOrderInfo.getDepartureAreaInfo().getDepartureId();
                        String destinationArea = busOrderInfo.getDestinationAreaInfo().getDestinationId();
                        getStations(departureArea, destinationArea);




                    }
                    mPicker.dismiss();
                }


            });

            mPicker.getHeaderView().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.dismiss();
                }
            });
        } else {
            // Later openings only swap in the list for the new mode.
            wheelView.resetWheelData(mWheelData);
        }
        // Each opening starts the wheel on its first entry rather than on the previous choice.
        wheelView.setDefault(0);

        mPicker.show();

    }

    private void getStations(String departureAreaId, String destinationAreaId) {
        mBusService.bus2Stations(departureAreaId, destinationAreaId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusStations>(mContext) {
                    @Override
                    protected void onSuccess(BusStations data) {
                        // Both lists are cleared before refilling so that stations from an earlier
                        // area pair never remain; a null side leaves its list empty.
                        fromStation.clear();
                        toStation.clear();
                        if (data.getData().getFrom_stations() != null) {
                            for (BusStations.DataBean.FromStationsBean fromStationsBean : data.getData().getFrom_stations()) {
                                fromStation.add(fromStationsBean);
                            }
                        }
                        if (data.getData().getTo_stations() != null) {
                            for (BusStations.DataBean.ToStationsBean toStationsBean : data.getData().getTo_stations()) {
                                toStation.add(toStationsBean);
                            }
                        }
                        // Stored in the order even when one side is empty, so the order always
                        // mirrors the latest response.
                        busOrderInfo.setDepartureStations(fromStation);
                        busOrderInfo.setDestinationStations(toStation);
                        // If either side has no stations, the route is reported as unavailable and
                        // the station row is not made visible.
                        if ( data.getData().getFrom_stations() == null || data.getData().getTo_stations() == null ||
                                data.getData().getFrom_stations().size() <=0 || data.getData().getTo_stations().size() <= 0) {
                            TS.SL("当前线路暂未开通,请重新选择");
                            return;
                        }
                        // The station row is shown only after a response with stations on both
                        // sides.
                        stationsLayout.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * An area label turns dark and takes a value only once that area has a name. Afterwards the
     * station labels and ids are cleared for both directions, which forces new station picks that
     * fit the new area pair.
     */
    private void refreshUi() {
        BusOrderInfo.DepartureAreaInfo departureAreaInfo = busOrderInfo.getDepartureAreaInfo();
        BusOrderInfo.DestinationAreaInfo destinationAreaInfo = busOrderInfo.getDestinationAreaInfo();
        if (departureAreaInfo.getDepartureValue() != null) {
            departureArea.setTextColor(getResources().getColor(R.color.black_deep));
            departureArea.setText(departureAreaInfo.getDepartureValue());
        }
        if (destinationAreaInfo.getDestinationValue() != null) {
            destinationArea.setTextColor(getResources().getColor(R.color.black_deep));
            destinationArea.setText(destinationAreaInfo.getDestinationValue());
        }
        departureStationValue.setText("");
        destinationStationValue.setText("");

        busOrderInfo.getDepartureAreaInfo().setDepartureStationId(null);
        busOrderInfo.getDepartureAreaInfo().setDepartureStationValue(null);
        busOrderInfo.getDestinationAreaInfo().setDestinationStationId(null);
        busOrderInfo.getDestinationAreaInfo().setDestinationStationValue(null);
    }

    /**
     * Shows the chosen station names in dark text; each side is updated only when its area name is
     * set.
     */
    private void refreshStationUi() {
        BusOrderInfo.DepartureAreaInfo departureAreaInfo = busOrderInfo.getDepartureAreaInfo();
        BusOrderInfo.DestinationAreaInfo destinationAreaInfo = busOrderInfo.getDestinationAreaInfo();
        if (departureAreaInfo.getDepartureValue() != null) {
            departureStationValue.setTextColor(getResources().getColor(R.color.black_deep));
            departureStationValue.setText(departureAreaInfo.getDepartureStationValue());
        }
        if (destinationAreaInfo.getDestinationValue() != null) {
            destinationStationValue.setTextColor(getResources().getColor(R.color.black_deep));
            destinationStationValue.setText(destinationAreaInfo.getDestinationStationValue());
        }
    }

    /**
     * Checks in a fixed order (departure area, destination area, departure station, destination
     * station, date) and reports only the first gap.
     */
    private boolean check() {
        BusOrderInfo.DepartureAreaInfo departureAreaInfo = busOrderInfo.getDepartureAreaInfo();
        BusOrderInfo.DestinationAreaInfo destinationAreaInfo = busOrderInfo.getDestinationAreaInfo();
        if (departureAreaInfo.getDepartureId() == null) {
            TS.SL("请选择出发地点");
            return false;
        }
        if (destinationAreaInfo.getDestinationId() == null) {
            TS.SL("请选择到达地点");
            return false;
        }
        if (departureAreaInfo.getDepartureStationId() == null) {
            TS.SL("请选择出发站点");
            return false;
        }
        if (destinationAreaInfo.getDestinationStationId() == null) {
            TS.SL("请选择到达站点");
            return false;
        }
        if (busOrderInfo.getDate() == null) {
            TS.SL("请选择出发日期");
            return false;
        }
        return true;
    }

    /**
     * Returns the shared station list for the mode, or null for a mode that is not a station mode.
     */
    private ArrayList<WheelView.WheelObject> initStationPickerData(int pickerType) {
        switch (pickerType) {
            case DESTINATION_STATION:
                return toStation;
            case DEPARTURE_STATION:
                return fromStation;
        }
        return null;

    }

    /**
     * Chooses the regions an area picker may offer. With both areas set, a field re-pick offers
     * its own side, opposite the other end: isInMainland() holds for a Hong Kong area (in_mainland
     * "0"), so a Hong Kong destination gets Hong Kong regions. With no
     * area set, or when re-picking the only chosen field, all regions are offered. When only the
     * other field is set, the side opposite the last chosen area is offered.
     */
    private ArrayList<WheelView.WheelObject> initPickerData(int pickerType) {
        switch (pickerType) {
            case DESTINATION_AREA:
                if (busOrderInfo.isDepartureDestinationSelected()) {
                    return busOrderInfo.getDestinationAreaInfo().isInMainland() ? hkRegions : mainLandRegions;
                } else {
                    if (busOrderInfo.getDestinationAreaInfo().getDestinationId() != null && busOrderInfo.getDepartureAreaInfo().getDepartureId() == null) {
                        return regions;
                    }

                    if (busOrderInfo.isDepartureOrDestinationSelected()) {
                        return isAreaContainHk ? mainLandRegions : hkRegions;
                    } else {
                        return regions;
                    }
                }
            case DEPARTURE_AREA:
                if (busOrderInfo.isDepartureDestinationSelected()) {
                    return busOrderInfo.getDepartureAreaInfo().isInMainland() ? hkRegions : mainLandRegions;
                } else {
                    if (busOrderInfo.getDepartureAreaInfo().getDepartureId() != null && busOrderInfo.getDestinationAreaInfo().getDestinationId() == null) {
                        return regions;
                    }

                    if (busOrderInfo.isDepartureOrDestinationSelected()) {
                        return isAreaContainHk ? mainLandRegions : hkRegions;
                    } else {
                        return regions;
                    }
                }
        }
        // Reached only for a non-area mode; showPickerDialog calls this method only when
        // isAreaPicker holds.
        return null;
    }


    private boolean isAreaPicker() {
        return (selectPickerType == DEPARTURE_AREA || selectPickerType == DESTINATION_AREA);
    }

    public void getOrderTips() {
        // Requests the tips for argument "3" on the io scheduler and shows the returned text only
        // when it is non-empty; an empty string hides the view.
        PonyApplicationTinkerDelegate.getInstance().getAppComponent().configService().orderTips("3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderTips>(this) {
                    @Override
                    protected void onSuccess(OrderTips data) {
                        if (data.data.length() > 0) {
                            mOrderTips.setVisibility(View.VISIBLE);
                            mOrderTips.setText(data.data);
                        } else {
                            mOrderTips.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // monthOfYear is zero-based, hence the +1. The parts are not zero-padded, so month index 2
        // and day 5 give a string ending in -3-5. The range-end parameters are ignored.
        departureDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        busOrderInfo.setDate(departureDate);
        dateValue.setTextColor(getResources().getColor(R.color.black_deep));
        dateValue.setText(departureDate);
    }
}
