// Stand-in for StickyHeaders (org.zakariya.stickyheaders, not served on Maven Central): a
// RecyclerView.Adapter over sections; each section is an optional header row and its item rows,
// laid out flat in that order. Nothing is selected here.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens sections into one row list, rebuilt on each getItemCount call, with a header row before
 * a section's items when doesSectionHaveHeader is true. Unlike the StickyHeaders library, this
 * stub never lays out footer rows, always passes 0 as the header and item view type, and keeps no
 * selection, so both selection checks always return false.
 */
public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** Per adapter position: {kind, section, item index}. Rebuilt on every getItemCount(). */
    private final List<int[]> rows = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    /** The app overrides it (no footers); footers are not laid out here. */
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        throw new UnsupportedOperationException("a section has a header: override onCreateHeaderViewHolder");
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        throw new UnsupportedOperationException("a section has items: override onCreateItemViewHolder");
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    }

    /** Rebuilds the section layout and redraws every row. */
    public void notifyAllSectionsDataSetChanged() {
        buildRows();
        notifyDataSetChanged();
    }

    public boolean isSectionSelected(int sectionIndex) {
        return false;
    }

    public boolean isSectionItemSelected(int sectionIndex, int itemIndex) {
        return false;
    }

    private void buildRows() {
        rows.clear();
        for (int s = 0; s < getNumberOfSections(); s++) {
            if (doesSectionHaveHeader(s)) {
                rows.add(new int[]{TYPE_HEADER, s, 0});
            }
            for (int i = 0; i < getNumberOfItemsInSection(s); i++) {
                rows.add(new int[]{TYPE_ITEM, s, i});
            }
        }
    }

    @Override
    public int getItemCount() {
        buildRows();
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[0];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] row = rows.get(position);
        if (row[0] == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, row[1], 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, row[1], row[2], 0);
        }
    }
}
