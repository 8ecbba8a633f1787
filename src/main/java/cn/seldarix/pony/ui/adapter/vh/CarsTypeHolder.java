/*
 * Wraps a car type row view without caching any child views.
 */
package cn.seldarix.pony.ui.adapter.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CarsTypeHolder extends RecyclerView.ViewHolder {
    public CarsTypeHolder(View itemView) {
        super(itemView);
    }
}
