/*
 * Train search entry screen. Its departure and destination rows open a web page for picking a
 * station, and its date row opens a date picker limited to a set range of days. The three rows are
 * made clickable in initViews, and every tap goes through onClick, which branches on the view id.
 * The picker calls back to onDateSet, which writes the chosen date into the date row.
 */
package cn.seldarix.pony.ui.activities.train;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.WebViewActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;

import java.util.Calendar;

public class TrainIndexActivity extends BaseActivity implements View.OnClickListener,DatePickerDialog.OnDateSetListener {

    @BindView(R.id.train_departure)
    TextView trainDeparture;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_train_index;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the departure row also has an @OnClick binding. The destination and date rows get
        // their click handling only from these calls.
        findViewById(R.id.train_departure).setOnClickListener(this);
        findViewById(R.id.train_destination).setOnClickListener(this);
        findViewById(R.id.train_date).setOnClickListener(this);

    }

    @OnClick(R.id.train_departure)
    @Override
    public void onClick(View view) {
        // Any id not listed below falls through and does nothing.
        switch (view.getId()){
            case R.id.train_date:
                Calendar now = Calendar.getInstance();
                Calendar calendar_start = Calendar.getInstance();
                Calendar calendar_end = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int day = now.get(Calendar.DAY_OF_MONTH);
                int month = now.get(Calendar.MONTH);
                Bundle selectType = new Bundle();
                // Extra options handed to the picker, holding the value 24 under this key.
                selectType.putInt(HawkUtils.PREF_DATE_LIMIT_NOTICE, 24);
                // The end of the range is one month and one day after today. Calendar is lenient
                // by default, so overflow rolls forward: in December, month 11 plus 1 becomes
                // January of the next year.
                calendar_end.set(year, month + 1, day + 1);
                // The start is tomorrow, so today cannot be picked. set changes only the year,
                // month and day and keeps the current time of day.
                calendar_start.set(year, month, day + 1);
                // The picker opens on today's year, month and day, and calls back to this
                // activity.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,now.get(Calendar.YEAR),now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),selectType);
                datePickerDialog.setMinDate(calendar_start);
                datePickerDialog.setMaxDate(calendar_end);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

                break;
            // Departure and destination build the same bundle, a title plus the station-picker URL
            // from resources, so both open the same page.
            case R.id.train_departure:
                Bundle bundle_cha = new Bundle();
                bundle_cha.putString(HawkUtils.PREF_WEB_TITLE,"选择城市");
                bundle_cha.putString(HawkUtils.PREF_WEB_URL,getResources().getString(R.string.url_train_select_station));
                startActivity(WebViewActivity.class,bundle_cha);
                break;
            case R.id.train_destination:
                Bundle bundle_del = new Bundle();
                bundle_del.putString(HawkUtils.PREF_WEB_TITLE,"选择城市");
                bundle_del.putString(HawkUtils.PREF_WEB_URL,getResources().getString(R.string.url_train_select_station));
                startActivity(WebViewActivity.class,bundle_del);
                break;

        }

    }

    /**
     * The chosen day is shown on the date row, for example "2026-3-5"; the end of the range is
     * not used here.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        ((TextView) findViewById(R.id.train_date)).setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
