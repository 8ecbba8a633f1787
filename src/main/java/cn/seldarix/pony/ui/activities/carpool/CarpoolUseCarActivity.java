/*
 * Lists carpool routes fetched from busByHuaTong and lets the user step a displayed travel date
 * one day at a time. When a route is tapped, the date text current at that moment is written into
 * the route's bean, which is passed in a Bundle under PREF_BUS_ADDRESS_INFO to
 * CarpoolUseCarConfirmOrderActivity. The app bar's right button opens CarpoolListActivity.
 */
package cn.seldarix.pony.ui.activities.carpool;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.carpool.model.HuaTongBus;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.CarpoolListActivity;
import cn.seldarix.pony.ui.activities.carpool.adapter.CarpoolRouteAdapter;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;
import cn.seldarix.pony.utils.DateUtils;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarpoolUseCarActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    private CarpoolRouteAdapter carpoolRouteAdapter;
    /**
     * Formatted day shown in tvDate and copied into the bean on a tap; always re-derived from
     * dateTime so the two stay in step.
     */
    private String date;
    /**
     * Milliseconds since the epoch; the day buttons move this value and date is formatted from it.
     */
    private long dateTime;

    @OnClick({R.id.after, R.id.prev})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.after:
                // One day is 24*60*60*1000 = 86,400,000 ms, computed in int arithmetic without
                // overflow and widened when added to the long.
                dateTime += 24 * 60 * 60 * 1000;
                date = DateUtils.convertDate(new Date(dateTime));
                tvDate.setText(date);
                break;
            case R.id.prev:
                dateTime -= 24 * 60 * 60 * 1000;
                date = DateUtils.convertDate(new Date(dateTime));
                tvDate.setText(date);
                break;
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        // date and dateTime both start from the current moment, so the day buttons step forward or
        // back from today.
        date = DateUtils.convertDate(new Date());
        dateTime = new Date().getTime();
        tvDate.setText(date);
        carpoolRouteAdapter = new CarpoolRouteAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The tapped view's tag must hold a HuaTongBus.DataBean; any other tag type throws
                // ClassCastException here.
                HuaTongBus.DataBean bean = (HuaTongBus.DataBean) v.getTag();
                // Reads date at tap time, so the day last chosen with the arrows is the one sent
                // on to the confirm screen.
                bean.setDeparture_date(date);
                bundle.putSerializable(HawkUtils.PREF_BUS_ADDRESS_INFO, bean);
                startActivity(CarpoolUseCarConfirmOrderActivity.class, bundle);
            }
        });
        // The request runs on an io thread and onSuccess runs on the main thread, so addData can
        // update the adapter directly.
        mBusService.busByHuaTong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HuaTongBus>(mContext) {
                    @Override
                    protected void onSuccess(HuaTongBus huaTongBus) {
                        carpoolRouteAdapter.addData(huaTongBus.getData());
                    }
                });
        // The response is delivered on the main thread after initViews returns, so the adapter is
        // attached before any data reaches it.
        recyclerView.setAdapter(carpoolRouteAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "拼车列表";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_carpool_use_car;
    }


    @Override
    protected AppBarAdapter getAppBarAdapter() {
        return new AppBarAdapter(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON) {
            @Override
            public View.OnClickListener getRightButtonClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens CarpoolListActivity; this is the action behind the button text
                        // from getAppRightButtonContent.
                        CarpoolUseCarActivity.this.startActivity(CarpoolListActivity.class);
                    }
                };
            }

            @Override
            public String getAppBarTitle() {
                return "拼车列表";
            }

            @Override
            public String getAppRightButtonContent() {
                return "自发拼车";
            }
        };
    }
}
