/*
 * Shows the bus runs between two stations on one day and hands the run the user picks to the next
 * booking screen. initViews reads the shared BusOrderInfo and the return-leg flag from the intent
 * and takes the station ids and date from either its outbound or its return fields. It then calls
 * getRoutes, which asks mBusService.bus2Runs for that day's runs and fills the adapter. doClick
 * moves the shown date one day at a time and loads again. A tapped run is written into busOption
 * and passed on with ticket_place, either to BusOrderActivity or, for the outbound leg of a round
 * trip, to ReturnBusOrderActivity.
 */
package cn.seldarix.pony.ui.activities.bus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.bus.model.BusOrderInfo;
import cn.seldarix.pony.data.bus.model.BusRuns;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.bus.adapter.BusRouteAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import com.orhanobut.dialogplus.DialogPlus;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewBusRoutesActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    private BusRouteAdapter mAdapter;
    private ProgressDialog progressDialog;
    private DialogPlus dialogPlus;
    private CountableLayout.Builder builder;
    private CountableLayout counterLayout;
    /**
     * Epoch milliseconds of date, kept in step with it so the day buttons can add or subtract
     * whole days.
     */
    private long dateTime;
    /**
     * Query parameters for bus2Runs; on the return leg all three come from the return fields of
     * busOption.
     */
    private String fromStationId,toStationId,date;
    private int pos;
    /**
     * True when this screen lists the return leg; it decides which fields of busOption are read
     * here and written back.
     */
    private boolean isReturn;
    @BindView(R.id.date)
    TextView tvDate;
    @BindView(R.id.prevDay)
    TextView tvPrevDay;
    /**
     * The one order object for the whole booking flow: it is changed here and passed on to the
     * next screen.
     */
    BusOrderInfo busOption;
    /**
     * Ticket place from the last successful response; it stays null until a response arrives and
     * is forwarded with the chosen run.
     */
    private String ticket_place;
    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.new_bus_routes;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "线路列表";
    }

    @Override
    protected void initViews() {
        super.initViews();
        busOption = (BusOrderInfo) getIntent().getSerializableExtra(HawkUtils.PREF_BUS_OPTION);
        // The caller must put this extra, because unboxing a null Boolean into the boolean field
        // throws NullPointerException.
        isReturn = (Boolean) getIntent().getSerializableExtra(HawkUtils.PREF_IS_RETURN_ROUTE);
        // On the return leg the trip runs back, so the return station ids and return date are used
        // instead of the outbound area infos.
        if (isReturn) {
            fromStationId = busOption.getReturnDepartureStationId();
            toStationId = busOption.getReturnDestinationStationId();
            date = busOption.getReturnDate();
            dateTime = DateUtils.strToDate(date).getTime();
            tvDate.setText(date);
        } else {
            date = busOption.getDate();
            dateTime = DateUtils.strToDate(date).getTime();
            tvDate.setText(date);
            fromStationId = busOption.getDepartureAreaInfo().getDepartureStationId();
            toStationId = busOption.getDestinationAreaInfo().getDestinationStationId();
        }
        // Each item view's tag must hold a RunsBean, or the casts below throw ClassCastException.
        mAdapter = new BusRouteAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A return run completes a round trip: its time and run id go into the return
                // fields, and the order screen gets the whole trip.
                if (isReturn) {//此行程点击返程
                    BusRuns.DataBean.RunsBean runInfo = (BusRuns.DataBean.RunsBean) view.getTag();
                    busOption.setReturnTime(runInfo.getStart_time());
                    busOption.setReturnRunId(runInfo.getRun_id());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HawkUtils.PREF_BUS_OPTION, busOption);
                    bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION,runInfo);
                    bundle.putSerializable(HawkUtils.PREF_TICKET_PLACE,ticket_place);
                    startActivity(BusOrderActivity.class, bundle, true);
                } else if (busOption.isReturn() ){//去程有返程,点击此行程去程
                    BusRuns.DataBean.RunsBean runInfo = (BusRuns.DataBean.RunsBean) view.getTag();
                    Bundle bundle = new Bundle();
                    busOption.setTime(runInfo.getStart_time());
                    busOption.setRunId(runInfo.getRun_id());
                    bundle.putSerializable(HawkUtils.PREF_BUS_OPTION, busOption);
                    bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION,runInfo);
                    bundle.putSerializable(HawkUtils.PREF_TICKET_PLACE,ticket_place);
                    startActivity(ReturnBusOrderActivity.class, bundle);
                } else {//直接点击单程车票
                    BusRuns.DataBean.RunsBean runInfo = (BusRuns.DataBean.RunsBean) view.getTag();
                    busOption.setTime(runInfo.getStart_time());
                    busOption.setRunId(runInfo.getRun_id());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HawkUtils.PREF_BUS_OPTION, busOption);
                    bundle.putSerializable(HawkUtils.PREF_ORDER_INFORMATION,runInfo);
                    bundle.putSerializable(HawkUtils.PREF_TICKET_PLACE,ticket_place);
                    startActivity(BusOrderActivity.class, bundle, true);
                }
            }
        });
        rv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        rv.setAdapter(mAdapter);
        // Runs only after the station ids, date and adapter are set, because getRoutes reads all
        // of them.
        getRoutes();
    }

    private void getRoutes() {
        // One dialog is created on first use and shown again on later requests; NetSubscriber
        // dismisses it on success, refusal and error.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(mContext, "提示", "正在获取线路...");
        }else {
            progressDialog.show();
        }
        // The last argument is "1" for a round-trip order and "0" otherwise, taken from
        // busOption.isReturn() and not from isReturn, so both legs of a round trip send "1".
        mBusService
                .bus2Runs(fromStationId, toStationId, date, busOption.isReturn()?"1":"0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BusRuns>(mContext, progressDialog) {
                    @Override
                    protected void onSuccess(BusRuns busRuns) {
                        BusRuns.DataBean data = busRuns.getData();
                        // Stored before the null check, so the ticket place is kept even when the
                        // day has no runs.
                        ticket_place = data.getTicket_place();
                        List<BusRuns.DataBean.RunsBean> runs = data.getRuns();
                        if (runs != null){
                            mAdapter.addData(runs);
                            mAdapter.addBaseData(data.getDeparture_origin_id(),
                                    data.getDeparture_destination_id(),
                                    data.getDeparture_origin_name(),
                                    data.getDeparture_destination_name(),
                                    data.getTicket_place());
                        }else {
                            // A null runs list is reported as sold out, and the list of the day
                            // shown before is emptied.
                            mAdapter.addData(new ArrayList<BusRuns.DataBean.RunsBean>());
                            TS.SL("当天班次已售罄");
                        }
                    }
                });
    }

    @OnClick({R.id.prevDay, R.id.afterDay})
    public void doClick(View v) {
        boolean today;
        switch (v.getId()) {
            case R.id.afterDay:
                // 24 × 60 × 60 × 1000 = 86400000 ms, one day; date is rebuilt from dateTime so the
                // two always agree.
                dateTime += 86400000L;
                date = DateUtils.convertDate(new Date(dateTime));
                tvDate.setText(date);
                // The new date is written back into busOption (the return date on the return leg)
                // so the screens opened from here carry it.
                if (isReturn) busOption.setReturnDate(date); else busOption.setDate(date);
                getRoutes();
                break;
            case R.id.prevDay:
                // Going back stops once the shown date is today, or on the return leg the
                // outbound date, so this button cannot move to an earlier date.
                today = DateUtils.isToday(DateUtils.strToDate(date));
                // && binds tighter than ||, so on the outbound leg only today blocks the step,
                // while on the return leg a dateTime at or before the outbound date also blocks
                // it.
                if (today || isReturn && dateTime <= DateUtils.strToDate(busOption.getDate()).getTime()) {
                    return;
                } else {
                    System.out.println(today+"");
                    dateTime -= 86400000L;
                    date = DateUtils.convertDate(new Date(dateTime));
                    tvDate.setText(date);
                    if (isReturn) busOption.setReturnDate(date); else busOption.setDate(date);
                    getRoutes();
                }
                break;
        }
    }
}
