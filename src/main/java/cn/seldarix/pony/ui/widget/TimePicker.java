/*
 * A horizontal picker that inflates either a single day wheel or day, hour and minute wheels,
 * chosen by a styled attribute read in the constructor before onFinishInflate runs. Selecting the
 * first day narrows the hour and minute wheels to the restricted lists from OverallPrefs, and any
 * other day restores the full lists. Selecting the first hour likewise narrows the minutes. Each
 * change is posted to the view's message queue, and reSetData puts every wheel back on the
 * restricted lists at their first entry.
 */
package cn.seldarix.pony.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.prefs.OverallPrefs;

import java.util.ArrayList;

public class TimePicker extends LinearLayout {
    /**
     * The hour and minute wheels are assigned only in minute mode and stay null in day mode, which
     * is why the day listener checks them.
     */
    private WheelView mWheelDays, mWheelHours, mWheelMinutes;
    private int type;

    /**
     * These are the integer values the styled attribute may carry, and they are compared against
     * type when the layout is inflated.
     */
    private static final int TYPE_DAY = 0, TYPE_MINUTE = 1;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TimePicker);
        // Reads the first attribute of the TimePicker styleable and falls back to day mode when it
        // is absent.
        type = t.getInt(0, TYPE_DAY);
        t.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The type read in init decides which layout is inflated and which wheels exist.
        if (type == TYPE_DAY) {
            LayoutInflater.from(getContext()).inflate(R.layout.wheel_start_time, this);
            mWheelDays = (WheelView) findViewById(R.id.wheel_days);
        } else if (type == TYPE_MINUTE) {
            LayoutInflater.from(getContext()).inflate(R.layout.wheel_start_time_minute, this);
            mWheelDays = (WheelView) findViewById(R.id.wheel_days);
            mWheelHours = (WheelView) findViewById(R.id.wheel_hours);
            mWheelMinutes = (WheelView) findViewById(R.id.wheel_minute);

            // Choosing the first hour switches the minutes to the restricted range, and any other
            // hour restores the full range.
            mWheelHours.setOnSelectListener(new WheelView.OnSelectListener() {
                @Override
                public void selecting(int id, String text) {

                }

                @Override
                public void endSelect(int id, String text) {
                    if (id == 0) {
                        // post defers the data swap until the current endSelect callback has
                        // returned.
                        TimePicker.this.post(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> minuteList = OverallPrefs.getInstance().getRestrictionMinuteRangList();
                                // An empty restricted list leaves the minute wheel's current data
                                // and selection as they are.
                                if (minuteList.size() > 0) {
                                    mWheelMinutes.resetData(minuteList);
                                    mWheelMinutes.setDefault(0);
                                }
                            }
                        });
                    } else {
                        TimePicker.this.post(new Runnable() {
                            @Override
                            public void run() {
                                mWheelMinutes.resetData(OverallPrefs.getInstance().getMinuteRangList());
                            }
                        });
                    }

                }
            });

        }


        // Attached in both modes, so it must tolerate null hour and minute wheels.
        mWheelDays.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                if (id == 0) {
                    TimePicker.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWheelHours != null) {
                                // With restricted hours present, the hour wheel gets that list and
                                // moves to index 0. With none, it keeps its data and moves to
                                // index 1.
                                if (OverallPrefs.getInstance().getRestrictionsHourList().size() > 0) {
                                    mWheelHours.resetData(OverallPrefs.getInstance().getRestrictionsHourList());
                                    mWheelHours.setDefault(0);
                                } else {
                                    mWheelHours.setDefault(1);
                                }
                            }
                            if (mWheelMinutes != null) {
                                // Unlike the hour listener, this replaces the minutes without
                                // checking whether the restricted list is empty.
                                mWheelMinutes.resetData(OverallPrefs.getInstance().getRestrictionMinuteRangList());
                                mWheelMinutes.setDefault(0);
                            }

                        }
                    });

                } else {
                    TimePicker.this.post(new Runnable() {
                        @Override
                        public void run() {
                            // Other days restore the full hour and minute lists without calling
                            // setDefault.
                            if (mWheelHours != null)
                                mWheelHours.resetData(OverallPrefs.getInstance().getHourList());

                            if (mWheelMinutes != null)
                                mWheelMinutes.resetData(OverallPrefs.getInstance().getMinuteRangList());
                        }
                    });
                }
            }
        });


    }

    /**
     * Gives the same state as choosing the first day: days from the departure-day list, and hours
     * and minutes from the restricted lists, each at index 0.
     */
    public void reSetData() {
        mWheelDays.setData(OverallPrefs.getInstance().getCarpoolDepartureTimeDayList());
        mWheelDays.setDefault(0);
        if (mWheelHours != null) {
            mWheelHours.setData(OverallPrefs.getInstance().getRestrictionsHourList());
            mWheelHours.setDefault(0);
        }
        if (mWheelMinutes != null) {
            mWheelMinutes.setData(OverallPrefs.getInstance().getRestrictionMinuteRangList());
            mWheelMinutes.setDefault(0);
        }
    }

    public String getSelectedDayText() {
        // Each getter returns the text of the wheel's current selection.
        return mWheelDays.getSelectedText();
    }

    public String getSelectedHourText() {
        return mWheelHours.getSelectedText();
    }

    public String getSelectedMinuteText() {
        return mWheelMinutes.getSelectedText();
    }


    private ArrayList<String> getMonthData() {
        ArrayList<String> data = new ArrayList<>();
        // Produces "1" through "12".
        for (int i = 1; i <= 12; i++) {
            String val = String.valueOf(i);
            data.add(val);
        }
        return data;
    }

    private ArrayList<String> getDayData() {
        ArrayList<String> data = new ArrayList<>();
        // The loop uses < 31, so it produces "1" through "30", 30 entries.
        for (int i = 1; i < 31; i++) {
            String val = String.valueOf(i);
            data.add(val);
        }
        return data;
    }


}
