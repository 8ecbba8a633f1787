/*
 * Holder for an open cities grid cell that wraps the item view without looking up any children.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OpenCitiesGridHolder extends RecyclerView.ViewHolder {
    public OpenCitiesGridHolder(View itemView) {
        super(itemView);
    }
}
