/*
 * Shows planning options as toggleable chips. The label comes from options and the selection state
 * from the CustomOptionModel at the same index, so both lists must stay aligned and
 * customOptionModels must be at least as long as options. Tapping a row flips its model's selected
 * flag, rebinds the whole list and then notifies the listener, which can read the updated models.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.custom.CustomOptionModel;

import java.util.List;

public class PlanningOptionsAdapter extends RecyclerView.Adapter<PlanningOptionsAdapter.ViewHolder> {

    private final List<String> options;
    private final List<CustomOptionModel> customOptionModels;
    private final OnPlanningSelectListener onPlanningSelectListener;

    public PlanningOptionsAdapter(List<String> options, List<CustomOptionModel> customOptionModels, OnPlanningSelectListener listener) {
        this.options = options;
        this.customOptionModels = customOptionModels;
        onPlanningSelectListener = listener;
    }

    @Override
    public PlanningOptionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from the XML, so
        // RecyclerView gives the item its default layout params.
        return new PlanningOptionsAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.item_planning_options, null));
    }

    @Override
    public void onBindViewHolder(PlanningOptionsAdapter.ViewHolder holder, int position) {

        holder.option.setText(options.get(position));
        if (customOptionModels.get(position).isSelected()){
            holder.option.setBackgroundResource(R.drawable.round_rect_small_stroke_orange_solid_white);
        }else {
            holder.option.setBackgroundResource(R.drawable.round_rect_mid_stroke_dark_gray_solid_gray);
        }
        // The click handler reads the model from the tag, so it toggles whichever model the row is
        // currently bound to rather than one captured at bind time.
        holder.itemView.setTag(customOptionModels.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomOptionModel customOptionModel = (CustomOptionModel) v.getTag();
                customOptionModel.setSelected(!customOptionModel.isSelected());
                // notifyDataSetChanged rebinds every row so the background matches the flipped
                // flag. The listener is called only after that.
                notifyDataSetChanged();
                onPlanningSelectListener.onPlanningSelect();
            }
        });

    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView option;

        public ViewHolder(View itemView) {
            super(itemView);
            option = (TextView) itemView.findViewById(R.id.option);
        }
    }

    public interface OnPlanningSelectListener{
        void onPlanningSelect();
    }

}
