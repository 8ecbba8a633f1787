/*
 * Drives a three-row home screen list: row 0 holds an image banner, a tabbed pager of use-car
 * service panels and a recommended-activities list; row 1 holds the international services block;
 * row 2 holds a six-tile hot-region grid. The constructor builds three fixed panel models, and
 * callers push remote data through setRecommend, loadBannerData and setHotArea. Each of those
 * copies into a list the adapter owns and calls notifyItemChanged on the row that shows it.
 * Binding is done in the payload overload of onBindViewHolder, which dispatches on view type.
 * Click listeners from the caller are handed to holders and nested adapters, so the fragment
 * handles every action.
 */
package cn.seldarix.pony.ui.fragments.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.UseCarPanelModel;
import cn.seldarix.pony.data.activities.RecommendActivity;
import cn.seldarix.pony.data.base.ConfigModel;
import cn.seldarix.pony.data.config.HotRegions;
import cn.seldarix.pony.data.prefs.OverallPrefs;
import cn.seldarix.pony.ui.adapter.HotActivitiesAdapter;
import cn.seldarix.pony.ui.adapter.UseCarPanelPagerAdapter;
import cn.seldarix.pony.ui.adapter.vh.HomeRecommendVH;
import cn.seldarix.pony.ui.fragments.HomeFragment;
import cn.seldarix.pony.ui.fragments.home.holder.HomeFragmentHotAreaViewHolder;
import cn.seldarix.pony.ui.fragments.home.holder.HomeFragmentInternationalServiceViewHolder;
import cn.seldarix.pony.ui.fragments.home.holder.HomeFragmentUseCarViewHolder;
import cn.seldarix.pony.ui.widget.banner.NetworkImageHolderView;
import cn.seldarix.pony.ui.widget.banner.holder.CBViewHolderCreator;
import cn.seldarix.pony.ui.widget.banner.listener.OnItemClickListener;
import cn.seldarix.pony.utils.ScreenUtils;
import cn.seldarix.pony.utils.StringUtils;

import com.ToxicBakery.viewpager.transforms.TabletTransformer;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the only rule they keep is that the four values differ.
     */
    private static final int USE_CAR = 0X11D;
    private static final int INTERNATIONAL_SERVICES = 0X11E;
    private static final int HOT_AREA = 0X11F;
    private static final int HOT_RECOMMEND = 0X120;

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final View.OnClickListener useCarOnClickListener;
    private final View.OnClickListener internationalOnClickListener;
    private final View.OnClickListener hotAreaOnClickListener;
    private final OverallPrefs overallPrefs;
    private final HomeFragment.OnBannerClick onBannerClick;
    private final View.OnClickListener onHotActivityClickListener;
    private final WindowManager windowManager;
    /**
     * Shared by reference with the HotActivitiesAdapter built in bindUseCarViewHolder, so
     * setRecommend clears and refills it in place rather than replacing it.
     */
    private final List<RecommendActivity.DataBean> recommend = new ArrayList<>();
    private final List<ConfigModel.SlideEntity> sliders = new ArrayList<>();
    private List<HotRegions.DataBean> hotRegions = new ArrayList<>();
    private ArrayList<UseCarPanelModel> arrayList = new ArrayList<>();
    /**
     * Tab titles are read by tab position, so entry i labels the panel at index i of arrayList,
     * and the number of pager tabs must not exceed these three entries.
     */
    private String[] useCarTitles = {"港澳用车", "海外用车", "巴士"};

    /**
     * Besides storing the listeners, builds the three use-car panels in tab order: four items,
     * then three, then two. Each panel also has a bottom tip line, and each item pairs an icon
     * resource with a label for UseCarPanelPagerAdapter.
     */
    public HomeFragmentAdapter(Context context,
                               WindowManager windowManager,
                               OverallPrefs overallPrefs,
                               View.OnClickListener onClickListener,
                               View.OnClickListener internationalOnClickListener,
                               View.OnClickListener hotAreaOnClickListener,
                               View.OnClickListener onHotActivityClickListener,
                               HomeFragment.OnBannerClick onBannerClick) {
        this.context = context;
        this.windowManager = windowManager;
        this.layoutInflater = LayoutInflater.from(context);
        this.useCarOnClickListener = onClickListener;
        this.internationalOnClickListener = internationalOnClickListener;
        this.hotAreaOnClickListener = hotAreaOnClickListener;
        this.overallPrefs = overallPrefs;
        this.onBannerClick = onBannerClick;
        this.onHotActivityClickListener = onHotActivityClickListener;

        {
            //初始化第一个落地接送机、包天包车、 单程用车、机场拼车
            UseCarPanelModel useCarPanelModel = new UseCarPanelModel();
            ArrayList<UseCarPanelModel.UseCarPanelItem> useCarPanelItems = new ArrayList<>();
            UseCarPanelModel.UseCarPanelItem useCarPanelItem = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_2, "单程用车");
            UseCarPanelModel.UseCarPanelItem useCarPanelItem1 = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_1, "接送机");
            UseCarPanelModel.UseCarPanelItem useCarPanelItem2 = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_6, "机场拼车");
            UseCarPanelModel.UseCarPanelItem useCarPanelItem3 = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_3, "按天包车");
            useCarPanelItems.add(useCarPanelItem);
            useCarPanelItems.add(useCarPanelItem1);
            useCarPanelItems.add(useCarPanelItem2);
            useCarPanelItems.add(useCarPanelItem3);
            useCarPanelModel.setBottomTips("广东、香港、澳门直通跨境");
            useCarPanelModel.setUseCarPanelItems(useCarPanelItems);
            arrayList.add(useCarPanelModel);

        }

        {
            //初始化第二个包车、接送机、定制旅游
            UseCarPanelModel useCarPanelModel = new UseCarPanelModel();
            ArrayList<UseCarPanelModel.UseCarPanelItem> useCarPanelItems = new ArrayList<>();
            UseCarPanelModel.UseCarPanelItem useCarPanelItem = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_1, "接送机");
            UseCarPanelModel.UseCarPanelItem useCarPanelItem1 = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_3, "按天包车");
            UseCarPanelModel.UseCarPanelItem useCarPanelItem2 = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_9, "定制旅游");
            useCarPanelItems.add(useCarPanelItem);
            useCarPanelItems.add(useCarPanelItem1);
            useCarPanelItems.add(useCarPanelItem2);
            useCarPanelModel.setBottomTips("全球中文司机伴你行");
            useCarPanelModel.setUseCarPanelItems(useCarPanelItems);
            arrayList.add(useCarPanelModel);
        }

        {
            //巴士、 火车票
            UseCarPanelModel useCarPanelModel = new UseCarPanelModel();
            ArrayList<UseCarPanelModel.UseCarPanelItem> useCarPanelItems = new ArrayList<>();
            UseCarPanelModel.UseCarPanelItem useCarPanelItem = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_4, "粤港巴士");
            UseCarPanelModel.UseCarPanelItem useCarPanelItem1 = new UseCarPanelModel.UseCarPanelItem(R.mipmap.ic_vh_use_car_10, "火车票");

            useCarPanelItems.add(useCarPanelItem);
            useCarPanelItems.add(useCarPanelItem1);
            useCarPanelModel.setBottomTips("广东、香港直通跨境巴士");
            useCarPanelModel.setUseCarPanelItems(useCarPanelItems);
            arrayList.add(useCarPanelModel);


        }
    }

    /**
     * Replaces the recommended list and refreshes row 0, because the recommended RecyclerView
     * lives inside the use-car holder and gets a new adapter over this list on that bind.
     */
    public void setRecommend(List<RecommendActivity.DataBean> rA) {
        recommend.clear();
        recommend.addAll(rA);
        notifyItemChanged(0);
    }

    /**
     * Clears and refills the region list, then refreshes only row 2, where bindHotAreaView reads
     * it.
     */
    public void setHotArea(List<HotRegions.DataBean> hotRegions) {
        this.hotRegions.clear();
        this.hotRegions.addAll(hotRegions);
        notifyItemChanged(2);
    }

    /**
     * Creates holders for the three row types. The use-car and hot-area holders also receive the
     * WindowManager, and each holder gets the click listener for its own row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case USE_CAR:
                viewHolder = new HomeFragmentUseCarViewHolder(layoutInflater.inflate(R.layout.vh_home_use_car, parent, false),
                        useCarOnClickListener,
                        windowManager);
                break;
            case INTERNATIONAL_SERVICES:
                viewHolder = new HomeFragmentInternationalServiceViewHolder(layoutInflater.inflate(R.layout.vh_home_international_service, parent, false),
                        internationalOnClickListener);
                break;
            case HOT_AREA:
                viewHolder = new HomeFragmentHotAreaViewHolder(layoutInflater.inflate(R.layout.vh_home_hot_area, parent, false),
                        hotAreaOnClickListener,
                        windowManager);
                break;
        }
        return viewHolder;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding; the super call there lands here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Reaches the empty two-argument overload above, so it has no effect on the views.
        super.onBindViewHolder(holder, position, payloads);
        // Dispatches on view type rather than raw position, so the mapping in getItemViewType
        // decides which bind method runs; row 1 has no bind step.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case USE_CAR:
                bindUseCarViewHolder(holder);
                break;
            case HOT_AREA:
                bindHotAreaView(holder);
                break;
        }

    }

    /**
     * Every bind rebuilds the banner, the pager adapter and the tab views, and replaces the tab
     * listener on the TabLayout.
     */
    private void bindUseCarViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds because getItemViewType returns USE_CAR only for position 0, and
        // onCreateViewHolder creates this holder type for it.
        final HomeFragmentUseCarViewHolder viewHolder = (HomeFragmentUseCarViewHolder) holder;
        //设置banner 的高度
        final List<ConfigModel.SlideEntity> sliders = new ArrayList<>();
        // Copies the sliders into a local list so the banner pages and the click handler below
        // index the same snapshot. Data appended later by loadBannerData shows only after the next
        // bind.
        sliders.addAll(this.sliders);
        // The banner height follows the window width: with a proportion of 0.5, a 1080-pixel-wide
        // window gives a 540-pixel banner, and the cast truncates any fraction.
        double windowWidth = ScreenUtils.getWindowWidth(windowManager);
        double bannerProportion = ScreenUtils.getBannerProportion();
        viewHolder.convenientBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (windowWidth * bannerProportion)));
        //设置动画
        viewHolder.convenientBanner.setPageTransformer(new TabletTransformer());
        //设置小圆点
        viewHolder.convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        // Each banner page gets a fresh NetworkImageHolderView built from the copied slider list.
        viewHolder.convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, sliders);

        // The banner position indexes the local snapshot, so the entry passed to onBannerClick is
        // the one whose image was shown.
        viewHolder.convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ConfigModel.SlideEntity slideEntity = sliders.get(position);
                onBannerClick.onClick(slideEntity);
            }
        });
        //轮播
        viewHolder.convenientBanner.startTurning(5000);
        // The pager reads the shared panel list, and setupWithViewPager then creates one tab per
        // pager page, which the loop below restyles.
        UseCarPanelPagerAdapter adapter = new UseCarPanelPagerAdapter(arrayList, useCarOnClickListener);
        viewHolder.viewPager.setAdapter(adapter);
        viewHolder.tabLayout.setupWithViewPager(viewHolder.viewPager);
        viewHolder.hotRecommendedRv.setAdapter(new HotActivitiesAdapter(context, recommend, onHotActivityClickListener));
        //添加自定义样式
        final LinearLayout slidingTabIndicator = (LinearLayout) viewHolder.tabLayout.getChildAt(0);
        // The first child of the TabLayout is cast to a LinearLayout whose children are the tab
        // views, indexed the same way as the tabs.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = viewHolder.tabLayout.getTabAt(i);
            // Clears the tab view padding so the inflated custom layout fills the whole tab.
            slidingTabIndicator.getChildAt(i).setPadding(0, 0, 0, 0);
            tabAt.setCustomView(R.layout.use_car_panel_item);
            // Marks the first tab text as selected by hand, since the listener that toggles the
            // selected state is attached only after this loop and does not see the starting
            // selection.
            if (i == 0 && tabAt.getCustomView() != null) {
                tabAt.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            if (tabAt.getCustomView() != null) {
                ((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setText(useCarTitles[i]);
            }
        }
        // A listener from an earlier bind of this recycled holder is kept as a tag under
        // R.id.tab_text. Removing it first means each rebind leaves exactly one listener, instead
        // of stacking handlers that each set the pager item.
        Object previousTabListener = viewHolder.tabLayout.getTag(R.id.tab_text);
        if (previousTabListener instanceof TabLayout.OnTabSelectedListener) {
            viewHolder.tabLayout.removeOnTabSelectedListener((TabLayout.OnTabSelectedListener) previousTabListener);
        }
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Toggles the selected state of the tab text so its styling follows the current
                // tab, and keeps the pager page equal to the tab position.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                viewHolder.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Stores the new listener under the same tag key that the next bind reads to remove it.
        viewHolder.tabLayout.setTag(R.id.tab_text, tabSelectedListener);
        viewHolder.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Appends to the slider list rather than replacing it, so calling it twice with the same data
     * repeats every banner page; it then refreshes row 0 to rebuild the banner.
     */
    public void loadBannerData(List<ConfigModel.SlideEntity> data) {
        this.sliders.addAll(data);
        notifyItemChanged(0);
    }


    /**
     * Fills a single recommended-activity row, where the item at list index position minus 3
     * belongs to the row after the three fixed rows; for example, position 3 reads entry 0.
     */
    private void bindRecommendActivityView(RecyclerView.ViewHolder holder, int position) {
        final HomeRecommendVH homeRecommendVH = (HomeRecommendVH) holder;
        final RecommendActivity.DataBean dataBean = recommend.get(position - 3);
        Glide.with(context).load(dataBean.getPoster()).error(R.mipmap.ic_banner_loading).into(homeRecommendVH.viewById);
        // The data bean is stored as the item view tag so the shared onHotActivityClickListener
        // can tell which activity was tapped.
        holder.itemView.setTag(dataBean);
        homeRecommendVH.title.setText(dataBean.getTitle());
        // The price string gets a yen sign prefix before StringUtils.priceOrderHolder formats it.
        homeRecommendVH.price.setText(StringUtils.priceOrderHolder("\u00A5" + dataBean.getPrice()));
        // Types "1" to "4" show the country after a region label prefix, and any other type shows
        // the bare country.
        switch (dataBean.getType()) {
            case "1":
                homeRecommendVH.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "2":
                homeRecommendVH.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "3":
                homeRecommendVH.destination.setText("地区: " + dataBean.getCountry());
                break;
            case "4":
                homeRecommendVH.destination.setText("地区: " + dataBean.getCountry());
                break;
            default:
                homeRecommendVH.destination.setText(dataBean.getCountry());
                break;
        }

        holder.itemView.setOnClickListener(onHotActivityClickListener);
    }

    private void bindHotAreaView(RecyclerView.ViewHolder holder) {
        // The cast holds because only position 2 maps to HOT_AREA.
        final HomeFragmentHotAreaViewHolder hotAreaViewHolder = (HomeFragmentHotAreaViewHolder) holder;
        // The loading view shows while the list is empty. The six tiles are read by fixed index,
        // so they are only filled and shown when the list holds at least six entries.
        hotAreaViewHolder.load.setVisibility(hotRegions.size() > 0 ? View.GONE : View.VISIBLE);
        // With zero regions, only the loading view shows; with one to five, both the loading view
        // and the grid are hidden; with six or more, the grid shows and only the first six entries
        // are used.
        hotAreaViewHolder.hotAreaContainer.setVisibility(hotRegions.size() >= 6 ? View.VISIBLE : View.GONE);
        if (hotRegions.size() >= 6) {
            HotRegions.DataBean dataBean1 = hotRegions.get(0);
            HotRegions.DataBean dataBean2 = hotRegions.get(1);
            HotRegions.DataBean dataBean3 = hotRegions.get(2);
            HotRegions.DataBean dataBean4 = hotRegions.get(3);
            HotRegions.DataBean dataBean5 = hotRegions.get(4);
            HotRegions.DataBean dataBean6 = hotRegions.get(5);
            hotAreaViewHolder.txt1.setText(dataBean1.getName());
            hotAreaViewHolder.txt2.setText(dataBean2.getName());
            hotAreaViewHolder.txt3.setText(dataBean3.getName());
            hotAreaViewHolder.txt4.setText(dataBean4.getName());
            hotAreaViewHolder.txt5.setText(dataBean5.getName());
            hotAreaViewHolder.txt6.setText(dataBean6.getName());

            // Each tile carries its region bean as a tag so the shared hotAreaOnClickListener can
            // find out which region was tapped.
            hotAreaViewHolder.hotArea1.setTag(dataBean1);
            hotAreaViewHolder.hotArea2.setTag(dataBean2);
            hotAreaViewHolder.hotArea3.setTag(dataBean3);
            hotAreaViewHolder.hotArea4.setTag(dataBean4);
            hotAreaViewHolder.hotArea5.setTag(dataBean5);
            hotAreaViewHolder.hotArea6.setTag(dataBean6);

            // Each tile image is center-cropped, with the same loading image used both while the
            // image loads and when the load fails.
            Glide.with(context)
                    .load(dataBean1.getImg())
                    .centerCrop()
                    .error(R.mipmap.ic_banner_loading)
                    .placeholder(R.mipmap.ic_banner_loading)
                    .into(hotAreaViewHolder.icon1);
            Glide.with(context)
                    .load(dataBean2.getImg())
                    .centerCrop()
                    .error(R.mipmap.ic_banner_loading)
                    .placeholder(R.mipmap.ic_banner_loading)
                    .into(hotAreaViewHolder.icon2);
            Glide.with(context)
                    .load(dataBean3.getImg())
                    .centerCrop()
                    .error(R.mipmap.ic_banner_loading)
                    .placeholder(R.mipmap.ic_banner_loading)
                    .into(hotAreaViewHolder.icon3);
            Glide.with(context)
                    .load(dataBean4.getImg())
                    .centerCrop()
                    .error(R.mipmap.ic_banner_loading)
                    .placeholder(R.mipmap.ic_banner_loading)
                    .into(hotAreaViewHolder.icon4);
            Glide.with(context)
                    .load(dataBean5.getImg())
                    .centerCrop()
                    .error(R.mipmap.ic_banner_loading)
                    .placeholder(R.mipmap.ic_banner_loading)
                    .into(hotAreaViewHolder.icon5);
            Glide.with(context)
                    .load(dataBean6.getImg())
                    .centerCrop()
                    .error(R.mipmap.ic_banner_loading)
                    .placeholder(R.mipmap.ic_banner_loading)
                    .into(hotAreaViewHolder.icon6);

        }

    }

    @Override
    public int getItemCount() {
        // The list always has the three fixed rows, whatever the sizes of the data lists.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed mapping from row position to view type; any position past 2 falls to
        // HOT_RECOMMEND.
        switch (position) {
            case 0:
                return USE_CAR;
            case 1://国际服务
                return INTERNATIONAL_SERVICES;
            case 2:
                return HOT_AREA;
            default:
                return HOT_RECOMMEND;

        }
    }
}
