package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.DayCharterEnableCitiesModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.event.FinishChooseOneWayOrderCityEvent;
import cn.seldarix.pony.ui.adapter.DayCharterCityAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * First step of picking an address for the Hong Kong/Macao car orders: a city list. A tapped city
 * opens AddressSearchActivity (entry HK) for that city; the address screen posts
 * OnAmapAddressSelectedEvent with the city attached, which the caller receives, and then
 * FinishChooseOneWayOrderCityEvent, which closes this list.
 *
 * Extras: HawkUtils.ORDER_TYPE "OneWay" (Hong Kong, Macao and mainland cities), "Airport"
 * (the address lies across the border from the airport: HawkUtils.IS_DEPARTURE_IN_HK_MACAO "1",
 * an airport in Hong Kong or Macao, offers the mainland cities, "0" offers Hong Kong and Macao;
 * without the flag, as the HK day charter sends it, all of them), "DayCharter" (mainland cities
 * only).
 */
public class ChooseOneWayOrderCity extends BaseActivity {

    /**
     * Country id of the mainland in configs/cities, as AreaSelectActivity uses it.
     */
    private static final String MAINLAND_COUNTRY_ID = "11";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final List<DayCharterEnableCitiesModel.DayCharterEnableCities> cities = new ArrayList<>();
    private DayCharterCityAdapter adapter;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_choose_one_way_order_city;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "选择城市";
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        adapter = new DayCharterCityAdapter(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayCharterEnableCitiesModel.DayCharterEnableCities city =
                        (DayCharterEnableCitiesModel.DayCharterEnableCities) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable(HawkUtils.PREF_SEARCH_ADDRESS_ENTRY, AddressSearchActivity.ENTRY.HK);
                bundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS, city);
                bundle.putSerializable(HawkUtils.PREF_SEARCH_CITY, city.getName());
                startActivity(AddressSearchActivity.class, bundle);
            }
        }, cities);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processIntent() {
        super.processIntent();
        Bundle extras = getIntent().getExtras();
        String orderType = extras == null ? null : (String) extras.getSerializable(HawkUtils.ORDER_TYPE);
        String airportInHkOrMacao = extras == null ? null : (String) extras.getSerializable(HawkUtils.IS_DEPARTURE_IN_HK_MACAO);

        boolean withHkAndMacao = !"DayCharter".equals(orderType) && !("Airport".equals(orderType) && "1".equals(airportInHkOrMacao));
        boolean withMainland = !("Airport".equals(orderType) && "0".equals(airportInHkOrMacao));

        if (withHkAndMacao) {
            cities.add(new DayCharterEnableCitiesModel.DayCharterEnableCities("2", "香港", "香港", "2", "中国香港"));
            cities.add(new DayCharterEnableCitiesModel.DayCharterEnableCities("22", "澳门", "澳门", "7", "澳门"));
            adapter.notifyDataSetChanged();
        }
        if (withMainland) {
            loadMainlandCities();
        }
    }

    private void loadMainlandCities() {
        PonyApplicationTinkerDelegate.getInstance()
                .getAppComponent()
                .configService()
                .getConfigCities(null, MAINLAND_COUNTRY_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<DayCharterEnableCitiesModel>(mContext) {
                    @Override
                    protected void onSuccess(DayCharterEnableCitiesModel model) {
                        if (model.getData() == null) {
                            return;
                        }
                        List<DayCharterEnableCitiesModel.DayCharterEnableCities> mainland = new ArrayList<>(model.getData());
                        // Hong Kong and Macao are listed above, once, when the order allows them.
                        Iterator<DayCharterEnableCitiesModel.DayCharterEnableCities> it = mainland.iterator();
                        while (it.hasNext()) {
                            String cityId = it.next().getCity_id();
                            if ("2".equals(cityId) || "22".equals(cityId)) {
                                it.remove();
                            }
                        }
                        cities.addAll(mainland);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe
    public void onAddressChosen(FinishChooseOneWayOrderCityEvent event) {
        finish();
    }
}
