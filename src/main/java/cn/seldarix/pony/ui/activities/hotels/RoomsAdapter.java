/*
 * Feeds an expandable list where each group is a rate plan and each child is a bookable room,
 * reading both from an add/remove data provider. Groups show either a spinner, the lowest
 * marked-up price, or a grey unavailable label. Children show a marked-up nightly price derived
 * from the plus rate and the number of nights. Group rows toggle only through this adapter's own
 * click handler, because `onCheckCanExpandOrCollapseGroup` refuses the library's built-in toggle.
 * `setPlusRate` must be given a number before any child is bound.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.hotel.HotelRoomsResult;
import cn.seldarix.pony.ui.activities.hotels.data.RoomDataProvider;
import cn.seldarix.pony.ui.activities.hotels.vh.RoomsGroupViewHolder;
import cn.seldarix.pony.ui.activities.hotels.vh.RoomsItemViewHolder;
import cn.seldarix.pony.utils.HotelUtils;
import cn.seldarix.pony.utils.StringUtils;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

public class RoomsAdapter
        extends AbstractExpandableItemAdapter<RoomsGroupViewHolder, RoomsItemViewHolder> {

    interface OnLetterClickListener {
        void onLetterExpand(View view, int letterGroupPosition, AbstractAddRemoveExpandableDataProvider abstractAddRemoveExpandableDataProvider);

        void onLetterCollapse();
    }

    private RecyclerViewExpandableItemManager mExpandableItemManager;
    /**
     * Binding casts group items to `RoomDataProvider.LetterGroupData` and the provider itself to
     * `RoomDataProvider`, so any other provider type fails at bind time.
     */
    private final AbstractAddRemoveExpandableDataProvider mProvider;
    /**
     * Number of nights; it divides the total price in child binding, so a positive value is
     * expected.
     */
    private int checkDays;
    /**
     * Plus rate as a decimal string, parsed with `Float.valueOf`; when null, groups show an empty
     * price, while child binding requires it to be set.
     */
    private String plusRate;
    /**
     * Plan-name text size in pixels, taken from a newly inflated group view before any binding
     * changes it; used to undo the smaller size the unavailable branch sets on recycled holders.
     */
    private float mPlanNameTextSize;

    public RoomsAdapter(RecyclerViewExpandableItemManager expandableItemManager,
                 AbstractAddRemoveExpandableDataProvider dataProvider,
                 View.OnClickListener onCityNameClickListener,int checkDays) {
        mExpandableItemManager = expandableItemManager;
        mProvider = dataProvider;
        this.mOnChildClickListener=onCityNameClickListener;
        this.checkDays=checkDays;
        // Stable ids come from the provider's group and child ids, so those must be unique within
        // their level for animations and state to track the right rows.
        setHasStableIds(true);
    }

    public void setCheckDays(int checkDays) {
        this.checkDays = checkDays;
    }

    @Override
    public int getGroupCount() {
        return mProvider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mProvider.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mProvider.getGroupItem(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mProvider.getChildItem(groupPosition, childPosition).getChildId();
    }

    @Override
    public RoomsGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View vILetter = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_rooms_plan, parent, false);
        final RoomsGroupViewHolder groupHolder = new RoomsGroupViewHolder(vILetter, mItemOnClickListener);
        // Read from every new holder, so the value always reflects the layout's default size, not
        // one left by an earlier bind.
        mPlanNameTextSize = groupHolder.planName.getTextSize();
        return groupHolder;
    }

    private View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickItemView(v);
        }
    };

    private void onClickItemView(View v) {
        final RecyclerView rv = RecyclerViewAdapterUtils.getParentRecyclerView(v);

        // A holder being removed or not yet laid out reports `NO_POSITION`, and such clicks are
        // dropped.
        final int position = rv.findContainingViewHolder(v).getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // map the wrapper adapter's position onto this adapter
        final int flatPosition = WrapperAdapterUtils.unwrapPosition(rv.getAdapter(), this, position);
        // The flat position is converted to a packed group/child pair by the item manager, which
        // knows which groups are currently expanded.
        final long expandablePosition = mExpandableItemManager.getExpandablePosition(flatPosition);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(
                expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(
                expandablePosition);

        // Dispatches on the clicked view's id: the group container toggles expansion, and the
        // child container calls a handler with an empty body.
        switch (v.getId()) {
            case R.id.container:
                handleOnClickGroupItemContainerView(v, groupPosition);
                break;
            case R.id.cityNameContainer:
                handleOnClickChildItemContainerView(groupPosition, childPosition);
                break;
        }

    }

    /**
     * Handed to each child holder when it is created, so replacing it through the setter affects
     * only holders created afterwards.
     */
    private View.OnClickListener mOnChildClickListener;

    public void setOnChildClickListener(View.OnClickListener onCityNameClickListener) {
        this.mOnChildClickListener = onCityNameClickListener;
    }


    public void setPlusRate(String plusRate) {
        this.plusRate = plusRate;
    }

    @Override
    public RoomsItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rooms, parent, false);
        return new RoomsItemViewHolder(v, mOnChildClickListener);
    }

    @Override
    public void onBindGroupViewHolder(RoomsGroupViewHolder holder, int groupPosition, int viewType) {
        // group item
        final AbstractAddRemoveExpandableDataProvider.BaseData item = mProvider.getGroupItem(groupPosition);
        // While a group is loading, the spinner replaces the price text; both visibilities are set
        // each bind because holders are recycled.
        holder.loading.setVisibility(((RoomDataProvider.LetterGroupData) item).isLoading() ? View.VISIBLE : View.GONE);
        holder.planName.setVisibility(((RoomDataProvider.LetterGroupData) item).isLoading() ? View.GONE : View.VISIBLE);

        if ( ((RoomDataProvider.LetterGroupData) item).isExpandable()){
            // Restores the original size in raw pixels, since a recycled holder may still carry
            // the 10sp size from the unavailable branch.
            holder.planName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPlanNameTextSize);
            holder.arrow.setVisibility(View.VISIBLE);
            if (plusRate!=null){
                // The lowest marked-up price across this group's rooms comes from `HotelUtils`,
                // using the same plus rate and night count as the children.
                int price = HotelUtils.getRoomLowestPriceWithPlusRate(((RoomDataProvider) mProvider).getChildren(groupPosition), Float.valueOf(plusRate), checkDays);
                holder.planName.setTextColor(holder.planName.getContext().getResources().getColor(R.color.lightOrange));
                // For a price of 268 the text is "¥268起": index 0 (¥) is scaled 0.6, indices 1–3
                // (the digits) 1.2, and the last character 0.6.
                String s = "¥"+String.valueOf(price)+"起";
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new RelativeSizeSpan(0.6f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f),1,String.valueOf(price).length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.6f),s.length()-1,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.planName.setText(spannableString);
            }else {
                holder.planName.setText("");
            }

            final int expandState = holder.getExpandStateFlags();
            // The arrow is only touched when the manager marks the state as updated, and it
            // animates only when the expanded state actually changed.
            if ((expandState&RecyclerViewExpandableItemManager.STATE_FLAG_IS_UPDATED)!=0){
                boolean animate = (expandState & RecyclerViewExpandableItemManager.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0;
                final boolean isExpanded = (expandState & RecyclerViewExpandableItemManager.STATE_FLAG_IS_EXPANDED) != 0;
                holder.arrow.setExpandedState(isExpanded,animate);
            }
        }else {
            // The one-argument `setTextSize` uses scaled-pixel units, unlike the pixel units used
            // in the expandable branch.
            holder.planName.setTextSize(10);
            holder.planName.setTextColor(holder.planName.getContext().getResources().getColor(R.color.hintGrey));
            holder.planName.setText("暂无可订房间");
            // INVISIBLE keeps the arrow's space so the row layout does not shift between available
            // and unavailable groups.
            holder.arrow.setVisibility(View.INVISIBLE);
        }

        holder.letterText.setText(item.getText());
    }

    @Override
    public void onBindChildViewHolder(RoomsItemViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // child item

        final HotelRoomsResult.DataBean.RoomsBean.StandardBean bean = (HotelRoomsResult.DataBean.RoomsBean.StandardBean) mProvider.getChildItem(groupPosition, childPosition);
        // `plusRate` must be non-null here, or parsing throws.
        Float plusRateValue = Float.valueOf(plusRate);
        // Nightly price is total × (1 + rate) / nights, floored, plus one. For example, a total of
        // 500 at rate 0.1 over 2 nights gives 550 / 2 = 275, then 276.
        int plus = (int) Math.floor(Integer.valueOf(bean.getTotal_price()) * (plusRateValue + 1) / checkDays);
        plus +=1;
        // Nights times the rounded nightly price is written back onto the bean; in the example
        // above that is 2 × 276 = 552.
        bean.setAfterPlusRatePrice(checkDays*plus);

        String s = "¥" + plus;
        holder.price.setText(StringUtils.priceRoomHolder(s));
        // Only breakfast type "2" shows the marker; INVISIBLE keeps the row's layout fixed, and a
        // null type throws.
        holder.breakfast_type.setVisibility(bean.getBreakfast_type().equals("2")? View.VISIBLE:View.INVISIBLE);
        holder.rate_plan_name.setText(bean.getText());

        // The room bean is put on both the order button and the row so the child click listener
        // can recover which room was tapped.
        holder.order.setTag(bean);
        holder.itemView.setTag(bean);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RoomsGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false stops the library from toggling groups on touch; expansion changes only
        // through `handleOnClickGroupItemContainerView`.
        return false;
    }

    private boolean isGroupExpanded(int groupPosition) {
        return mExpandableItemManager.isGroupExpanded(groupPosition);
    }


    /**
     * Flips the group's state using the manager's current expanded flag.
     */
    private void handleOnClickGroupItemContainerView(View v, int groupPosition) {
        if (isGroupExpanded(groupPosition)) {
            mExpandableItemManager.collapseGroup(groupPosition);
        } else {
            mExpandableItemManager.expandGroup(groupPosition);
        }
    }

    private void handleOnClickChildItemContainerView(int groupPosition, int childPosition) {

    }
}
