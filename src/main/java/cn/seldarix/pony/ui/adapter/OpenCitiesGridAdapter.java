/*
 * Shows opened cities as text cells in a RecyclerView grid, one cell per entry in the supplied
 * list. Each cell's tag is its city object, so the single shared click listener can tell which
 * city was picked.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.charter.model.OpenedCityModel;
import cn.seldarix.pony.ui.adapter.vh.OpenCitiesGridHolder;

import java.util.List;

public class OpenCitiesGridAdapter extends RecyclerView.Adapter<OpenCitiesGridHolder> {

    private final List<OpenedCityModel.Cities> data;
    private final Context context;
    private final View.OnClickListener onClickListener;

    public OpenCitiesGridAdapter(Context context, List<OpenedCityModel.Cities> data, View.OnClickListener onClickListener) {
        this.data = data;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public OpenCitiesGridHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the context given to the constructor. The parent is used only for layout
        // params, since attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.list_opened_cities, viewGroup, false);
        return new OpenCitiesGridHolder(view);
    }

    @Override
    public void onBindViewHolder(OpenCitiesGridHolder holder, int position) {

        OpenedCityModel.Cities city = data.get(position);
        // The root of the inflated layout is cast straight to TextView, so list_opened_cities must
        // have a TextView as its root or binding throws a ClassCastException.
        TextView textView = (TextView) holder.itemView;
        textView.setText(city.name);
        textView.setTag(city);
        textView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
