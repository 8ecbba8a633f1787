/*
 * Group-row holder for an expandable list. The constructor finds the letter label, a progress bar
 * and an arrow indicator once by id. It sends a tap anywhere on the row to the given listener. The
 * public fields let the adapter update these views directly.
 */
package cn.seldarix.pony.ui.activities.hotels.vh;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ExpandableCityItemIndicator;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class ExpandableLetterViewHolder extends AbstractExpandableItemViewHolder {
    public TextView letterText;
    public ProgressBar  loading;
    public ExpandableCityItemIndicator arrow;

    public ExpandableLetterViewHolder(View itemView, View.OnClickListener itemClickListener) {
        super(itemView);
        itemView.setOnClickListener(itemClickListener);
        letterText = itemView.findViewById(R.id.letter);
        loading  = itemView.findViewById(R.id.loading);
        arrow  = itemView.findViewById(R.id.arrow);
    }
}
