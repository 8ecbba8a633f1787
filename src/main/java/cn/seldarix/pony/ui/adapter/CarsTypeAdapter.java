/*
 * RecyclerView adapter over a list of car type entries. It creates one CarsTypeHolder per row from
 * the list_car_types layout, and the row count follows the list size.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.charter.model.CarsType;
import cn.seldarix.pony.ui.adapter.holder.CarsTypeHolder;

import java.util.List;

public class CarsTypeAdapter extends RecyclerView.Adapter<CarsTypeHolder> {
    private final List<CarsType.CarsTypeEntity> data;
    private final Context context;

    /**
     * The list is kept by reference, so changes the caller makes to it show up once the adapter is
     * notified.
     */
    public CarsTypeAdapter(Context context,List<CarsType.CarsTypeEntity> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public CarsTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.list_car_types,null);
        return new CarsTypeHolder(v);

    }

    @Override
    public void onBindViewHolder(CarsTypeHolder holder, int position) {

    }

    /**
     * data must be non-null or this throws.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }
}
