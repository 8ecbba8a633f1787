// Stand-in for StickyHeaders (org.zakariya.stickyheaders, not served on Maven Central): a
// RecyclerView.Adapter over sections; each section is an optional header row, its item rows and
// an optional footer row, laid out flat in that order.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /** Per adapter position: {kind, section, item index}. Rebuilt on every getItemCount(). */
    private final List<int[]> rows = new ArrayList<>();
    private final Set<Integer> selectedSections = new HashSet<>();
    private final Set<Long> selectedItems = new HashSet<>();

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

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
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

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        throw new UnsupportedOperationException("a section has a header: override onCreateHeaderViewHolder");
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        throw new UnsupportedOperationException("a section has items: override onCreateItemViewHolder");
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        throw new UnsupportedOperationException("a section has a footer: override onCreateFooterViewHolder");
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
    }

    /** Rebuilds the section layout and redraws every row. */
    public void notifyAllSectionsDataSetChanged() {
        buildRows();
        notifyDataSetChanged();
    }

    public boolean isSectionSelected(int sectionIndex) {
        return selectedSections.contains(sectionIndex);
    }

    public void setSectionIsSelected(int sectionIndex, boolean selected) {
        if (selected) {
            selectedSections.add(sectionIndex);
        } else {
            selectedSections.remove(sectionIndex);
        }
    }

    public boolean isSectionItemSelected(int sectionIndex, int itemIndex) {
        return selectedItems.contains(itemKey(sectionIndex, itemIndex));
    }

    public void setSectionItemIsSelected(int sectionIndex, int itemIndex, boolean selected) {
        if (selected) {
            selectedItems.add(itemKey(sectionIndex, itemIndex));
        } else {
            selectedItems.remove(itemKey(sectionIndex, itemIndex));
        }
    }

    private static long itemKey(int sectionIndex, int itemIndex) {
        return ((long) sectionIndex << 32) | (itemIndex & 0xffffffffL);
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
            if (doesSectionHaveFooter(s)) {
                rows.add(new int[]{TYPE_FOOTER, s, 0});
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
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, 0);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, 0);
            default:
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] row = rows.get(position);
        switch (row[0]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, row[1], 0);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, row[1], 0);
                break;
            default:
                onBindItemViewHolder((ItemViewHolder) holder, row[1], row[2], 0);
                break;
        }
    }
}
