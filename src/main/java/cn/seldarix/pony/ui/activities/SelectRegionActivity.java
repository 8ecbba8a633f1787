/*
 * A three-level picker built on a Regions tree read from Hawk storage: top-level regions, the
 * countries under the chosen region, and the cities under the chosen country. The country and city
 * adapters are built over countriesList and citiesList. A tap refills the relevant list in place,
 * then either refreshes the adapter or builds a new one. Choosing a country with no entities, or
 * any city, closes the screen and opens ConcertListActivity with that entry and the service type
 * from the intent. Each child list is shown only while the current selection has children.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.config.Regions;
import cn.seldarix.pony.ui.adapter.RegionsAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionActivity extends BaseActivity {


    @BindView(R.id.lv_regions)
    RecyclerView lvRegions;
    @BindView(R.id.lv_countries)
    RecyclerView lvCountries;
    @BindView(R.id.lv_cities)
    RecyclerView lvCities;

    Regions regions;
    List<Regions.DataBean> countriesList;//添加地区
    List<Regions.DataBean> citiesList;//添加地市

    private RegionsAdapter regionsAdapter;
    private RegionsAdapter countriesAdapter;
    private RegionsAdapter citiesAdapter;
    private String serviceType;
    private Regions.DataBean mSelectedCountries;

    @Override
    protected String setNormalAppBarTitle() {
        return "选择地区";
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_select_region;
    }

    @Override
    protected void initViews() {
        super.initViews();
        countriesList=new ArrayList<>();//添加地区
        citiesList=new ArrayList<>();//添加地市
        // regions is assigned only when storage holds a value, and setOnClickListener uses it
        // without a check, so a stored Regions must exist before this screen opens.
        Regions tmpRegions = Hawk.get(HawkUtils.PREF_REGIONS);
        serviceType= getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE);
        if (null != tmpRegions) {
            regions = tmpRegions;
        }
        setOnClickListener();
    }

    /**
     * Marks as selected each entry whose region_id equals the tapped one's, clears all others,
     * then redraws the whole adapter.
     */
    private void changeSelected(List<Regions.DataBean> list, Regions.DataBean data, RegionsAdapter adapter) {

        for(int j = 0; j < list.size(); j++){
            Regions.DataBean tmpData = list.get(j);
            if (TextUtils.equals(tmpData.getRegion_id(), data.getRegion_id())) {
                tmpData.setSelected(true);
            } else {
                tmpData.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void setOnClickListener() {
        //获取顶级地区全部地区
        Regions.DataBean tmpData= regions.getData().get(0);
        // The first top-level entry starts out selected, and its entities fill the country list
        // before any region adapter exists. Those entities must be non-null here because addAll
        // rejects null.
        tmpData.setSelected(true);
        //设置点击全部地区的处理方式
        countriesList.addAll(tmpData.getEntities());
        setCountriesAdapter();

        regionsAdapter = new RegionsAdapter(regions.getData(), R.layout.list_regions,"0",
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Regions.DataBean data = (Regions.DataBean) view.getTag();
                    // The country list is cleared first and refilled only when the tapped region
                    // has entities, so a region without entities leaves the list empty.
                    countriesList.clear();
                    if (data.getEntities() != null) {
                        countriesList.addAll(data.getEntities());
                    }
                    changeSelected(regions.getData(),data,regionsAdapter);

                    // A shown country list with an adapter is only refreshed; otherwise a new
                    // adapter is built over the same countriesList.
                    if (lvCountries.isShown() && countriesAdapter != null) {
                        countriesAdapter.notifyDataSetChanged();
                    }else {
                        setCountriesAdapter();
                    }

                    // The last chosen country is unmarked directly because it may sit in another
                    // region's list, which changeSelected does not touch.
                    if (mSelectedCountries!=null){
                        mSelectedCountries.setSelected(false);
                    }

                    //配置国家下面的城市是否显示
                    lvCountries.setVisibility(View.INVISIBLE);
                    // Both child lists are hidden first. The country list is shown again only if
                    // the new region has countries, and the city list stays hidden until a country
                    // is picked.
                    lvCities.setVisibility(View.INVISIBLE);
                    //如果国家中有数据
                    if (countriesList.size()>0){
                        lvCountries.setVisibility(View.VISIBLE);
                    } else {
                        lvCountries.setVisibility(View.INVISIBLE);
                        lvCities.setVisibility(View.INVISIBLE);
                    }
                }
            });
        lvRegions.setAdapter(regionsAdapter);
    }

    private void setCountriesAdapter() {
        // getEntities() must be non-null here since size() is called on it. A country with
        // entities fills citiesList, becomes the only selected country and shows its cities; a
        // country with none goes straight to the concert list without changing the selection
        // marks.
        countriesAdapter = new RegionsAdapter(countriesList, R.layout.list_countries, "1", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Regions.DataBean data = (Regions.DataBean) view.getTag();
                mSelectedCountries=data;
                if (data.getEntities().size()>0){
                citiesList.clear();
                citiesList.addAll(data.getEntities());
                changeSelected(countriesList,data,countriesAdapter);
                //如果城市列表显示，就刷新城市列表,否则添加城市列表
                if (lvCities.isShown() && citiesAdapter != null) {
                    citiesAdapter.notifyDataSetChanged();
                }else {
                    setCitiesAdapter();
                }
                //如果选择的（地区）国家下有城市则展示列表，无城市则隐藏
                if (citiesList.size()>0){
                    lvCities.setVisibility(View.VISIBLE);
                }else {
                    lvCities.setVisibility(View.INVISIBLE);
                }
                }else{
                    skipToConcertList(data);
                }
            }
        });
        // The divider is added only while the list has no adapter yet, so rebuilding the adapter
        // does not stack a second divider.
        if (lvCountries.getAdapter() == null) {
            lvCountries.addItemDecoration(new SimpleListDividerDecorator(
                    ContextCompat.getDrawable(mContext, R.drawable.list_divider_h), true));
        }
        lvCountries.setAdapter(countriesAdapter);
    }

    private void setCitiesAdapter() {
        citiesAdapter = new RegionsAdapter(citiesList, R.layout.list_countries, "2", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Regions.DataBean data = (Regions.DataBean) view.getTag();
                changeSelected(citiesList,data,citiesAdapter);
                skipToConcertList(data);
            }
        });
        // The same check keeps the city list to a single divider when its adapter is rebuilt.
        if (lvCities.getAdapter() == null) {
            lvCities.addItemDecoration(new SimpleListDividerDecorator(
                    ContextCompat.getDrawable(mContext, R.drawable.list_divider_h), true));
        }
        lvCities.setAdapter(citiesAdapter);
    }

    private void skipToConcertList(Regions.DataBean data) {
        // finish() does not stop this method, so ConcertListActivity is still started with the
        // entry and serviceType. serviceType is null if the intent had no such extra.
        finish();
        Bundle bundle=new Bundle();
        bundle.putSerializable(HawkUtils.PREF_SELECT_REGIONS, data);
        bundle.putString(HawkUtils.PREF_SERVICE_TYPE_1,serviceType);
        startActivity(ConcertListActivity.class,bundle);
    }
}
