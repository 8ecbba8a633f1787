/*
 * Supplies four car-type rows to a RecyclerView, each inflated from list_cars_type into a
 * CarsTypeViewHolder. No data source is held, so rows show only what the layout itself contains.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.vh.CarsTypeViewHolder;

public class CarTypeAdapter extends RecyclerView.Adapter<CarsTypeViewHolder> {

    private final LayoutInflater mLayoutInflater;

    public CarTypeAdapter(Context context) {
        // The inflater is resolved once from the context and reused for every row.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CarsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_cars_type, parent, false);
        // Each row is at least as wide as the parent's measured width at creation, so in a
        // horizontal list one row fills the visible width.
        view.setMinimumWidth(parent.getMeasuredWidth());

        return new CarsTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarsTypeViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
