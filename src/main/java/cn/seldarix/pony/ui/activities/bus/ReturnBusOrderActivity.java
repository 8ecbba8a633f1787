/*
 * Collects the return stations and return date for a round-trip bus order after its outbound run
 * has been chosen. initViews reads the shared BusOrderInfo from the intent and shows the outbound
 * stations, date and time. Two bottom-sheet wheel pickers write the return station ids and names
 * into busOrderInfo, and the date picker sets the return date when it is not before the outbound
 * date. Search checks that all three are set and reopens NewBusRoutesActivity for the return leg
 * with the same busOrderInfo.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOrderInfo;
import cn.seldarix.pony.data.bus.model.BusRuns;
import cn.seldarix.pony.data.bus.model.BusStations;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.WheelView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.Calendar;

public class ReturnBusOrderActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{
    /**
     * The two picker type codes are only compared with each other, so they just need to differ.
     */
    private static final int DEPARTURE_STATION = 675;
    private static final int DESTINATION_STATION = 393;

    @BindView(R.id.returnDepartureStationValue)
    TextView returnDepartureTextView;
    @BindView(R.id.returnDestinationStationValue)
    TextView returnDestinationTextView;
    @BindView(R.id.returnDateValue)
    TextView returnDateTime;
    @BindView(R.id.departure)
     TextView departureTextView;
    @BindView(R.id.destination)
    TextView destinationTextView;
    @BindView(R.id.time)
    TextView time;
    TextView destinationStationValue, departureStationValue;
    //*****选择日期*********/
    private String departureDate;

    private DialogPlus mPicker;
    private WheelView wheelView;
    private BusRuns.DataBean.RunsBean runInfo;
    private BusOrderInfo busOrderInfo;
    private BusOrderInfo.DepartureAreaInfo departureAreaInfo;
    private BusOrderInfo.DestinationAreaInfo destinationAreaInfo;
    /**
     * The last picker type requested, which the confirm listener reads when the user confirms.
     */
    private int selectPickerType;
    private ArrayList<WheelView.WheelObject> departureStations;
    private ArrayList<WheelView.WheelObject> destinationStations;
    private String FRAGMENT_DATE_PICKER = "FRAGMENT_DATE_PICKER";
    private String strTicketPlace;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_return_bus;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "继续预订(返程)";
    }
    ArrayList<WheelView.WheelObject> fromStation = new ArrayList<WheelView.WheelObject>();
    ArrayList<WheelView.WheelObject> toStation = new ArrayList<WheelView.WheelObject>();
    @Override
    protected void initViews() {
        super.initViews();
        busOrderInfo = (BusOrderInfo) getIntent().getSerializableExtra(HawkUtils.PREF_BUS_OPTION);
        departureTextView.setText(busOrderInfo.getDepartureAreaInfo().getDepartureStationValue());
        destinationTextView.setText(busOrderInfo.getDestinationAreaInfo().getDestinationStationValue());
        time.setText(busOrderInfo.getDate()+" "+ busOrderInfo.getTime());
        // The lists are crossed because the return trip runs the other way: return departures come
        // from the outbound destinations, and return destinations from the outbound departures.
        destinationStations = busOrderInfo.getDepartureStations();
        departureStations = busOrderInfo.getDestinationStations();
        strTicketPlace = (String) getIntent().getSerializableExtra(HawkUtils.PREF_TICKET_PLACE);
        runInfo = (BusRuns.DataBean.RunsBean) getIntent().getSerializableExtra(HawkUtils.PREF_ORDER_INFORMATION);
    }
    @OnClick({R.id.departureStation, R.id.destinationStation, R.id.search, R.id.departureDate})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.departureDate:
                // The bounds are built with Calendar.set, which rolls over out-of-range values.
                // For example, from day 15 of a month, min becomes day 16 of that month and max
                // day 16 of the next month. Day 31 plus one, or month 11 plus one, rolls into the
                // next month or year.
                Calendar now = Calendar.getInstance();
                Calendar min = Calendar.getInstance();
                Calendar max = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int day = now.get(Calendar.DAY_OF_MONTH);
                int month = now.get(Calendar.MONTH);
                max.set(year,month+1,day+1);
                min.set(year,month,day+1);
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(min);
                dpd.setMaxDate(max);
                dpd.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
                break;
            case R.id.departureStation:
                showPickerDialog(DEPARTURE_STATION);
                break;
            case R.id.destinationStation:
                showPickerDialog(DESTINATION_STATION);
                break;
            case R.id.search:
                // Only when the return stations and date are all set does NewBusRoutesActivity
                // open.
                if (check()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HawkUtils.PREF_BUS_OPTION, busOrderInfo);
                    // True makes NewBusRoutesActivity query with the return fields of busOrderInfo
                    // and send the picked run to BusOrderActivity.
                    bundle.putSerializable(HawkUtils.PREF_IS_RETURN_ROUTE, true);
                    startActivity(NewBusRoutesActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Checks departure, destination and date in that order; the first one missing shows its toast
     * and stops the search.
     */
    private boolean check() {
        if (busOrderInfo.getReturnDepartureStationId() == null) {
            TS.SL("请选择上车站点");
            return false;
        }
        if (busOrderInfo.getReturnDestinationStationId() == null) {
            TS.SL("请选择到达站点");
            return false;
        }
        if (busOrderInfo.getReturnDate() == null) {
            TS.SL("请选择出发日期");
            return false;
        }
        return true;
    }

    private void showPickerDialog(int selectPickerType) {
        this.selectPickerType = selectPickerType;
        // The list is chosen before the null check so that both first creation and reuse load the
        // list for the type asked for.
        final ArrayList<WheelView.WheelObject> data = selectPickerType == DEPARTURE_STATION ? departureStations : destinationStations;
        //第一次时候初始化
        if (mPicker == null) {
            View inflate = View.inflate(mContext, R.layout.wheel_view_select_gender, null);
            ViewHolder contentHolder = new ViewHolder(inflate);
            wheelView = (WheelView) inflate.findViewById(R.id.wheel);
            wheelView.setWheelData(data);
            mPicker = DialogPlus.newDialog(mContext)
                    .setContentHolder(contentHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setHeader(R.layout.bottom_dialog_header)
                    .create();
            View header = mPicker.getHeaderView();
            View done = header.findViewById(R.id.confirm);
            View cancel = header.findViewById(R.id.cancel);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WheelView.WheelObject selectedObject = wheelView.getSelectedObject();
                    System.out.println(selectedObject.getWheelName());
                    // The listener is created once, so read the current picker type from the field
                    switch (ReturnBusOrderActivity.this.selectPickerType) {
                        case DEPARTURE_STATION:
                            // Departure picks come from departureStations, so each is expected to
                            // be a ToStationsBean; any other type throws ClassCastException.
                            BusStations.DataBean.ToStationsBean departureBean = (BusStations.DataBean.ToStationsBean) selectedObject;
                            String departureStationId = departureBean.getStation_id();
                            String displayDepartureStationName = departureBean.getS_name();
                            busOrderInfo.setReturnDepartureStationId(departureStationId);
                            busOrderInfo.setReturnDepartureStationValue(displayDepartureStationName);
                            refreshStationUi();
                            break;
                        case DESTINATION_STATION:
                            // Destination picks come from destinationStations, which hold
                            // FromStationsBean items.
                            BusStations.DataBean.FromStationsBean bean = (BusStations.DataBean.FromStationsBean) selectedObject;
                            String destinationStationId = bean.getStation_id();
                            String displayDestinationStationName = bean.getS_name();
                            busOrderInfo.setReturnDestinationStationId(destinationStationId);
                            busOrderInfo.setReturnDestinationStationValue(displayDestinationStationName);
                            refreshStationUi();
                            break;
                    }
                    mPicker.dismiss();
                }

            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicker.dismiss();
                }
            });
        }else {
            wheelView.resetWheelData(data);
        }
        // Each time the picker opens, the selection goes back to the first item.
        wheelView.setDefault(0);
        mPicker.show();
    }

    /**
     * Shows only the return stations whose id is set and changes their text colour to black_deep.
     */
    private void refreshStationUi() {
        if (busOrderInfo.getReturnDepartureStationId() != null) {
            returnDepartureTextView.setTextColor(getResources().getColor(R.color.black_deep));
            returnDepartureTextView.setText(busOrderInfo.getReturnDepartureStationValue());
        }
        if (busOrderInfo.getReturnDestinationStationId() != null) {
            returnDestinationTextView.setTextColor(getResources().getColor(R.color.black_deep));
            returnDestinationTextView.setText(busOrderInfo.getReturnDestinationStationValue());
        }
    }

    /**
     * Only the start date is used, and the end-of-range parameters are ignored.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The month is zero-based, so 1 is added, and neither part is zero-padded: monthOfYear 2
        // and dayOfMonth 5 give "3" and "5".
        departureDate = year +"-"+ (monthOfYear +1) + "-" + dayOfMonth;
        // Both dates get " 00:00" so that whole days are compared; because the test is >=, a
        // return on the outbound day is accepted.
        long lastTime = DateUtils.convertLongStr2ShortWithOutSeconds(this.busOrderInfo.getDate()+ " 00:00").getTime();
        long currentTIme = DateUtils.convertLongStr2ShortWithOutSeconds(departureDate + " 00:00").getTime();
        if (currentTIme >= lastTime) {
            busOrderInfo.setReturnDate(departureDate);
            returnDateTime.setText(departureDate);
        }else {
            // An earlier date leaves the return date and its label unchanged.
            TS.SL("请选择正确的返程日期");
        }
    }

}
