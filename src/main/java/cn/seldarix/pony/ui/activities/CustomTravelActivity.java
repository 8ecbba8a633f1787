/*
 * Collects a custom-trip wish list (destination, travel date, adult and child counts and an
 * optional wheelchair count) and passes it to ConfirmCustomTravelActivity. initViews registers the
 * activity on EventBus, builds the passenger and wheelchair counters and fetches regions into
 * Hawk. The destination row opens SelectRegionWithCharterActivity, and a chosen city arrives
 * through the CitySelectedCityEvent subscriber. Each change to passengers, city or date is written
 * into customPlanningModel, and enableGetPrice then re-checks it, so the next-step button is
 * enabled only while satisfyNextStep holds. The picker limits the date to between tomorrow and
 * about a month later, and onDateSet also demands at least two days of lead time.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.data.custom.CustomPlanningModel;
import cn.seldarix.pony.event.CitySelectedCityEvent;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.MainItemLayout;
import cn.seldarix.pony.ui.widget.PassengerQuantityNumberSelectLayout;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.ui.widget.mdtp.date.DatePickerDialog;
import cn.seldarix.pony.utils.DateUtils;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own DatePickerDialog listener, so a chosen day comes back through onDateSet.
 */
public class CustomTravelActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    //选择日期对话框标签
    private String FRAGMENT_DATE_PICKER = "Datepickerdialog";
    private String FRAGMENT_TIME_PICKER = "FRAGMENT_TIME_PICKER";
    @BindView(R.id.pqsl_airport_reception)
    PassengerQuantityNumberSelectLayout passengerQuantityNumberSelectLayout;
    @BindView(R.id.travelDate)
    MainItemLayout travelDate;
    @BindView(R.id.nextStep)
    Button nextStep;
    @BindView(R.id.destination)
    MainItemLayout destination;
    @BindView(R.id.moreLayout)
    View moreLayout;
    @BindView(R.id.wheelchair)
    CountableLayout wheelchair;
    /**
     * Created in initViews and fed by the passenger listener, the city event and onDateSet; its
     * satisfyNextStep result drives whether nextStep is enabled.
     */
    private CustomPlanningModel customPlanningModel;
    /**
     * Stays null until changePassengerQuantity first runs from initViews; the nextStep branch
     * reads the adult and child counts from it.
     */
    private PassengerQuantityNumberSelectLayout.Builder builder;
    /**
     * Set only in onDateSet, after a date passes the two-day check; it stays null until then and
     * is sent on as "date".
     */
    private String departureDate;
    private String selectedCity;
    /**
     * Both are filled from the chosen city, but countryId is overwritten only when the city has a
     * parent id, so otherwise the earlier value is kept.
     */
    private String area_id;
    private String countryId;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_custom_travel;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "行程规划心愿单";
    }

    /**
     * One handler serves four views; the binding class routes every click here, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.travelDate, R.id.nextStep, R.id.destination, R.id.more})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.travelDate:
                showSelectedDateFragment();
                break;
            case R.id.nextStep:
                Bundle bundle = new Bundle();
                bundle.putString("destination", selectedCity);
                bundle.putInt("adult_num", builder.getSelectedAdultQuantity());
                bundle.putInt("children_num", builder.getSelectedChildrenQuantity());
                // isShown is false when the counter or any ancestor is not visible, so a collapsed
                // options area sends 0 even if a quantity was set earlier.
                bundle.putInt("wheelchair_num", wheelchair.isShown() ? wheelchair.getCurrentQuantity() : 0);
                bundle.putString("date", departureDate);
                startActivity(ConfirmCustomTravelActivity.class, bundle);
                break;
            case R.id.destination:
                bundle = new Bundle();
                // The area type and entry mode go in as serializable extras under Hawk preference
                // key names, which the region screen reads to decide what to offer.
                bundle.putSerializable(HawkUtils.PREF_AREA_TYPE, AreaSelectActivity.AREA_TYPE.COUNTRY_CITY);
                bundle.putSerializable(HawkUtils.PREF_AREA_SELECT_ENTRY, AreaSelectActivity.ENTRY.ENTRY_DEPARTURE);
                startActivity(SelectRegionWithCharterActivity.class, bundle);
                break;
            case R.id.more:
                // Uses isShown instead of the visibility flag, so the toggle hides the layout only
                // when it is actually on screen and shows it in every other case.
                moreLayout.setVisibility(moreLayout.isShown() ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * EventBus calls this for every posted CitySelectedCityEvent while the activity is registered;
     * with the default thread mode it runs on the posting thread and updates views directly.
     */
    @Subscribe
    public void onSelectedDayCharterCity(CitySelectedCityEvent event) {
        Regions.DataBean city = event.getDataBean();

        area_id = city.getArea_id();
        if (city.getParent_id() != null) {
            countryId = city.getParent_id();
        }

        // Only the name of this object is read afterwards, so the city and area ids copied into it
        // go no further.
        DayCharterEnableCitiesModel.DayCharterEnableCities destinationPlace = new DayCharterEnableCitiesModel.DayCharterEnableCities();
        destinationPlace.setCity_id(city.getCity_id());
        destinationPlace.setName(city.getName());
        destinationPlace.setArea_id(city.getArea_id());
        selectedCity=city.getName();
        destination.setValue(city.getName());
        customPlanningModel.setDestination(destinationPlace.getName());
        // Re-evaluates the button after the destination changes, because the model may now satisfy
        // the next step.
        enableGetPrice();
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Registering here is what makes onSelectedDayCharterCity receive city events.
        EventBus.getDefault().register(this);
        customPlanningModel = new CustomPlanningModel();
        //隐藏 儿童座选项
        passengerQuantityNumberSelectLayout.canChildrenSeatsEnable(false);
        //修改数量监听
        passengerQuantityNumberSelectLayout.setOnPassengerPlanningChangeListener(new PassengerQuantityNumberSelectLayout.OnPassengerPlanningChangeListener() {
            @Override
            public void onPassengerChangeListener(int adult_nums, int children_nums, boolean canChildrenSeatsEnable) {
                // Stores the selector's own text description rather than the counts it was given,
                // then re-checks the next-step button.
                customPlanningModel.setPassengerDesc( passengerQuantityNumberSelectLayout.getQuantityDesc());
                enableGetPrice();
            }

            @Override
            public void onChildrenQuantityChangeListener(int currentQuantity) {

            }

            @Override
            public void onChildrenSeatsChangeListener(int currentQuantity) {

            }
        });

        // The wheelchair counter starts at 0 and is limited to 0 to 10.
        new CountableLayout.Builder().setInitCount(0).setMaxCount(10).setMinCount(0).build(wheelchair);
        // Builds the passenger selector with 15 seats; this must happen before nextStep can be
        // clicked, because that branch reads builder.
        changePassengerQuantity(15);
        // Seeds the description so the model reflects the initial counts before any change
        // callback fires.
        customPlanningModel.setPassengerDesc(passengerQuantityNumberSelectLayout.getQuantityDesc());
        loadInternationalRegions();
    }

    /**
     * 乘车人数改变
     *
     * @param seatNum
     */
    private void changePassengerQuantity(int seatNum) {
        // The first call builds and attaches the selector; later calls only reset the seat count
        // on the existing builder.
        if (builder == null) {
            builder = new PassengerQuantityNumberSelectLayout.Builder(seatNum).build(passengerQuantityNumberSelectLayout);
        } else {
            builder.reSetCarSeats(seatNum);
        }
    }
    private void loadInternationalRegions() {
        // Runs the region request on an io thread, delivers the result on the main thread and
        // caches it in Hawk under PREF_REGIONS; the three arguments are passed through as given.
        PonyApplicationTinkerDelegate.getInstance()
                .getAppComponent()
                .configService()
                .carRegions("3", "", 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<Regions>(mContext) {
                    @Override
                    protected void onSuccess(Regions regions) {
                        Hawk.put(HawkUtils.PREF_REGIONS, regions);
                    }
                });
    }

    private void showSelectedDateFragment() {
        // 可选范围: 明天起至一个月后
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Adding one to the day relies on lenient Calendar: on the last day of a 31-day month, day
        // 32 rolls into the 1st of the next month.
        int day = calendar.get(Calendar.DAY_OF_MONTH)+1;
        Calendar maxCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        // month + 1 with the same day gives the upper bound, and month index 12 rolls into January
        // of the next year; a too-large day also rolls forward, for example into the 2nd when the
        // next month has 30 days.
        maxCalendar.set(year, month + 1, day);
        minCalendar.set(year, month, day);
        // The initial selection equals the minimum date, tomorrow.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1);
        datePickerDialog.setMinDate(minCalendar);
        datePickerDialog.setMaxDate(maxCalendar);
        datePickerDialog.show(getFragmentManager(), FRAGMENT_DATE_PICKER);
    }

    private void enableGetPrice() {
        nextStep.setEnabled(customPlanningModel.satisfyNextStep());
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // monthOfYear is zero-based, so 0 becomes 1; no zero padding is added, so one-digit months
        // and days stay one digit.
        String pickedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // 出发日期需距现在至少2天(172800秒)
        if (Integer.valueOf(DateUtils.date2TimeStamp(pickedDate, "yyyy-MM-dd")) - (new Date().getTime() / 1000) < 172800) {
            // A rejected date only shows this notice, and the dismiss button leaves departureDate
            // and the model unchanged.
            new MaterialDialog.Builder(this)
                    .title(R.string.txt_prompt)
                    .content("只接受预定2天之后的行程")
                    .positiveText(R.string.button_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else {
            // An accepted date updates the field, the row text and the model, then re-checks the
            // next-step button.
            departureDate = pickedDate;
            travelDate.setValue(departureDate);
            customPlanningModel.setStartTime(departureDate);
            enableGetPrice();
        }
    }
}
