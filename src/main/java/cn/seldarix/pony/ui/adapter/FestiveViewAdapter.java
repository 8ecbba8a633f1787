/*
 * Supplies custom day cells to a times-square calendar. Each cell gets an inflated custom layout
 * whose text view becomes the day-of-month label, and today's cell gets orange text.
 */
package cn.seldarix.pony.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

public class FestiveViewAdapter implements DayViewAdapter {

  @Override
  public void makeCellView(CalendarCellView parent) {
      View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_calendar_view,null);
      parent.addView(cell);
      TextView dayView = (TextView)cell.findViewById(R.id.day_view);
      // Registering the view lets the calendar write the day number into it.
      parent.setDayOfMonthTextView(dayView);
      if(parent.isToday()) {
          dayView.setTextColor(dayView.getContext().getResources().getColor(R.color.lightOrange));
      }
  }
}
