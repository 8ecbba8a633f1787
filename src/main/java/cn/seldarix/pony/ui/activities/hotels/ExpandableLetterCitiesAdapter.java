/*
 * Feeds a two-level expandable list in which groups are initial letters and children are cities,
 * both read from the shared data provider. Taps on a letter header reach onClickItemView. It maps
 * the tapped view's flat adapter position back through any wrapping adapter to a packed group and
 * child position, then expands or collapses the group itself, because
 * onCheckCanExpandOrCollapseGroup refuses the manager's own toggling. When a group opens with no
 * children yet, the letter listener receives the header's loading view and the provider so it can
 * fill that group. City rows get the child listener passed into each new city holder.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.ui.activities.hotels.vh.CityItemViewHolder;
import cn.seldarix.pony.ui.activities.hotels.vh.ExpandableLetterViewHolder;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

/**
 * 国内酒店城市列表数据适配器
 */
public class ExpandableLetterCitiesAdapter
        extends AbstractExpandableItemAdapter<ExpandableLetterViewHolder, CityItemViewHolder> {
    /**
     * Holds the expand state: onClickItemView asks it to unpack positions, and the group handler
     * asks it whether a group is open and to open or close it.
     */
    private RecyclerViewExpandableItemManager mExpandableItemManager;
    private final AbstractAddRemoveExpandableDataProvider mProvider;
    private final OnLetterClickListener mOnLetterClickListener;
    private View.OnClickListener mOnChildClickListener;
    /**
     * One instance is shared by every letter holder, so all header taps go through onClickItemView
     * instead of straight to an outside listener.
     */
    private View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickItemView(v);
        }
    };

    public ExpandableLetterCitiesAdapter(RecyclerViewExpandableItemManager expMgr,
                                         AbstractAddRemoveExpandableDataProvider provider,
                                         OnLetterClickListener onLetterClickListener,
                                         View.OnClickListener onChildClickListener) {
        // RecyclerViewExpandableItemManager
        mExpandableItemManager = expMgr;
        // Provider
        mProvider = provider;
        mOnLetterClickListener = onLetterClickListener;
        mOnChildClickListener = onChildClickListener;
        // ExpandableItemAdapter 之后要求设置稳定的ID
        setHasStableIds(true);
    }

    /**
     * Works for any view inside a row by finding its holder first; it returns early when the
     * holder reports NO_POSITION, as happens while a row is being removed or laid out.
     */
    private void onClickItemView(View view) {
        RecyclerView recyclerView = RecyclerViewAdapterUtils.getParentRecyclerView(view);
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        final int flatPosition = holder.getAdapterPosition();
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // The RecyclerView's adapter may wrap this one, so the flat position is first translated
        // into this adapter's own positions; with a single header row in front, flat position 3
        // becomes expandable position 2, which the manager then unpacks into group and child.
        final int expandablePosition = WrapperAdapterUtils.unwrapPosition(recyclerView.getAdapter(), this, flatPosition);
        final long expandablePackedPosition = mExpandableItemManager.getExpandablePosition(expandablePosition);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePackedPosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePackedPosition);
        // Dispatch is by the clicked view's id: R.id.container is the letter header,
        // R.id.cityNameContainer a city row, and any other id is ignored.
        switch (view.getId()) {
            case R.id.container:
                handleOnClickGroupItemContainerView(view, groupPosition);
                break;
            case R.id.cityNameContainer:
                handleOnClickChildItemContainerView(groupPosition, childPosition);
                break;
            default:
                break;
        }
    }

    /**
     * Only child holders created after this call get the new listener, because
     * onCreateChildViewHolder hands the current value to each new holder.
     */
    public void setOnChildClickListener(View.OnClickListener listener) {
        mOnChildClickListener = listener;
    }

    private boolean isGroupExpanded(int groupPosition) {
        return mExpandableItemManager.isGroupExpanded(groupPosition);
    }

    /**
     * 当{@link CityItemViewHolder}被点击时调用
     *
     * @param groupPosition Group的位置,第几个字母
     * @param childPosition Child的位置,第几个城市名
     */
    private void handleOnClickChildItemContainerView(
            int groupPosition, int childPosition) {
    }

    /**
     * 当首字母容器被点击时调用
     *
     * @param view          点击的容器
     * @param groupPosition 对应 {@link ExpandableLetterCitiesAdapter#getGroupCount()}
     */
    private void handleOnClickGroupItemContainerView(View view, int groupPosition) {
        // Toggles by current state: an open group is collapsed and onLetterCollapse is called; a
        // closed group is expanded.
        if (isGroupExpanded(groupPosition)) {
            mExpandableItemManager.collapseGroup(groupPosition);
            if (mOnLetterClickListener != null) mOnLetterClickListener.onLetterCollapse();
        } else {
            mExpandableItemManager.expandGroup(groupPosition);

            // 获取数据源
            if (mOnLetterClickListener != null) {
                // Cities are requested only while the group has no children, so reopening a letter
                // that already holds cities does not ask again; the listener gets the header's
                // loading view and the provider to add the children into.
                final int childCount = mProvider.getChildCount(groupPosition);
                if (childCount == 0) {
                    View loadingView = view.findViewById(R.id.loading);
                    mOnLetterClickListener.onLetterExpand(loadingView, groupPosition, mProvider);
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        // 获取首字母的个数
        return mProvider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // groupPosition 是首字母的位置,比如 A、B、C ...., 返回groupPosition这一组中的子元素个数
        return mProvider.getChildCount(groupPosition);
    }

    /**
     * Stable ids are switched on in the constructor, so these ids must stay fixed for a given item
     * for the manager to keep rows and their expand state matched.
     */
    @Override
    public long getGroupId(int groupPosition) {
        // This method need to return unique long value within the group.
        return mProvider.getGroupItem(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This method need to return unique long value within all children of the same group.
        return mProvider.getChildItem(groupPosition, childPosition).getChildId();
    }

    @Override
    public ExpandableLetterViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // inflate layout
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params are resolved.
        final View v = inflater.inflate(R.layout.list_initial_letter, parent, false);
        // create ViewHolder
        return new ExpandableLetterViewHolder(v, mItemOnClickListener);
    }

    @Override
    public CityItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // inflate layout
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.list_hotel_city, parent, false);
        // create ViewHolder
        return new CityItemViewHolder(v, mOnChildClickListener);
    }

    /**
     * 首字母数据绑定
     *
     * @param holder      首字母视图持有者
     * @param groupPosition 首字母位置
     * @param viewType    类型
     */
    @Override
    public void onBindGroupViewHolder(ExpandableLetterViewHolder holder, int groupPosition, int viewType) {
        // 获取当前位置给定的首字母数据源
        AbstractAddRemoveExpandableDataProvider.BaseData group = mProvider.getGroupItem(groupPosition);
        // 首字母
        holder.letterText.setText(group.getText());

        final int expandState = holder.getExpandStateFlags();

        // The arrow is set only when the manager marks the expand state as updated, so other
        // rebinds leave it as it is.
        if ((expandState & RecyclerViewExpandableItemManager.STATE_FLAG_IS_UPDATED) != 0) {
            boolean isExpanded = ((expandState & RecyclerViewExpandableItemManager.STATE_FLAG_IS_EXPANDED) != 0);

            holder.arrow.setExpandedState(isExpanded, false);
        }
    }

    @Override
    public void onBindChildViewHolder(CityItemViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // 首字母容器下的城市数据
        final HotelCitiesEntity child = (HotelCitiesEntity) mProvider.getChildItem(groupPosition, childPosition);

        // The bound entity is stored as the row's tag so code that is given only the row view can
        // read which city it shows.
        holder.itemView.setTag(child);
        String cityName;
        // getCity_name_cn is preferred; getCity_name is used when that value is null or empty.
        if(TextUtils.isEmpty(child.getCity_name_cn())){
            cityName = child.getCity_name();
        }else {
            cityName = child.getCity_name_cn();
        }
        holder.cityName.setText(cityName);

    }

    /**
     * 不让条目点击自动展开或收缩,点击由 onClickItemView 处理
     *
     * @param holder parent
     * @param groupPosition 0,1,2,,,, 也就是Group的位置
     * @param x 点击的位置
     * @param y 点击的位置
     * @param expand 是否展开
     * @return false
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ExpandableLetterViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false for every tap leaves onClickItemView as the only path that opens a
        // group, so the empty-group load request in the group handler is always reached.
        return false;
    }

    /**
     * Called only from handleOnClickGroupItemContainerView, and only when a non-null listener was
     * given to the constructor.
     */
    interface OnLetterClickListener {
        /**
         * 组被缩小时调用
         */
        void onLetterCollapse();

        /**
         * 组被展开且还没有子数据时调用
         *
         * @param loadingView   显示加载动画的view,位于首字母布局中
         * @param groupPosition 该组所在的位置
         * @param provider      提供组数据
         */
        void onLetterExpand(View loadingView, int groupPosition, AbstractAddRemoveExpandableDataProvider provider);
    }
}
