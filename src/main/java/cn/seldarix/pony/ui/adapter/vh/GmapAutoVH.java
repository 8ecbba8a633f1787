/*
 * Holds the two text views of an address autocomplete row, the suggestion text and the address,
 * both found by id when the holder is created.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class GmapAutoVH extends RecyclerView.ViewHolder {
    public final TextView txt_address_search_auto_text;
    public final TextView address;

    public GmapAutoVH(View itemView) {
        super(itemView);
        txt_address_search_auto_text = (TextView) itemView.findViewById(R.id.txt_address_search_auto_text);
        address = (TextView) itemView.findViewById(R.id.address);
    }
}
