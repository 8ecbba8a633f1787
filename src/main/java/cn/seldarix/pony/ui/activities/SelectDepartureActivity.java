/*
 * Lets the user pick a departure city from a three-column grid of opened cities fetched from the
 * config service, and shows the current location's city above the grid. processLogic starts the
 * request. On success it fills a list shared with the adapter and creates the adapter only once. A
 * tap posts a ChangeDepartureCitySearchEvent, which SZCustomerAddressActivity handles by searching
 * in that city, then closes the screen.
 */
package cn.seldarix.pony.ui.activities;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.charter.model.OpenedCityModel;
import cn.seldarix.pony.event.ChangeDepartureCitySearchEvent;
import cn.seldarix.pony.ui.adapter.OpenCitiesGridAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectDepartureActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.geoLocationCity)
    TextView geoLocationCity;
    private OpenCitiesGridAdapter mCitiesAdapter;

    @Override
    protected void processLogic() {
        super.processLogic();
//        显示当前定位的城市名
        geoLocationCity.setText(mLocationPrefs.getMyLocationCityName());

        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        arrayList = new ArrayList<>();
        Observable<OpenedCityModel> configModelObservable = mAppComponent.configService()
                .allOpenedCities();
        // The request runs on an IO thread and is delivered on the main thread, so onSuccess can
        // update the adapter and RecyclerView.
        configModelObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OpenedCityModel>(this) {
                    @Override
                    protected void onSuccess(OpenedCityModel cityModel) {
                        // Refilling in place keeps the list the adapter already holds, so a later
                        // success only needs notifyDataSetChanged.
                        arrayList.clear();
                        arrayList.addAll(cityModel.data);
                        if (mCitiesAdapter == null) {
                            mCitiesAdapter = new OpenCitiesGridAdapter(mContext, arrayList, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The adapter stores each row's Cities object in the clicked
                                    // view's tag.
                                    OpenedCityModel.Cities city = (OpenedCityModel.Cities) v.getTag();
                                    // Posted before finish, so the waiting address screen gets the
                                    // city as this screen closes.
                                    EventBus.getDefault().post(new ChangeDepartureCitySearchEvent(city));
                                    finish();
                                }
                            });
                            recyclerView.setAdapter(mCitiesAdapter);
                        } else {
                            mCitiesAdapter.notifyDataSetChanged();
                        }

                    }
                })
        ;

    }

    /**
     * Created in processLogic before the request starts, and shared with mCitiesAdapter.
     */
    ArrayList<OpenedCityModel.Cities> arrayList;

    @Override
    protected String setAppBarContent() {
        return "选择出发地";
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_select_departure;
    }
}
