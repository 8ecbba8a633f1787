/*
 * Labels calendar cells with the day number above a smaller two-character caption, for today's
 * date and for the first and last dates of the picker's current selection. Each call to decorate
 * may apply the today caption first and then overwrite the text with the start or end caption when
 * the cell is selected, so the later label wins while the text colour set for today stays.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import cn.seldarix.pony.R;
import cn.seldarix.pony.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SampleDecorator implements CalendarCellDecorator {
    /**
     * The picker whose current selection is read on every decorate call to find the range's first
     * and last dates.
     */
    private final CalendarPickerView mCalendarView;

    public SampleDecorator(CalendarPickerView calendarView) {
        mCalendarView = calendarView;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {

        // Today's cell gets its caption whether or not it is selected; its colour depends on the
        // selection.
        if (DateUtils.isToday(date)) {
            decorateTodayDateCellView(cellView, Integer.toString(date.getDate()), cellView.isSelected());
        }

        if (cellView.isSelected()) {
            // The first entry is taken as the range start and the last as the range end.
            List<Date> selectedDates = mCalendarView.getSelectedDates();
            int today = date.getDate();
            if (selectedDates.size() > 0) {
                Date startDate = selectedDates.get(0);
                // An end caption needs at least two dates, so after a single tap only the start
                // caption appears.
                if (selectedDates.size() > 1) {
                    if (isSameDay(date, selectedDates.get(selectedDates.size() - 1))) {//end day is chosen
                        decorateEndDateCellView(cellView, Integer.toString(today));
                    }
                }
                // Start is checked after end, so a date matching both would end up showing the
                // start caption.
                if (isSameDay(date, startDate)) {
                    decorateStartDateCellView(cellView, Integer.toString(today));
                }
            }
        }

    }

    // Compares year, month and day of month
    private static boolean isSameDay(Date first, Date second) {
        // Both dates are read in the default time zone, and year plus day-of-year is compared, so
        // different times on the same calendar day still match.
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(first);
        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTime(second);
        return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                && firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * For day "15" the text is "15" + newline + caption, five characters: indices 0 to 2 keep full
     * size, the newline at 2 is skipped, and 3 to 5 (the caption) shrink to 0.8.
     */
    private void decorateTodayDateCellView(CalendarCellView cellView, String dayDate, boolean isSelected){
        SpannableString spannableString = new SpannableString(dayDate + "\n今天");
        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, dayDate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), dayDate.length() + 1, dayDate.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // An unselected today cell uses the light orange colour; a selected one turns white.
        if (!isSelected) {
            cellView.getDayOfMonthTextView().setTextColor(mCalendarView.getContext().getResources().getColor(R.color.lightOrange));
        } else {
            cellView.getDayOfMonthTextView().setTextColor(mCalendarView.getContext().getResources().getColor(android.R.color.white));
        }
        cellView.getDayOfMonthTextView().setText(spannableString);
    }

    /**
     * Same layout as the today label with a different caption; the text colour is left as it was.
     */
    private void decorateStartDateCellView(CalendarCellView cellView, String dayDate) {
        SpannableString spannableString = new SpannableString(dayDate + "\n入住");
        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, dayDate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), dayDate.length() + 1, dayDate.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        cellView.getDayOfMonthTextView().setText(spannableString);
    }

    /**
     * Same layout as the start label, used for the last selected date.
     */
    private void decorateEndDateCellView(CalendarCellView cellView, String dayDate) {
        SpannableString spannableString = new SpannableString(dayDate + "\n退房");
        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, dayDate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), dayDate.length() + 1, dayDate.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        cellView.getDayOfMonthTextView().setText(spannableString);
    }
}
