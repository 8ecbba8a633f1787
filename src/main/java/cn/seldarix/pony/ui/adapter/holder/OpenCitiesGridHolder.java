/*
 * Row holder that only wraps its grid cell view, with no cached children.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OpenCitiesGridHolder extends RecyclerView.ViewHolder {
    public OpenCitiesGridHolder(View itemView) {
        super(itemView);
    }
}
