/*
 * Shows a range-mode calendar from today to twelve months ahead, preselects a stored stay, and
 * once a range of two or more days is picked reports it and closes. The mode extra from the
 * launching intent chooses both where the initial dates come from and where the result goes: rooms
 * mode reads dates saved in Hawk and posts a room date event, while search mode reads and rewrites
 * the shared hotel filter condition before posting a list event.
 */
package cn.seldarix.pony.ui.activities.hotels;

import butterknife.BindView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.ChangeDateInHotelEvent;
import cn.seldarix.pony.event.ChangeDateInHotelListEvent;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.utils.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDateInHotelActivity extends BaseActivity {

    /**
     * Passed as the intent extra under the selector key; the serialized names "1" and "2" apply
     * when Gson converts the value.
     */
    public enum DateSelectorMode implements Serializable {
        @SerializedName("1")
        SEARCH,
        @SerializedName("2")
        ROOMS;
    }

    @BindView(R.id.calendar_view)
    CalendarPickerView calendarView;

    /**
     * Shared search manager whose filter condition supplies the initial dates in search mode and
     * receives the result.
     */
    private HotelSearchManager instance;
    /**
     * True only when the intent's mode extra equals ROOMS; every other value falls back to search
     * behaviour.
     */
    private boolean isRoomsSelector;

    @Override
    protected String setNormalAppBarTitle() {
        return "选择日期";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_select_date_in_hotel;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Date today = new Date();
        instance = HotelSearchManager.getInstance(hotelServices);

        // The launching intent must carry this extra, since its value is used with no null check.
        isRoomsSelector = getIntent().getExtras().getSerializable(HawkUtils.HOTEL_DATE_SELECTOR).equals(DateSelectorMode.ROOMS);

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.MONTH, 12);

        List<Date> selectedDateList = new ArrayList<>();
        // Rooms mode uses the Hawk dates only when something is stored; otherwise it falls back to
        // the filter condition's dates, which may be null and then leave the list empty.
        if (isRoomsSelector&&Hawk.get(HawkUtils.HOTEL_SELECTED_DATES)!=null){
            selectedDateList.addAll((List<Date>)Hawk.get(HawkUtils.HOTEL_SELECTED_DATES));
        }else{
            List<Date> filterDates = instance.getFilterCondition().getFilterDates();
            if (filterDates != null) {
                selectedDateList.addAll(filterDates);
            }
        }

        CalendarPickerView.FluentInitializer fluentInitializer = calendarView.init(today, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);

        // Saved dates that now lie before today are outside the picker's range, so nothing is
        // preselected in that case.
        Calendar todayStart = Calendar.getInstance();
        // Comparing against midnight keeps a saved date from earlier today valid, while any date
        // from yesterday or before drops the whole saved range.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        for (Date selectedDate : selectedDateList) {
            if (selectedDate.before(todayStart.getTime())) {
                selectedDateList.clear();
                break;
            }
        }

        // Applied after the filtering above, so only a fully current range is preselected.
        fluentInitializer.withSelectedDates(selectedDateList);

        calendarView.setDecorators(Arrays.asList(new CalendarCellDecorator[]{new SampleDecorator(calendarView)}));

        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // A fresh decorator is installed on every tap, so cells are relabelled against the
                // new selection.
                calendarView.setDecorators(Arrays.asList(new CalendarCellDecorator[]{new SampleDecorator(calendarView)}));
                List<Date> selectedDates = calendarView.getSelectedDates();
                // The first tap of a range yields one date and is ignored; only a completed range
                // goes on. The stay length is the count minus one, so a list of 4 days gives 3.
                if (selectedDates.size() > 1) {

                    // Rooms mode only posts an event and leaves the shared filter condition
                    // untouched.
                    if (isRoomsSelector){
                        String startDateText = DateUtils.convertDate(selectedDates.get(0));
                        String endDateText = DateUtils.convertDate(selectedDates.get(selectedDates.size() - 1));
                        EventBus.getDefault().post(new ChangeDateInHotelEvent(Arrays.asList(selectedDates.get(0), selectedDates.get(selectedDates.size() - 1)), (selectedDates.size() - 1), startDateText, endDateText));
                    }else{
                        // Search mode writes the start and end into every date field of the shared
                        // filter condition before posting, so listeners can read the updated
                        // condition.
                        instance.getFilterCondition().setCheckDay(selectedDates.size() - 1);
                        instance.getFilterCondition().setFilterDates(Arrays.asList(selectedDates.get(0), selectedDates.get(selectedDates.size() - 1)));
                        instance.getFilterCondition().setShow_in_date(DateUtils.convert2HotelShowDate(selectedDates.get(0)));
                        instance.getFilterCondition().setShow_out_date(DateUtils.convert2HotelShowDate(selectedDates.get(selectedDates.size() - 1)));
                        instance.getFilterCondition().setIn_date(DateUtils.convertDate(selectedDates.get(0)));
                        instance.getFilterCondition().setOut_date(DateUtils.convertDate(selectedDates.get(selectedDates.size() - 1)));
                        instance.getFilterCondition().setStartWeekDay(DateUtils.getWeekOfDate(selectedDates.get(0)));
                        instance.getFilterCondition().setEndWeekDay(DateUtils.getWeekOfDate(selectedDates.get(selectedDates.size() - 1)));
                        instance.getFilterCondition().setStartDate(selectedDates.get(0));
                        instance.getFilterCondition().setEndDate(selectedDates.get(selectedDates.size() - 1));
                        EventBus.getDefault().post(new ChangeDateInHotelListEvent(Arrays.asList(selectedDates.get(0), selectedDates.get(selectedDates.size() - 1))));
                    }
                    // The screen closes after either result is sent.
                    finish();
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }
}
