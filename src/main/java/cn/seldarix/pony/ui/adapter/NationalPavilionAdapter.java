/*
 * Shows hot regions as rows, each with a square picture and a name, tagged with its DataBean and
 * tied to one shared click listener. The constructor works out the picture's side length from the
 * screen width once. Every ViewHolder applies that length when it is created, so all pictures
 * share one size.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.config.HotRegions;
import cn.seldarix.pony.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class NationalPavilionAdapter extends RecyclerView.Adapter<NationalPavilionAdapter.ViewHolder> {

    private final Context context;
    private final List<HotRegions.DataBean> hotRegions;
    private final View.OnClickListener onClickListener;
    private final int screenWidth;
    private final LayoutInflater mLayoutInflater;
    private final int imgWidth;

    public NationalPavilionAdapter(Context context,int screenWidth,List<HotRegions.DataBean> hotRegions,View.OnClickListener onClickListener) {
        this.context = context;
        this.hotRegions = hotRegions;
        this.onClickListener = onClickListener;
        this.screenWidth = screenWidth;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Takes 12dp of padding off each side and 36 raw pixels for gaps, then splits the rest
        // three ways. For example, screenWidth 1080 with 12dp as 36px gives (1080 - 72) - 36 =
        // 972, so imgWidth is 324.
        float availableWidth = (screenWidth - ScreenUtils.dpToPx(context, 12) * 2) - 3 * 12;
        imgWidth = (int) ((availableWidth) / 3);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_national_pavilion,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotRegions.DataBean item = hotRegions.get(position);
        Glide.with(context).load(item.getImg()).centerCrop().error(
                R.mipmap.ic_banner_loading).into(holder.viewById);

        holder.national.setText(item.getName());

        //关联数据
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return hotRegions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView viewById;
        public final TextView national;

        public ViewHolder(View view) {
            super(view);
            viewById = (ImageView) view.findViewById(R.id.spot);

            // Width and height are both imgWidth, so the picture is square. The inner class reads
            // imgWidth from its adapter instance, and the RelativeLayout params rely on the
            // picture's parent in list_national_pavilion being a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth,imgWidth);

            viewById.setLayoutParams(layoutParams);

            national = (TextView) view.findViewById(R.id.national);
        }
    }
}
