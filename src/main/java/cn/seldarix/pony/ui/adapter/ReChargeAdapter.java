/*
 * Lists top-up records. Each row shows the amount with a plus sign, the creation date shortened by
 * DateUtils and a channel label chosen from the platform code.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.user.model.ChargesRecordModel;
import cn.seldarix.pony.ui.adapter.vh.ChargeRecordsHolder;
import cn.seldarix.pony.utils.DateUtils;

import java.util.List;

public class ReChargeAdapter extends RecyclerView.Adapter<ChargeRecordsHolder> {

    private final List<ChargesRecordModel.ChargesEntity> mData;
    private final Context context;

    public ReChargeAdapter(Context context, List<ChargesRecordModel.ChargesEntity> data){
        this.context = context;
        this.mData = data;
    }

    @Override
    public ChargeRecordsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_top_up_record, parent, false);
        return new ChargeRecordsHolder(view);
    }

    @Override
    public void onBindViewHolder(ChargeRecordsHolder holder, int position) {

        ChargesRecordModel.ChargesEntity chargesEntity = mData.get(position);
        // The amount string is concatenated as-is, so "50" is shown as "+50".
        holder.charge.setText("+"+chargesEntity.amount);
        holder.record_date.setText(DateUtils.convertStr2Short(chargesEntity.created_at));


        // Platform codes "1", "2" and "4" each have their own label. Any other code, including
        // "3", gets the fallback label.
        if (chargesEntity.platform.equals("1")){
            holder.record_detail.setText("微信充值");
        } else  if (chargesEntity.platform.equals("2")){
            holder.record_detail.setText("支付宝充值");
        }else  if (chargesEntity.platform.equals("4")){
            holder.record_detail.setText("代金券充值");
        }else {
            holder.record_detail.setText("小马");
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
