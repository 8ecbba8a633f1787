/*
 * Row holder for a coupon entry. It caches the value container, a type image, and the price,
 * expiry and description text views, all found in the row once.
 */
package cn.seldarix.pony.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seldarix.pony.R;

public class CouponListHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout valueContainer;
    public final ImageView couponType;
    public final TextView singlePrice;
    public final TextView valid_end;
    public final TextView couponDes;

    public CouponListHolder(View itemView) {
        super(itemView);
        // The field name differs from its id, value_container. Each cast fails if the layout uses
        // a different view type.
        valueContainer = (RelativeLayout) itemView.findViewById(R.id.value_container);
        couponType = (ImageView) itemView.findViewById(R.id.couponType);
        singlePrice = (TextView) itemView.findViewById(R.id.singlePrice);
        valid_end = (TextView) itemView.findViewById(R.id.valid_end);
        couponDes = (TextView) itemView.findViewById(R.id.couponDes);
    }
}
