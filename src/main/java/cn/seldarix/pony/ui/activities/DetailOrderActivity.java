/*
 * Shows the details of one order, re-requested from the server every time the screen resumes. The
 * order-status tab passed in the intent sets the label of the action button and decides what
 * tapping it does: open payment, cancel after a confirmation dialog, or open the comment screen
 * and close this one. A successful detail response fills the header fields, then inflateData2Ui
 * rebuilds the participant and message lists. The fields orderId, type, price and mOrderInfo are
 * filled by getOrderDetail and read later by cancelOrder, reqAddMessage and doClick.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.seldarix.pony.ui.widget.KeyValueLinearLayout;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import com.bumptech.glide.Glide;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe:订单详情
 */

public class DetailOrderActivity extends BaseActivity {


    @BindView(R.id.orderType)
    TextView orderType;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.departure)
    TextView departure;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.price)
    KeyValueLinearLayout txtPrice;
    @BindView(R.id.name)
    KeyValueLinearLayout txtName;
    @BindView(R.id.phone)
    KeyValueLinearLayout txtPhone;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.orderJoinItems)
    LinearLayout mOrderJoinItems;
    @BindView(R.id.carpoolHead)
    TextView carpoolHead;
    @BindView(R.id.orderWords)
    LinearLayout mOrderWords;

    /**
     * Order state read from the intent; it decides both the button label here and the branch taken
     * in doClick.
     */
    private OrderListCharterFragment.OrderStatusTab statusTab;
    private String orderId;
    private String type;
    private OrderListDetail.OrderListDetailModel mOrderInfo;
    /**
     * Participant rows from the latest detail response; the first entry also supplies the phone
     * value in the header.
     */
    private List<OrderListDetail.OrderJoinItem> join_items;
    /**
     * Running sum of passenger counts, rebuilt from zero on each inflateData2Ui call.
     */
    private int joinNumbers;
    private List<OrderListDetail.OrderWords> order_words;
    /**
     * Text typed in the message dialog, held between the input callback and reqAddMessage.
     */
    private String mOrderWordContent;
    /**
     * Order price kept as the raw string from the response so it can be passed on to the payment
     * screen.
     */
    private String price;

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_order_list_detail);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_detail_order;
    }

    @Override
    protected void processLogic() {
        super.processLogic();


        statusTab = (OrderListCharterFragment.OrderStatusTab) getIntent().getSerializableExtra(HawkUtils.PREF_ORDER_STATUS);

        // Only these three states make the button visible and label it. Any other state leaves the
        // button as the layout defines it.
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

        }

    }

    private void cancelOrder() {


        // Uses the orderId and type cached by getOrderDetail. Results are observed on the main
        // thread, so the toast and finish() run on the UI thread. The request itself runs on the
        // io scheduler.
        mUserApi.cancelOrder(UserManager.getInstance().getUserId(), orderId, "", type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        TS.SL("取消成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests the order on every resume, not just on first creation, so the whole screen is
        // rebuilt each time it returns to the foreground.
        getOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {

        // Order id and type are read from the intent again on each call and cached in fields for
        // the other request and click handlers.
        orderId = getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
        type = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TYPE);

        mCarPoolApi.orderDetail(UserManager.getInstance().getUserId(), orderId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderListDetail>(this) {
                    @Override
                    protected void onSuccess(OrderListDetail orderListDetailBaseModel) {

                        mOrderInfo = orderListDetailBaseModel.data.order;

                        join_items = orderListDetailBaseModel.data.join_items;
                        order_words = orderListDetailBaseModel.data.order_words;

                        price = orderListDetailBaseModel.data.order.price;

                        // The price is shown with a currency prefix, for example "120" becomes
                        // "¥120".
                        txtPrice.setValue("¥" + price);

                        String car_type = mOrderInfo.car_type;

                        date.setText(mOrderInfo.start_time);
                        txtName.setValue(orderListDetailBaseModel.data.order.name);
                        // If there are no participants, the phone value is not touched and keeps
                        // whatever it showed before.
                        if (join_items != null && !join_items.isEmpty())
                        txtPhone.setValue(join_items.get(0).mobile);

                        // Picks the order category in priority order. A positive apts_id wins,
                        // then a positive drts_id, then type "1", "2" or "3". For example, apts_id
                        // "0" with drts_id "5" gives the charter label plus car_type. If nothing
                        // matches, orderType, departure and destination are left unchanged.
                        if (mOrderInfo.apts_id != null && Integer.valueOf(mOrderInfo.apts_id) > 0) {
                            orderType.setText("接送机 | " + mOrderInfo.car_type);

                            departure.setText(mOrderInfo.departure);
                            destination.setText(mOrderInfo.destination);


                        } else {
                            // The waypoint row appears only for non-airport orders with a
                            // non-empty waypoint. Nothing here hides it again.
                            if (!TextUtils.isEmpty(mOrderInfo.way_point)) {
                                ((View) point.getParent()).setVisibility(View.VISIBLE);
                                point.setText(mOrderInfo.way_point);
                            }

                            if (mOrderInfo.drts_id != null && Integer.valueOf(mOrderInfo.drts_id) > 0) {
                                orderType.setText("包车游 | " + mOrderInfo.car_type);
                                departure.setText(mOrderInfo.departure);
                                destination.setText(mOrderInfo.destination);


                            } else if (type.equals("1")) {

                                orderType.setText("自发拼车");
                                departure.setText(mOrderInfo.departure);
                                destination.setText(mOrderInfo.destination);


                            } else if (type.equals("2")) {
                                orderType.setText("单程用车 | " + mOrderInfo.car_type);
                                departure.setText(mOrderInfo.departure);
                                destination.setText(mOrderInfo.destination);


                            } else if (type.equals("3")) {
                                orderType.setText("巴士");
                                departure.setText(mOrderInfo.departure);
                                destination.setText(mOrderInfo.destination);


                            }

                        }

                        // Runs after the fields above are assigned, because it reads join_items
                        // and order_words.
                        inflateData2Ui();
                    }
                });


    }


    /**
     * Rebuilds the participant list and the message list from join_items and order_words.
     */
    private void inflateData2Ui() {
        joinNumbers = 0;

        //加载参与者数据
        mOrderJoinItems.setVisibility(View.VISIBLE);

        // Clearing first means each refresh, on resume or after posting a message, replaces the
        // rows instead of appending duplicates.
        mOrderJoinItems.removeAllViews();
        if (join_items != null)
        for (OrderListDetail.OrderJoinItem item : join_items) {
            View view = View.inflate(mContext, R.layout.include_item_join_members, null);

            final TextView txtNickName = (TextView) view.findViewById(R.id.nickName);
            txtNickName.setText(item.customer_name);

            final ImageView headPhoto = (ImageView) view.findViewById(R.id.headPhoto);
            Glide.with(mContext).load(item.customer_avatar).error(R.mipmap.ic_default_head).into(headPhoto);

            // Participants use "男" for the male icon, and every other value gets the female icon.
            if (item.customer_sex.equals("男"))
                ((ImageView) view.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);
            else
                ((ImageView) view.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
            // Badges start as the inflated layout defines them and are only switched to visible
            // when the flag is "1".
            if (item.is_beginner.equals("1")) {
                view.findViewById(R.id.isCreateMember).setVisibility(View.VISIBLE);
            }

            if (item.l_visa.equals("1")) {
                view.findViewById(R.id.l_visa).setVisibility(View.VISIBLE);

            }


            final TextView txtTime = (TextView) view.findViewById(R.id.orderTime);
            txtTime.setText(item.created_at);

            final TextView txtPhone = (TextView) view.findViewById(R.id.contactPhone);
            txtPhone.setText(StringUtils.shelterPhoneNum(item.mobile));

            final TextView takePeopels = (TextView) view.findViewById(R.id.takePeopels);
            // Shows the passenger count with a suffix, for example "2" becomes "2位".
            takePeopels.setText(item.passenger_number + "位");

            // For example, two participants with counts "2" and "3" leave joinNumbers at 5.
            joinNumbers = joinNumbers + Integer.valueOf(item.passenger_number);

            mOrderJoinItems.addView(view);

        }

        // The shared header is shown when either list has entries. Nothing in this method hides it
        // again.
        if (join_items != null && join_items.size() > 0) {
            carpoolHead.setVisibility(View.VISIBLE);

        }
        //加载留言数据
        mOrderWords.removeAllViews();
        if (order_words != null && order_words.size() > 0) {

            carpoolHead.setVisibility(View.VISIBLE);

            for (final OrderListDetail.OrderWords words : order_words) {
                View view = View.inflate(mContext, R.layout.include_item_join_comment, null);

                final TextView txtNickName = (TextView) view.findViewById(R.id.nickName);
                final ImageView headPhoto = (ImageView) view.findViewById(R.id.headPhoto);
                final ImageView sex = (ImageView) view.findViewById(R.id.sex);
                // Messages use a different sex encoding from participants: "0" gets the female
                // icon and any other value gets the male icon.
                if (words.customer_sex.equals("0")) {
                    sex.setImageResource(R.mipmap.ic_gender_female);
                } else {
                    sex.setImageResource(R.mipmap.ic_gender_male);
                }
                final TextView comment = (TextView) view.findViewById(R.id.comment);

                final TextView txtTime = (TextView) view.findViewById(R.id.orderTime);

                // A failed avatar load falls back to the default head image. Message avatars also
                // play the open animation.
                Glide.with(mContext).load(words.customer_avatar).error(R.mipmap.ic_default_head).animate(R.anim.fab_open).into(headPhoto);
                txtNickName.setText(words.customer_name);

                comment.setText(words.content);

                txtTime.setText(words.created_at);

                mOrderWords.addView(view);
            }
        }

    }

    /**
     * Handles both the action button and the note button, told apart by view id.
     */
    @OnClick({R.id.action, R.id.note})
    public void doClick(View view) {
        switch (view.getId()) {

            case R.id.action:
                switch (statusTab) {
                    // Passes the cached orderId under the bus-order-id key, together with the
                    // price string from the last detail response.
                    case WAITE_PAY:
                        Bundle bundle = new Bundle();
                        bundle.putString(HawkUtils.PREF_BUS_ORDER_ID, orderId);
                        bundle.putString(HawkUtils.PREF_ORDER_PRICE, price);
                        startActivity(OrderPayActivity.class, bundle);
                        break;

                    case WAITE_START:
                        // Cancellation only happens when the positive button is pressed.
                        // Dismissing or pressing cancel does nothing.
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
                                })
                                .show();

                        break;
                    case COMPLETE:
                        // The comment screen needs fields from the loaded order, so nothing
                        // happens until a detail response has arrived.
                        if (mOrderInfo == null) break;
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(HawkUtils.PREF_ORDER_ID, orderId);
                        bundle1.putString(HawkUtils.PREF_ORDER_TIME, mOrderInfo.start_time);
                        bundle1.putString(HawkUtils.PREF_ORDER_TITILE, mOrderInfo.car_type);
                        bundle1.putString(HawkUtils.PREF_ORDER_DEPATURE_PLACE, mOrderInfo.departure);
                        bundle1.putString(HawkUtils.PREF_ORDER_DESTATION_PLACE, mOrderInfo.destination);
                        startActivity(CommentActivity.class, bundle1);
                        // Closes this screen once the comment screen has been started.
                        finish();
                        break;
                }
                break;
            case R.id.note:
                showCommentDialog();
                break;

        }
    }

    /**
     * 显示输入留言dialog
     */
    private void showCommentDialog() {
        // Message input is limited to 0–70 characters, and the counter turns red outside that
        // range. Submitting stores the text and sends it at once.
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
                })
                .show();
    }

    /**
     * 请求服务器留言
     */
    private void reqAddMessage() {
        // Posts the message for the cached orderId. On success it calls getOrderDetail again so
        // the new message shows up in the rebuilt list.
        mUserApi.message(UserManager.getInstance().getUserId(), orderId, mOrderWordContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<OrderWordModel>(mContext) {
                    @Override
                    protected void onSuccess(OrderWordModel orderWordModelBaseModel) {
                        TS.SL("留言成功");
                        getOrderDetail();
                    }
                });
    }

}
