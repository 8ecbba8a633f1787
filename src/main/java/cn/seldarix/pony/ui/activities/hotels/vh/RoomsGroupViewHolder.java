/*
 * Group-row holder for an expandable rooms list. It looks up the letter label, plan name, arrow
 * indicator and progress bar once by id. It routes taps on the whole row to the listener passed
 * in, so the adapter can fill and toggle these views.
 */
package cn.seldarix.pony.ui.activities.hotels.vh;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ExpandableItemIndicator;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

public class RoomsGroupViewHolder extends AbstractExpandableItemViewHolder {
    public  TextView letterText;
    public ProgressBar  loading;
    public ExpandableItemIndicator arrow;
    public  TextView planName;

    public RoomsGroupViewHolder(View v, View.OnClickListener itemClickListener) {
        super(v);
        v.setOnClickListener(itemClickListener);
        letterText = v.findViewById(R.id.letter);
        planName = v.findViewById(R.id.planName);
        arrow = v.findViewById(R.id.arrow);
        loading  = v.findViewById(R.id.loading);
    }
}
