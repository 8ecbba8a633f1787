/*
 * Backs a sectioned airport list with sticky headers through the stickyheaders SectioningAdapter.
 * Each DataBean is one section: its initial becomes the header letter and its airports become the
 * rows. The library requests section and item counts, creates header and item holders, and binds
 * them by section and item index. Picking an airport goes to the shared click listener, which
 * reads the AirportsBean from the container's tag.
 */
package cn.seldarix.pony.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.AirportListWithLetter;

import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class StickyAirportListAdapter extends SectioningAdapter {
    private final List<AirportListWithLetter.DataBean> datSource;
    private final View.OnClickListener onAirportSelectListener;

    public StickyAirportListAdapter(List<AirportListWithLetter.DataBean> datSource, View.OnClickListener onAirportSelectListener) {
        this.datSource = datSource;
        this.onAirportSelectListener = onAirportSelectListener;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // A section whose initial is null or empty is shown without a header, but its airports are
        // still listed.
        return !TextUtils.isEmpty(datSource.get(sectionIndex).getInitial());
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        public final TextView letter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.letter);
        }
    }

    @Override
    public int getNumberOfSections() {
        return datSource.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // getAirports must be non-null for every section. An empty list yields a section with no
        // rows.
        return datSource.get(sectionIndex).getAirports().size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_sticky_letter, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_area_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {

        AirportListWithLetter.DataBean dataBean = datSource.get(sectionIndex);
        // The casts hold because onCreateItemViewHolder and onCreateHeaderViewHolder return only
        // these inner holder classes.
        ItemViewHolder itemViewHolder = ((ItemViewHolder) viewHolder);
        AirportListWithLetter.DataBean.AirportsBean airportsBean =  dataBean.getAirports().get(itemIndex);
        itemViewHolder.textView.setText(airportsBean.getName());

        // The activated state mirrors the library's selection tracking, so selector drawables in
        // the layout can highlight selected rows and headers.
        itemViewHolder.itemView.setActivated(isSectionItemSelected(sectionIndex, itemIndex));

        // The tag and listener go on the inner container rather than itemView, so only taps inside
        // that view select the airport.
        itemViewHolder.container.setTag(airportsBean);
        itemViewHolder.container.setOnClickListener(onAirportSelectListener);

    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        AirportListWithLetter.DataBean dataBean = datSource.get(sectionIndex);
        HeaderViewHolder headerViewHolder = ((HeaderViewHolder) viewHolder);
        headerViewHolder.letter.setText(dataBean.getInitial());

        headerViewHolder.itemView.setActivated(isSectionSelected(sectionIndex));
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {

        public TextView textView;
        public View container;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // text1 is a platform id. list_area_item must define a TextView with that id and a
            // view with id container.
            textView = (TextView) itemView.findViewById(android.R.id.text1);
            container = itemView.findViewById(R.id.container);
        }
    }
}
