/*
 * Row holder for a charge record. It caches the detail, date and amount text views found in the
 * row once, so binding does not search the layout again.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class ChargeRecordsHolder extends RecyclerView.ViewHolder{
    public TextView record_detail;
    public TextView record_date;
    public TextView charge;
    public ChargeRecordsHolder(View itemView) {
        super(itemView);
        record_detail = (TextView)itemView.findViewById(R.id.record_detail);
        record_date = (TextView)itemView.findViewById(R.id.record_date);
        charge = (TextView)itemView.findViewById(R.id.charge);
    }
}
