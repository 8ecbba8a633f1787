/*
 * Shows a grid of cooperation project types, each with an icon loaded through Glide and a name.
 * The list is held by reference, so an owner that edits the same list and calls a notify method
 * sees the changes without passing a new list. The click listener is attached once when each
 * holder is created. The bound DataBean is stored as the item tag on every bind, so the listener
 * reads the current item from the clicked view.
 */
package cn.seldarix.pony.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.CooProject;

import com.bumptech.glide.Glide;

import java.util.List;

public class CooProjectHeaderAdapter extends RecyclerView.Adapter {

    private final List<CooProject.DataBean> dataBeanList;

    private View.OnClickListener onClickListener;

    public CooProjectHeaderAdapter(List<CooProject.DataBean> dataBeanList, View.OnClickListener onClickListener) {
        this.dataBeanList = dataBeanList;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout_ attributes are dropped and the
        // RecyclerView's layout manager supplies the layout params.
        return new CooProjectViewHolder(View.inflate(parent.getContext(), R.layout.vh_national_pavilion_coo_project,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CooProject.DataBean dataBean = dataBeanList.get(position);
        CooProjectViewHolder cooProjectViewHolder = (CooProjectViewHolder) holder;

        Glide.with(cooProjectViewHolder.typeImg.getContext()).load(dataBean.getIcon()).centerCrop()
                .error(R.mipmap.ic_loading_230x150)
                .placeholder(R.mipmap.ic_loading_230x150)
                .into(cooProjectViewHolder.typeImg);


        cooProjectViewHolder.itemView.setTag(dataBean);
        cooProjectViewHolder.name.setText(dataBean.getName());
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    private class CooProjectViewHolder extends RecyclerView.ViewHolder {

        private final ImageView typeImg;

        private final TextView name;


        public CooProjectViewHolder(View itemView) {
            super(itemView);
            typeImg = (ImageView) itemView.findViewById(R.id.typeImg);
            name = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
