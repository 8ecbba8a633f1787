/*
 * Builds a time-picking dialog whose settings live in its fragment arguments: newInstance
 * normalises and stores them, onCreateDialog reads them back to build an optional notice and a
 * RadialPickerLayout, and the positive button reads the layout's hour and minute and hands them to
 * the listener. The listener is kept only in a field set by newInstance, and this class has no
 * setter for it, so a dialog re-created by the system reports nothing on "确定".
 */
package cn.seldarix.pony.ui.widget.mdtp.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog for picking a time of day. It opens on the given time (hours past 23 wrap round the
 * clock), shows the booking lead time in hours when it is above 0, and on "确定" reports the chosen
 * hour and minute (seconds and milliseconds 0) to the {@link OnTimeSetListener}.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second, int millisecond);
    }

    private static final String KEY_HOUR = "mdtp_hour";
    private static final String KEY_MINUTE = "mdtp_minute";
    private static final String KEY_24H = "mdtp_24h";
    private static final String KEY_LIMIT = "mdtp_limit";

    private OnTimeSetListener mCallback;
    /**
     * Assigned in onCreateDialog and read by the positive button's listener, so it always refers
     * to the picker shown in the current dialog.
     */
    private RadialPickerLayout mTimePicker;

    public TimePickerDialog() {
    }

    /**
     * @param limitHours lead time shown as a notice; 0 or less shows none
     */
    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               boolean is24HourMode, int limitHours) {
        TimePickerDialog dialog = new TimePickerDialog();
        Bundle args = new Bundle();
        // Wraps any hour into 0..23, negatives included: 25 → 1, and -1 → (-1 + 24) % 24 = 23.
        args.putInt(KEY_HOUR, ((hourOfDay % 24) + 24) % 24);
        // Minutes are clamped rather than wrapped: 75 → 59 and -5 → 0.
        args.putInt(KEY_MINUTE, Math.max(0, Math.min(59, minute)));
        args.putBoolean(KEY_24H, is24HourMode);
        args.putInt(KEY_LIMIT, limitHours);
        dialog.setArguments(args);
        dialog.mCallback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);

        // A missing key reads as 0, which shows no notice.
        int limit = args.getInt(KEY_LIMIT);
        if (limit > 0) {
            TextView notice = new TextView(getActivity());
            notice.setText("请至少提前" + limit + "小时预订");
            notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            notice.setTextColor(0xFFFF8F00);
            notice.setPadding(pad, pad, pad, 0);
            content.addView(notice);
        }

        mTimePicker = new RadialPickerLayout(getActivity());
        // setTime applies the 24-hour mode before the hour, so the hour is shown in the requested
        // mode.
        mTimePicker.setTime(args.getInt(KEY_HOUR), args.getInt(KEY_MINUTE), args.getBoolean(KEY_24H));
        content.addView(mTimePicker);

        return new AlertDialog.Builder(getActivity())
                .setTitle("选择时间")
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            // Seconds and milliseconds are always reported as 0 because the picker
                            // has no finer field.
                            mCallback.onTimeSet(mTimePicker, mTimePicker.getHours(), mTimePicker.getMinutes(), 0, 0);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
