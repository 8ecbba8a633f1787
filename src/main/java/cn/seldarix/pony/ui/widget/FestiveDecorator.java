/*
 * Decorates each calendar cell with its day number in large text and, below it, a second label
 * taken from the date picker's info grid for that month. It also sets the cell background: the
 * selector by default, orange for today and green when selected. The selected colour is applied
 * last, so it wins over today's.
 */
package cn.seldarix.pony.ui.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.entities.DPInfo;
import cn.seldarix.pony.R;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Calendar;
import java.util.Date;

public class FestiveDecorator implements CalendarCellDecorator{
    private int month;
    private int year;
    private DPCManager mCManager;

    private DPInfo[][] dpInfos;
    private DPTManager mTManager;
 	public FestiveDecorator() {
        mCManager = DPCManager.getInstance();
        mTManager = DPTManager.getInstance();
	}

	public void decorate(CalendarCellView cellView, Date date) {
		// Day number as text, for example "7", used both as the label and as the key into the
		// grid.
		String dateString = Integer.toString(date.getDate());
        cellView.setBackgroundResource(R.drawable.calendar_bg_selector);
        if(cellView.isToday()){
            cellView.setBackgroundColor(cellView.getContext().getResources().getColor(R.color.lightOrange));
        }

        // The info grid is cached and reloaded only when the month or year changes. The year is the
        // date's own year.
        if(dpInfos == null || month!= date.getMonth() || year != date.getYear() + 1900){
            month= date.getMonth();
            year = date.getYear() + 1900;
            // Date.getMonth() is 0-based, so 1 is added for the manager; getYear() counts from
            // 1900.
            dpInfos = mCManager.obtainDPInfo(year, month+1);
        }
        String strF="";
        for (DPInfo[] dpInfos1 : dpInfos) {
            for (DPInfo dpInfo : dpInfos1) {
                // If several cells carry the same day number, the last one scanned supplies the
                // label; no match leaves the label empty.
                if(dpInfo.strG.equals(dateString)){
                    strF=dpInfo.strF;
                }
            }
        }
        SpannableString ss = new SpannableString(dateString+"\n"+strF);
        // Sizes are in dip: 20 for the day number and 9 for the label after the line break.
        ss. setSpan(new AbsoluteSizeSpan(20, true), 0, dateString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss. setSpan(new AbsoluteSizeSpan(9, true), dateString.length(), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if(cellView.isSelected()){
            cellView.setBackgroundColor(cellView.getContext().getResources().getColor(R.color.caribbean_green));
        }
        cellView.getDayOfMonthTextView().getPaint().setFakeBoldText(false);
        cellView.getDayOfMonthTextView().setText(ss);

	}

}
