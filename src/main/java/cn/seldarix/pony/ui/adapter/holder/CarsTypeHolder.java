/*
 * Row holder that only wraps the row view and caches no child views.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CarsTypeHolder extends RecyclerView.ViewHolder {
    public CarsTypeHolder(View itemView) {
        super(itemView);
    }
}
