/*
 * Shows the details of one hotel order. The order summary arrives serialized in the launching
 * intent's extras, and the guest list is then fetched by order number. `subscribeOn` runs the
 * request on the IO scheduler and `observeOn` delivers the result on the main thread, where
 * `onSuccess` fills the views. Dates, plan names, price, contact and room count come from the
 * intent summary. Only the per-guest name rows and the person total come from the network reply.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.hotel.HotelOrderDetail;
import cn.seldarix.pony.data.hotel.HotelOrderListResp;
import cn.seldarix.pony.data.hotel.HotelRoomsResult;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.NameLayout;
import cn.seldarix.pony.ui.widget.NameTextLayout;
import cn.seldarix.pony.utils.StringUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelOrderDetailActivity extends BaseActivity {


    @BindView(R.id.hotel_date)
    TextView hotel_date;
    @BindView(R.id.rate_plan_name)
    TextView rate_plan_name;
    @BindView(R.id.breakfast_type)
    TextView breakfast_type;
    @BindView(R.id.guestInfoContainer)
    LinearLayout guestInfoContainer;
    List<NameLayout> nameLayoutList;
    @BindView(R.id.contactValue)
    NameTextLayout contactValue;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.textRoomNum)
    TextView textRoomNum;
    @BindView(R.id.edt_value_mobile)
    TextView edt_value_mobile;

    /**
     * Order summary read from the intent in `initViews`; it is the source of every field shown
     * except the guest rows and person count, and it must be set before `requestOrderDetail` runs.
     */
    private HotelOrderListResp.DataBean dataBean;
    private HotelSearchManager.FilterCondition filterCondition;

    HotelRoomsResult.DataBean.RoomsBean.StandardBean bean;
    @BindView(R.id.price)
    TextView price;
    private String total_price;


    @Override
    protected void initViews() {
        super.initViews();

        // `getExtras()` must be non-null and hold the summary under this key, or this line throws
        // before the request is made.
        dataBean = (HotelOrderListResp.DataBean) this.getIntent().getExtras().getSerializable(HawkUtils.HOTEL_ORDER_DETAIL);

        requestOrderDetail();

    }

    private void requestOrderDetail() {

        // The request is keyed only by the order number from the intent summary, so `dataBean`
        // must already be assigned here.
        hotelServices.hotelDetail(dataBean.getOrder_no())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelOrderDetail>(mContext) {

                    @Override
                    protected void onSuccess(HotelOrderDetail hotelOrderDetail) {
                                // Check-in and check-out are joined by a dash exactly as the bean
                                // returns them; no date formatting happens here.
                                hotel_date.setText(dataBean.getCheck_in_date() + "-" + dataBean.getCheck_out_date());
                                rate_plan_name.setText(dataBean.getName_cn());
                                breakfast_type.setText(dataBean.getName());

                                price.setText(StringUtils.priceOrderHolder("¥" + dataBean.getAmount()));

                                // Clearing first means a repeated successful response replaces the
                                // guest rows instead of appending a second copy.
                                guestInfoContainer.removeAllViews();
                                for (HotelOrderDetail.DataBean bean : hotelOrderDetail.getData()) {
                                    NameTextLayout mNameLayout = new NameTextLayout(mContext);
                                    mNameLayout.setFirstName(bean.getFamily_name());
                                    mNameLayout.setLastName(bean.getGiven_name());
                                    guestInfoContainer.addView(mNameLayout);

                                }

                                // Sums adults and children over every guest entry in the reply,
                                // not over the rooms in the summary.
                                int personNum = getPersonNum(hotelOrderDetail.getData());

                                contactValue.setFirstName(dataBean.getFamily_name());
                                contactValue.setLastName(dataBean.getGiven_name());
                                email.setText(dataBean.getEmail());
                                // For example, a `rooms_num` of 2 and a person total of 3 render
                                // as "2间  共3人".
                                textRoomNum.setText(dataBean.getRooms_num() + "间" + "  " + "共" + personNum + "人");
                                edt_value_mobile.setText(dataBean.getMobile());

                    }


                });
    }

    /**
     * Adds adult and child counts per entry, both parsed from strings with `Integer.valueOf`. A
     * non-numeric or null count throws `NumberFormatException` and an empty list yields 0. For
     * example, entries (2 adults, 1 child) and (1, 0) give 4.
     */
    private int getPersonNum(List<HotelOrderDetail.DataBean> data){
        int personNum = 0;
        for (HotelOrderDetail.DataBean dataBean:data){
                    personNum +=Integer.valueOf(dataBean.getAdult_num()) + Integer.valueOf(dataBean.getChildren_num());
        }
        return personNum;
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "订单详情";
    }
}
