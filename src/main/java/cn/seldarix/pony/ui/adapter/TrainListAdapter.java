/*
 * Declares a RecyclerView adapter for a train list together with its nested row holder, which
 * passes its row view to the base holder and keeps no child views of its own.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.TrainListAdapterVh> {

    @Override
    public TrainListAdapterVh onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(TrainListAdapterVh holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Keeps no references beyond the view given to the base class, so binding code must look up
     * child views itself.
     */
    class TrainListAdapterVh extends RecyclerView.ViewHolder {
        public TrainListAdapterVh(View itemView) {
            super(itemView);
        }
    }
}
