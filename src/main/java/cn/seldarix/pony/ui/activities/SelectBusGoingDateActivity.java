/*
 * Lets the user pick one travel date from a calendar that runs from today to one month ahead. A
 * selectable filter rejects dates 15 days or more past the moment the screen opened, and shows a
 * toast when one is tapped. initViews reads the mode, address lists, city ids and a package-ticket
 * flag from the intent extras, then initCalendarView wires the filter, the listeners and the first
 * selection. In normal mode a chosen date closes the screen and opens BusRouteResultActivity with
 * the received values passed on; in the other mode the date is posted as a ChangeBusGoingDate
 * event on the default EventBus.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;

import butterknife.BindView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.bus.model.BusOpenedCityModel;
import cn.seldarix.pony.data.bus.model.ChangeBusGoingDate;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBusGoingDateActivity extends BaseActivity {
    /**
     * The mode values are compared only for equality, and every check treats any value other than
     * MODE_NORMAL as change-time mode.
     */
    public static final int MODE_NORMAL = 692;
    public static final int MODE_CHANGE_TIME = 952;

    private int currentMode = MODE_NORMAL;

    @BindView(R.id.calendar_view) CalendarPickerView calendarPickerView;

    /**
     * Evaluated left to right, 1000*24*3600 is 86,400,000 as an int, and multiplying by 15L gives
     * the long 1,296,000,000 ms, which is 15 days.
     */
    private long fifteenDayMilliseconds=1000*24*3600*15L;

    ArrayList<BusOpenedCityModel.Address> mFilterAddress;
    private ArrayList<BusOpenedCityModel.Address> mHKFilterAddress;

    private String cityId;
    private String mDestinationCityId;
    private String isPackageTicket;

    /**
     * Nothing in this class adds to this list, so the calendar is given an empty decorator list.
     */
    private List<CalendarCellDecorator> calendarCellDecoratorList=new ArrayList<>();

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_bus_start_date_select);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_select_bus_going_date;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getExtras() is used without a null check, so the activity must be started with extras.
        // getInt returns 0 for a missing mode key, and 0 is taken as change-time mode.
        currentMode = getIntent().getExtras().getInt(HawkUtils.PREF_MODE_GOING_DATE);
        mFilterAddress= getIntent().getExtras().getParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS);
        mHKFilterAddress= getIntent().getExtras().getParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS);
        isPackageTicket=getIntent().getExtras().getString(HawkUtils.PREF_IS_PACKAGE_TICKET);

        // In normal mode a placeholder address labelled "全部" is inserted at index 0 of both lists
        // before they are forwarded. Both lists must be present, because getParcelableArrayList
        // returns null for a missing key.
        if (currentMode==MODE_NORMAL){
            mFilterAddress.add(0,new BusOpenedCityModel.Address(null, "全部",null , false));
            mHKFilterAddress.add(0,new BusOpenedCityModel.Address(null, "全部",null , false));
        }
        cityId=getIntent().getExtras().getString(HawkUtils.PREF_BUS_DEPARTURE_ID);
        mDestinationCityId = getIntent().getExtras().getString(HawkUtils.PREF_BUS_DESTINATION_ID);
        initCalendarView();
    }

    private void initCalendarView(){
        final Date today=new Date();
        // This calendar holds now plus one month and becomes the end date passed to init.
        Calendar oneMonthAgo=Calendar.getInstance();
        oneMonthAgo.add(Calendar.MONTH, 1);
        calendarPickerView.setDateSelectableFilter(new CalendarPickerView.DateSelectableFilter() {
            @Override public boolean isDateSelectable(Date date) {
                // The difference is measured from the moment the screen opened, including the time
                // of day. Earlier dates give a negative difference and are always selectable. A
                // date exactly 15 days after today fails because the test is strictly less than.
                return ((date.getTime()- today.getTime() < fifteenDayMilliseconds));
            }
        });

        calendarPickerView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override public void onInvalidDateSelected(Date date) {
                TS.SL("只能预定当天之后15天之内的票");
            }
        });

        calendarPickerView.setDecorators(calendarCellDecoratorList);

        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // finish() only marks the activity to close, so the rest of the handler still runs
                // and can start the next screen.
                finish();
                if (currentMode== MODE_NORMAL){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable(HawkUtils.BUS_DEPARTURE_DATE, date);
                    bundle.putString(HawkUtils.PREF_BUS_DEPARTURE_ID, cityId);
                    bundle.putString(HawkUtils.PREF_BUS_DESTINATION_ID,mDestinationCityId);
                    bundle.putParcelableArrayList(HawkUtils.PREF_BUS_ADDRESS,mFilterAddress);
                    bundle.putParcelableArrayList(HawkUtils.PREF_BUS_HK_ADDRESS,mHKFilterAddress);
                    // The route tab position is read again from the intent at selection time and
                    // is 0 if it was never supplied.
                    bundle.putInt(HawkUtils.PREF_ROUTE_TAB_POSITION,getIntent().getExtras().getInt(HawkUtils.PREF_ROUTE_TAB_POSITION));
                    bundle.putString(HawkUtils.PREF_IS_PACKAGE_TICKET,isPackageTicket);
                    startActivity(BusRouteResultActivity.class,bundle);
                }else{
                    // No screen is started in this branch; the date reaches only subscribers to
                    // ChangeBusGoingDate on the default EventBus.
                    EventBus.getDefault().post(new ChangeBusGoingDate(date));
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        if (currentMode== MODE_NORMAL){
            calendarPickerView.init(today, oneMonthAgo.getTime())
                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(today);
        }
        else{
            // The previously chosen date arrives as epoch milliseconds, and a missing key yields
            // 0.
            long time=getIntent().getExtras().getLong(HawkUtils.PREF_CURRENT_SELECTED_TIME);
            Date date=new Date(time);
            calendarPickerView.init(today, oneMonthAgo.getTime())
                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(date);
        }

    }



}
