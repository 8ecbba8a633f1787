package cn.seldarix.pony.ui.widget.mdtp.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.data.config.HawkUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Dialog for picking a travel date. It opens on the given day (moved into the allowed range when it
 * falls outside), keeps the choice between setMinDate and setMaxDate, and shows the booking lead
 * time passed in the arguments under {@link HawkUtils#PREF_DATE_LIMIT_NOTICE} (hours). "确定"
 * reports the chosen day to the {@link OnDateSetListener} as the start and the end of the period;
 * {@link #getInterDays()} gives the days between them. All settings live in the fragment's
 * arguments, so a re-created dialog keeps them; only the listener has to be set again.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private static final String KEY_YEAR = "mdtp_year";
    private static final String KEY_MONTH = "mdtp_month";
    private static final String KEY_DAY = "mdtp_day";
    private static final String KEY_MIN = "mdtp_min";
    private static final String KEY_MAX = "mdtp_max";

    private OnDateSetListener mCallBack;
    private DatePicker mDatePicker;
    private Calendar mStart;
    private Calendar mEnd;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(callBack, year, monthOfYear, dayOfMonth, null);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, Bundle bundle) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        // lenient: day 32 of a month is the 1st of the next one
        Calendar initial = Calendar.getInstance();
        initial.clear();
        initial.set(year, monthOfYear, dayOfMonth);
        args.putInt(KEY_YEAR, initial.get(Calendar.YEAR));
        args.putInt(KEY_MONTH, initial.get(Calendar.MONTH));
        args.putInt(KEY_DAY, initial.get(Calendar.DAY_OF_MONTH));
        dialog.setArguments(args);
        dialog.mCallBack = callBack;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        mCallBack = listener;
    }

    /** Earliest day that can be chosen (its time of day is ignored). */
    public void setMinDate(Calendar calendar) {
        getArguments().putLong(KEY_MIN, startOfDay(calendar));
    }

    /** Latest day that can be chosen. */
    public void setMaxDate(Calendar calendar) {
        getArguments().putLong(KEY_MAX, startOfDay(calendar));
    }

    /**
     * Whole days from the start to the end of the chosen period (0 when both are one day), or 0
     * before a date is set.
     */
    public int getInterDays() {
        if (mStart == null || mEnd == null) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toDays(startOfDay(mEnd) - startOfDay(mStart) + TimeUnit.HOURS.toMillis(12));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);

        int limit = args.getInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, 0);
        if (limit > 0) {
            TextView notice = new TextView(getActivity());
            notice.setText("请至少提前" + limit + "小时预订");
            notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            notice.setTextColor(0xFFFF8F00);
            notice.setPadding(pad, pad, pad, 0);
            content.addView(notice);
        }

        mDatePicker = new DatePicker(getActivity());
        long min = args.getLong(KEY_MIN, Long.MIN_VALUE);
        long max = args.getLong(KEY_MAX, Long.MIN_VALUE);
        if (min != Long.MIN_VALUE) {
            mDatePicker.setMinDate(min);
        }
        if (max != Long.MIN_VALUE && (min == Long.MIN_VALUE || max >= min)) {
            mDatePicker.setMaxDate(max);
        }
        Calendar initial = Calendar.getInstance();
        initial.clear();
        initial.set(args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY));
        long time = initial.getTimeInMillis();
        if (min != Long.MIN_VALUE && time < min) {
            initial.setTimeInMillis(min);
        } else if (max != Long.MIN_VALUE && time > max) {
            initial.setTimeInMillis(max);
        }
        mDatePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        content.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new AlertDialog.Builder(getActivity())
                .setTitle("选择日期")
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDatePicker.clearFocus();
                        mStart = Calendar.getInstance();
                        mStart.clear();
                        mStart.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                        mEnd = (Calendar) mStart.clone();
                        if (mCallBack != null) {
                            mCallBack.onDateSet(DatePickerDialog.this,
                                    mStart.get(Calendar.YEAR), mStart.get(Calendar.MONTH), mStart.get(Calendar.DAY_OF_MONTH),
                                    mEnd.get(Calendar.YEAR), mEnd.get(Calendar.MONTH), mEnd.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private static long startOfDay(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day.getTimeInMillis();
    }
}
