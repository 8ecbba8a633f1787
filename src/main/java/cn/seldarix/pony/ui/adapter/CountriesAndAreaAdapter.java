/*
 * Shows a two-level expandable list whose group rows and child rows come from an
 * AbstractExpandableDataProvider, which the adapter only reads by position. The expandable-list
 * library asks for counts, stable ids, holders and bindings. Group binds restyle the row and its
 * indicator from the library's expand-state flags. Child binds wire taps to an
 * OnChildClickListener, which gets the tapped view plus the group data and child data. Pinned
 * groups cannot be expanded or collapsed.
 */
package cn.seldarix.pony.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.provider.AbstractExpandableDataProvider;
import cn.seldarix.pony.ui.widget.ExpandableItemIndicator;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class CountriesAndAreaAdapter
        extends AbstractExpandableItemAdapter<CountriesAndAreaAdapter.MyGroupViewHolder, CountriesAndAreaAdapter.MyChildViewHolder> {

    private static final String TAG = "MyExpandableItemAdapter";

    /**
     * Source of all counts, ids and row data; every method looks items up by position on each
     * call, so it must match the list the library currently knows about.
     */
    private AbstractExpandableDataProvider mProvider;
    /**
     * May be null, in which case child rows get no click listener from this adapter; when a row is
     * tapped, the handler calls whatever listener this field holds at that moment.
     */
    private OnChildClickListener childClickListener;

    /**
     * Private alias so the bind code can name the library's STATE_FLAG_* constants as
     * Expandable.X.
     */
    private interface Expandable extends ExpandableItemConstants {
    }


    /**
     * Callback for taps on a child row's text; it receives the tapped view together with the group
     * data and child data that were bound to that row.
     */
    public interface OnChildClickListener {
        void onItemClick(View v, AbstractExpandableDataProvider.GroupData group, AbstractExpandableDataProvider.ChildData child);
    }

    public OnChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public CountriesAndAreaAdapter(AbstractExpandableDataProvider dataProvider) {
        mProvider = dataProvider;

        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods appropriately.
        setHasStableIds(true);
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
        // This method need to return unique value within all group items.
        return mProvider.getGroupItem(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This method need to return unique value within the group.
        return mProvider.getChildItem(groupPosition, childPosition).getChildId();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // All child rows share one view type, so onCreateChildViewHolder does not need to look at
        // viewType.
        return 0;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The group layout must hold the container, text1 and indicator views that
        // MyGroupViewHolder looks up.
        final View v = inflater.inflate(R.layout.list_countries_area_item, parent, false);
        return new MyGroupViewHolder(v);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The child layout must hold the container and text1 views that MyBaseViewHolder looks up.
        final View v = inflater.inflate(R.layout.list_area_item, parent, false);
        return new MyChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {
        final AbstractExpandableDataProvider.GroupData item = mProvider.getGroupItem(groupPosition);

        // set text
        holder.mTextView.setText(item.getText());

        // mark as clickable
        holder.itemView.setClickable(true);

        {
            // set background resource (target view ID: container)
            final int expandState = holder.getExpandStateFlags();

            // Restyle only when the library marks the holder's expand state as updated; on other
            // binds the background and indicator are left as they were.
            if ((expandState & Expandable.STATE_FLAG_IS_UPDATED) != 0) {
                boolean isExpanded;
                int bgResId;
                // Animate only when the expanded state changed since the last bind, as after a
                // tap; a holder rebound while scrolling gets its indicator set without animation.
                boolean animateIndicator = (expandState & Expandable.STATE_FLAG_HAS_EXPANDED_STATE_CHANGED) != 0;

                // Expanded groups get the expanded background, and all others get the normal one.
                if ((expandState & Expandable.STATE_FLAG_IS_EXPANDED) != 0) {
                    bgResId = R.drawable.bg_group_item_expanded_state;
                    isExpanded = true;
                } else {
                    bgResId = R.drawable.bg_group_item_normal_state;
                    isExpanded = false;
                }

                holder.mContainer.setBackgroundResource(bgResId);
                // animate expand or collapse
                {
                    holder.mIndicator.setExpandedState(isExpanded, animateIndicator);
                }
            }
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        final AbstractExpandableDataProvider.ChildData item = mProvider.getChildItem(groupPosition, childPosition);

        // set text
        holder.mTextView.setText(item.getText());
        // Looked up at bind time, so the click handler reports the group this child belonged to
        // when it was bound.
        final AbstractExpandableDataProvider.GroupData groupItem = mProvider.getGroupItem(groupPosition);
        // set clicklistener
        if (childClickListener != null) {
            // The handler is attached to the text view, not the whole row, so only taps on the
            // text reach the listener.
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onItemClick(v, groupItem, item);
                }
            });
        }
        // set background resource (target view ID: container)
        int bgResId;
        bgResId = R.drawable.bg_item_normal_state;

        holder.mContainer.setBackgroundResource(bgResId);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // A pinned group never toggles; the x and y tap coordinates are not used.
        boolean disableGroups = mProvider.getGroupItem(groupPosition).isPinned();
        if (disableGroups) return false;
        // Otherwise a group toggles only while its row is enabled and clickable, and
        // onBindGroupViewHolder marks it clickable.
        return (holder.itemView.isEnabled() && holder.itemView.isClickable());
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    /**
     * Shared lookups for both row kinds: each layout must supply a FrameLayout with id container
     * and a TextView with id text1, or the casts fail or the fields stay null.
     */
    public static abstract class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public FrameLayout mContainer;
        public TextView mTextView;

        public MyBaseViewHolder(View v) {
            super(v);
            mContainer = (FrameLayout) v.findViewById(R.id.container);
            mTextView = (TextView) v.findViewById(android.R.id.text1);
        }
    }

    /**
     * Adds the expand/collapse indicator that onBindGroupViewHolder drives from the expand-state
     * flags.
     */
    public static class MyGroupViewHolder extends MyBaseViewHolder {
        public ExpandableItemIndicator mIndicator;

        public MyGroupViewHolder(View v) {
            super(v);
            mIndicator = (ExpandableItemIndicator) v.findViewById(R.id.indicator);
        }
    }

    public static class MyChildViewHolder extends MyBaseViewHolder {
        public MyChildViewHolder(View v) {
            super(v);
        }
    }
}
