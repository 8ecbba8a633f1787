/*
 * Looks up the date and time text views of one session row once, when the row is created. Binding
 * then writes text straight into the public fields without searching the view tree again.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

/**
 * One concert session: its date and its time, shown separately.
 */
public class ConcertAttributeHolder extends RecyclerView.ViewHolder {
    public final TextView date;
    public final TextView time;

    public ConcertAttributeHolder(View itemView) {
        super(itemView);
        date = (TextView) itemView.findViewById(R.id.date);
        time = (TextView) itemView.findViewById(R.id.time);
    }
}
