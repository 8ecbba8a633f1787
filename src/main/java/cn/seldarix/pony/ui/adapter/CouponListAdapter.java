/*
 * Shows coupons in a RecyclerView, one row per entry of the given list, which the adapter holds by
 * reference and reads by position. Each row shows the value, a validity period, and a label and
 * background chosen by type. One shared click listener receives taps and finds the coupon entity
 * in the row's tag.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.ui.adapter.vh.CouponListHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListHolder> {
    private final Context mContext;
    private final List<CouponListModel.CouponListEntity> dataSource;
    private final View.OnClickListener onClickListener;

    public CouponListAdapter(Context context, ArrayList<CouponListModel.CouponListEntity> dataSource,View.OnClickListener onClickListener) {
        this.mContext = context;
        this.dataSource = dataSource;

        this.onClickListener = onClickListener;
    }

    @Override
    public CouponListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.list_coupon, parent, false);
        return new CouponListHolder(mView);
    }

    @Override
    public void onBindViewHolder(CouponListHolder holder, int position) {
        CouponListModel.CouponListEntity couponListEntity = dataSource.get(position);
        holder.singlePrice.setText(couponListEntity.value);

        // Keeps only the text before the first space of each timestamp, so a value of the form
        // "day time" shows as "day"; a value with no space is shown whole.
        String validFrom = couponListEntity.valid_from.split(" ")[0];
        String validUntil = couponListEntity.valid_end.split(" ")[0];
        // The string resource is a format pattern that receives the start and the end, in that
        // order.
        holder.valid_end.setText(String.format(mContext.getResources().getString(R.string.txt_coupon_list_vail), validFrom, validUntil));
        // Types "1", "2" and "3" each set their own label and background; for any other type
        // neither is set here. A null type throws NullPointerException.
        if (couponListEntity.type.equals("1")){
            holder.couponDes.setText("拼车优惠券");
            holder.valueContainer.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_coupon_container));
        } else if (couponListEntity.type.equals("2")){
            holder.couponDes.setText("专车优惠券");
            holder.valueContainer.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_coupon_list_charter));
        }else if (couponListEntity.type.equals("3")){
            holder.couponDes.setText("巴士优惠券");
            holder.valueContainer.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.bg_coupon_list_bus));
        }

        holder.itemView.setOnClickListener(onClickListener);
        // The tag carries the bound entity so the shared listener can tell which coupon was
        // tapped.
        holder.itemView.setTag(couponListEntity);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}
