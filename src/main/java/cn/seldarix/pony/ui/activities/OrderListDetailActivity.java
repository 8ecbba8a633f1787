/*
 * Shows one order's details and lets the user cancel it, pay, leave a review, leave a message or
 * call customer service. processLogic reads the status tab from the intent and sets the action
 * button's label, and doClick uses the same statusTab to decide what the button does. onResume,
 * and every message that posts successfully, calls getOrderDetail. getOrderDetail re-reads the
 * order id and type from the intent and fills the screen. cancelOrder, reqAddMessage and the pay
 * and review branches read orderId, type, price and mOrderInfo, which getOrderDetail sets. Each
 * request runs on the io scheduler, and its result reaches NetSubscriber.onSuccess on the main
 * thread.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.OrderListDetail;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.OrderWordModel;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.fragments.OrderListCharterFragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.OsUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import com.bumptech.glide.Glide;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListDetailActivity extends BaseActivity {



    @BindView(R.id.txt_date_time)
    TextView txt_date_time;
    @BindView(R.id.carTypes)
    TextView carTypes;
    @BindView(R.id.carpoolHead)
    TextView carpoolHead;
    @BindView(R.id.txt_order_total_price)
    TextView txt_order_total_price;
    @BindView(R.id.txt_order_route_desc)
    TextView txt_order_route_desc;
    @BindView(R.id.driverName)
    TextView mDriverName;
    @BindView(R.id.carwordHead)
    RelativeLayout mCarwordHead;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.rl_driver_info_container)
    RelativeLayout rlDriverInfoContainer;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.iv_order_type_icon)
    ImageView view;
    @BindView(R.id.orderJoinItems)
    LinearLayout mOrderJoinItems;
    @BindView(R.id.orderWords)
    LinearLayout mOrderWords;
    @BindView(R.id.call)
    ImageView call;
    /**
     * orderId and type are null until the first getOrderDetail call copies them from the intent.
     */
    private String orderId;
    private String type;
    /**
     * Read from the intent in processLogic; if it is null, the switches in both processLogic and
     * doClick throw.
     */
    private OrderListCharterFragment.OrderStatusTab statusTab;
    /**
     * Price from the latest detail response, forwarded to the payment screen; it is null before
     * the first response.
     */
    private String price;
    /**
     * Text from the last message dialog, stored just before reqAddMessage reads it.
     */
    private String mOrderWordContent;
    private List<OrderListDetail.OrderWords> order_words;
    /**
     * Sum of passenger_number over the join items; it is reset and rebuilt on every inflateData2Ui
     * call.
     */
    private int joinNumbers;
    /**
     * Null until a detail response arrives; the COMPLETE branch reads it, so a tap before the
     * response throws.
     */
    private OrderListDetail.OrderListDetailModel mOrderInfo;
    private List<OrderListDetail.OrderJoinItem> join_items;

    @OnClick({R.id.call, R.id.note, R.id.action})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.note:
                showCommentDialog();
                break;
            case R.id.call:
                // ACTION_CALL dials directly when the CALL_PHONE permission is granted; without it
                // the dialer opens with the number.
                startActivity(OsUtils.callIntent(this, getResources().getString(R.string.txt_customer_services_phone)));
                break;
            // Each branch follows the label that processLogic chose for the same statusTab; REFUND
            // does nothing on tap.
            case R.id.action:
                switch (statusTab) {
                    case WAITE_START:
                        // cancelOrder runs only from the dialog's positive button.
                        new MaterialDialog.Builder(this)
                                .title(R.string.label_confirm_cancel)
                                .content(getResources().getString(R.string.cancel_tips))
                                .negativeText(getResources().getString(R.string.cancel))
                                .positiveText(getResources().getString(R.string.button_confirm))
                                .positiveColor(getResources().getColor(R.color.lightOrange))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        cancelOrder();
                                    }
                                }).show();
                        break;
                    case WAITE_PAY:
                        // Passes the order id, under the bus-order key, together with the latest
                        // price to OrderPayActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_BUS_ORDER_ID, orderId);
                        bundle.putString(HawkUtils.PREF_ORDER_PRICE, price);
                        startActivity(OrderPayActivity.class, bundle);
                        break;
                    case COMPLETE:
                        // Passes the order's time, car type and both places to CommentActivity,
                        // then finishes this screen so that returning from the review does not
                        // come back here.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(HawkUtils.PREF_ORDER_ID, orderId);
                        bundle1.putString(HawkUtils.PREF_ORDER_TIME, mOrderInfo.start_time);
                        bundle1.putString(HawkUtils.PREF_ORDER_TITILE, mOrderInfo.car_type);
                        bundle1.putString(HawkUtils.PREF_ORDER_DEPATURE_PLACE, mOrderInfo.departure);
                        bundle1.putString(HawkUtils.PREF_ORDER_DESTATION_PLACE, mOrderInfo.destination);
                        startActivity(CommentActivity.class, bundle1);
                        finish();
                        break;
                    case REFUND:
                        break;
                }
        }
    }

    private void showCommentDialog() {
        // The input range allows 0 to 70 characters, and error_red marks a length outside it; with
        // a minimum of 0, an empty message can be submitted.
        new MaterialDialog.Builder(this)
                .title(R.string.label_left_message)
                .inputRangeRes(0, 70, R.color.error_red)
                .positiveText(getResources().getString(R.string.button_submit))
                .positiveColor(getResources().getColor(R.color.lightOrange))
                .input(R.string.label_input_message, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mOrderWordContent = input.toString();
                        reqAddMessage();
                    }
                }).show();
    }

    /**
     * Posts the user id, order id and stored text; on success it reloads the detail, so
     * inflateData2Ui can rebuild the message list with the new entry.
     */
    private void reqAddMessage() {
        mUserApi.message(
                UserManager.getInstance().getUserId(),
                orderId,
                mOrderWordContent
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderWordModel>(mContext) {
                    @Override
                    protected void onSuccess(OrderWordModel orderWordModel) {
                        TS.SL("留言成功");
                        getOrderDetail();
                    }
                });


    }

    /**
     * Every branch makes the action button visible; WAITE_START and REFUND share the cancel label
     * but differ in doClick.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        statusTab = (OrderListCharterFragment.OrderStatusTab) getIntent().getSerializableExtra(HawkUtils.PREF_ORDER_STATUS);
        switch (statusTab) {
            case WAITE_START:
                action.setVisibility(View.VISIBLE);
                action.setText("取消订单");
                break;
            case WAITE_PAY:
                action.setVisibility(View.VISIBLE);
                action.setText("去付款");
                break;
            case COMPLETE:
                action.setVisibility(View.VISIBLE);
                action.setText("去评论");
                break;
            case REFUND:
                action.setVisibility(View.VISIBLE);
                action.setText("取消订单");
                break;

        }
    }

    /**
     * Sends the user id, order id, an empty string and the order type; on success it shows a toast
     * and closes the screen.
     */
    private void cancelOrder() {
        mUserApi.cancelOrder(
                UserManager.getInstance().getUserId(),
                orderId,
                "",
                type
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        TS.SL("取消成功");
                        finish();
                    }
                });
    }

    /**
     * Reloads each time the screen returns to the foreground, for example after the payment screen
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    private void getOrderDetail() {
        // Both values are re-read on every call, so they always match the intent that started this
        // screen.
        orderId = getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
        type = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TYPE);
        mCarPoolApi.orderDetail(
                UserManager.getInstance().getUserId(),
                orderId,
                type
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderListDetail>(OrderListDetailActivity.this) {
                    @Override
                    protected void onSuccess(OrderListDetail orderListDetail) {
                        // The response's data.order must be non-null, or every field read below
                        // throws.
                        mOrderInfo = orderListDetail.data.order;
                        join_items = orderListDetail.data.join_items;
                        order_words = orderListDetail.data.order_words;
                        price = orderListDetail.data.order.price;

                        txt_order_total_price.setText("¥" + price);
                        // When car_type is null, the title is shown instead and the join and
                        // message sections are rebuilt; with a car_type such as "X", carTypes
                        // shows "X" and neither section is touched.
                        String car_type = mOrderInfo.car_type;
                        if (car_type != null) {
                            carTypes.setText(car_type);
                        } else {
                            carTypes.setText(mOrderInfo.title);
                            inflateData2Ui();
                        }
                        txt_date_time.setText(mOrderInfo.start_time);
                        txt_order_route_desc.setText(mOrderInfo.departure + "\n" + mOrderInfo.destination);
                        // The driver row is shown only when driver_name is non-empty, and nothing
                        // here hides it again on a later refresh.
                        if (!TextUtils.isEmpty(mOrderInfo.driver_name)) {
                            rlDriverInfoContainer.setVisibility(View.VISIBLE);
                            mDriverName.setText(mOrderInfo.driver_name);
                            mPhone.setText(mOrderInfo.driver_mobile);
                        }
                        // Icon priority: an airport id above 0 wins, then a day-charter id above
                        // 0, then type "1", "2" or "3"; for example, apts_id "0" and drts_id "5"
                        // give the day-charter icon. A non-numeric id throws
                        // NumberFormatException, and any other type leaves the icon unchanged.
                        if (mOrderInfo.apts_id != null && Integer.valueOf(mOrderInfo.apts_id) > 0) {
                            view.setImageResource(R.mipmap.ic_order_type_airport);
                        } else if (mOrderInfo.drts_id != null && Integer.valueOf(mOrderInfo.drts_id) > 0) {
                            view.setImageResource(R.mipmap.ic_order_type_day_charter);
                        } else {
                            if (type.equals("1")) {
                                view.setImageResource(R.mipmap.ic_order_type_carpool);
                            } else if (type.equals("2")) {
                                view.setImageResource(R.mipmap.ic_order_type_one_way);
                            } else if (type.equals("3")) {
                                view.setImageResource(R.mipmap.ic_order_type_bus);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the join list and the message list from scratch; removeAllViews stops a refresh
     * from adding the same rows twice.
     */
    private void inflateData2Ui() {
        joinNumbers = 0;
        mOrderJoinItems.setVisibility(View.VISIBLE);
        mOrderJoinItems.removeAllViews();
        for (OrderListDetail.OrderJoinItem item : join_items) {
            View itemView = View.inflate(mContext, R.layout.include_item_join_members, null);
            TextView name = (TextView) itemView.findViewById(R.id.nickName);
            name.setText(item.customer_name);
            ImageView head = (ImageView) itemView.findViewById(R.id.headPhoto);
            // Glide shows the default head image when the avatar fails to load.
            Glide.with(mContext)
                    .load(item.customer_avatar)
                    .error(R.mipmap.ic_default_head)
                    .into(head);
            // Join items mark sex with a text label, where only "男" gives the male icon; order
            // words below test for "0" instead.
            if (item.customer_sex.equals("男")) {
                ((ImageView) itemView.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);
            } else {
                ((ImageView) itemView.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
            }
            if (item.is_beginner.equals("1")) {
                itemView.findViewById(R.id.isCreateMember).setVisibility(View.VISIBLE);
            }

            if (item.l_visa.equals("1")) {
                itemView.findViewById(R.id.l_visa).setVisibility(View.VISIBLE);
            }
            ((TextView) itemView.findViewById(R.id.orderTime)).setText(item.created_at);
            ((TextView) itemView.findViewById(R.id.contactPhone)).setText(StringUtils.shelterPhoneNum(item.mobile));
            ((TextView) itemView.findViewById(R.id.takePeopels)).setText(item.passenger_number + "位");
            // passenger_number must parse as an int; items with "2" and "3" give joinNumbers 5.
            joinNumbers += Integer.valueOf(item.passenger_number);
            mOrderJoinItems.addView(itemView);
        }
        // The join header is shown only when at least one join item exists, and it is not hidden
        // otherwise.
        if (join_items.size() > 0) {
            carpoolHead.setVisibility(View.VISIBLE);
        }
        // The old message rows are cleared even when the new list is empty, and the message header
        // is shown only when there are words.
        mOrderWords.removeAllViews();
        if (order_words.size() > 0) {
            mCarwordHead.setVisibility(View.VISIBLE);
            for (OrderListDetail.OrderWords item1 : order_words) {
                View itemView1 = View.inflate(mContext, R.layout.include_item_join_comment, null);
                TextView name = (TextView) itemView1.findViewById(R.id.nickName);
                ImageView head = (ImageView) itemView1.findViewById(R.id.headPhoto);
                ImageView sex = (ImageView) itemView1.findViewById(R.id.sex);
                // "0" gives the female icon and any other value the male icon.
                if (item1.customer_sex.equals("0")) {
                    sex.setImageResource(R.mipmap.ic_gender_female);
                } else {
                    sex.setImageResource(R.mipmap.ic_gender_male);
                }
                TextView comment = (TextView) itemView1.findViewById(R.id.comment);
                TextView orderTime = (TextView) itemView1.findViewById(R.id.orderTime);
                Glide.with(mContext)
                        .load(item1.customer_avatar)
                        .error(R.mipmap.ic_default_head)
                        .animate(R.anim.fab_open)
                        .into(head);
                name.setText(item1.customer_name);
                comment.setText(item1.content);
                orderTime.setText(item1.created_at);
                mOrderWords.addView(itemView1);
            }
        }
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_order_list_detail);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_order_list_detail;
    }
}
