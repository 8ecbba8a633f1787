/*
 * Passes a car type row view to the base holder and keeps nothing else.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CarsTypeViewHolder extends RecyclerView.ViewHolder {
    public CarsTypeViewHolder(View itemView) {
        super(itemView);
    }
}
