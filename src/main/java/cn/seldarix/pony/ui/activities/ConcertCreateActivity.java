/*
 * Collects contact details and a ticket quantity for the chosen concert, creates the order through
 * activityService, and opens OrderPayActivity with the new order id and amount. initViews reads
 * the unit price, the optional session and the service type from the intent, and the concert
 * detail from Hawk. It then fills the summary views, caps the quantity counter at the stock and
 * fills the contact fields from the stored user. The quantity listener keeps amount current. On
 * pay, check validates the fields, createActivitiesOrder posts the order, and its success callback
 * sets orderId before skipToPay reads it with amount.
 */
package cn.seldarix.pony.ui.activities;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ConcertAttributeItem;
import cn.seldarix.pony.data.activities.ConcertDetail;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.CountableLayout;
import cn.seldarix.pony.ui.widget.KeyValueWithEditText;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.TS;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConcertCreateActivity extends BaseActivity {

    @BindView(R.id.concertAddressInfo)
    TextView concertAddressInfo;

    @BindView(R.id.concertAmount)
    TextView concertAmount;

    @BindView(R.id.concertBanner)
    ImageView concertBanner;

    @BindView(R.id.concertDate)
    TextView concertDate;
    @BindView(R.id.concertTitle)
    TextView concertTitle;
    @BindView(R.id.concertPrice)
    TextView concertPrice;

    @BindView(R.id.contact)
    KeyValueWithEditText contact;
    @BindView(R.id.contactAddress)
    KeyValueWithEditText contactAddress;
    @BindView(R.id.contactMobile)
    KeyValueWithEditText contactMobile;
    @BindView(R.id.note)
    KeyValueWithEditText note;

    @BindView(R.id.countView)
    CountableLayout countableLayout;

    /**
     * Session picked on the previous screen; when it is null, the order is created with the
     * concert's first time instead of a session.
     */
    private ConcertAttributeItem.DataBean concertItem;
    private ConcertDetail.DataBean concert;

    private String serviceType;
    /**
     * Unit price string from the intent, shown as text and parsed as a float for totals.
     */
    private String price;
    String orderId;
    /**
     * Total price string passed to the payment screen; it starts equal to price and the quantity
     * listener recomputes it.
     */
    private String amount;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_concert_create;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "提交订单";
    }

    @OnClick(R.id.pay)
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                if (check()) {
                    createActivitiesOrder();
                }
                break;
        }
    }

    /**
     * Passes a message to TS.SL and returns false at the first empty required field, checked in
     * this order: contact, then the recipient address (only when serviceType is "1"), then the
     * mobile number. This matches initViews, which hides the address field for every other service
     * type.
     */
    private boolean check() {
        if (TextUtils.isEmpty(contact.getValue())) {
            TS.SL("请填写联系人");
            return false;
        }
        if (serviceType.equals("1")) {
            if (TextUtils.isEmpty(contactAddress.getValue())) {
                TS.SL("请填写收件人地址");
                return false;
            }
        }
        if (TextUtils.isEmpty(contactMobile.getValue())) {
            TS.SL("请填写联系人电话");
            return false;
        }

        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        price = getIntent().getStringExtra(HawkUtils.PREF_SELECT_CONCERT_PRICE);
        Bundle bundle = getIntent().getExtras();
        concertItem = (ConcertAttributeItem.DataBean) bundle.getSerializable(HawkUtils.PREF_SELECT_CONCERT_ITEM);
        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE_3);
        // Starting amount at the unit price matches the counter's initial count of 1 set below, so
        // paying without changing the quantity still sends a total.
        amount = price;
        contact.setInputType(InputType.TYPE_CLASS_TEXT);
        contactMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        contactAddress.setInputType(InputType.TYPE_CLASS_TEXT);
        note.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!serviceType.equals("1")) {//非演出无需收件人地址
            contactAddress.setVisibility(View.GONE);
        }
        countableLayout.setOnCountChangeListener(new CountableLayout.OnQuantityChangeWrapper() {
            @Override
            public void onQuantityChange(int currentQuantity) {
                // Example: quantity 3 and price "120" give amount "360.0" from the float product,
                // while the label shows "¥360" from the exact decimal product.
                amount = "" + currentQuantity * Float.valueOf(price);
                concertAmount.setText("¥" + new BigDecimal(price).multiply(BigDecimal.valueOf(currentQuantity)).toPlainString());

            }
        });
        // The concert detail comes from Hawk storage, not the intent. When it is absent, the
        // counter keeps its own defaults and the summary views stay unfilled.
        concert = Hawk.get(HawkUtils.PREF_SELECT_CONCERT);
        if (concert != null) {
            // The counter runs from 1 up to the concert's stock; Integer.valueOf throws
            // NumberFormatException if the stock is not a decimal integer.
            new CountableLayout.Builder()
                    .setInitCount(1)
                    .setMaxCount(Integer.valueOf(concert.getStock()))
                    .setMinCount(1)
                    .build(countableLayout);
        }
        if (concert != null) {
            concertTitle.setText(concert.getTitle());
            // Shows the session time when a session was chosen; otherwise shows the concert's
            // first time after DateUtils.removeHms.
            if (concertItem != null) {
                concertDate.setText(concertItem.getTime());
            } else {
                concertDate.setText(DateUtils.removeHms(concert.getFirst_time()));
            }

            // Service types "1" to "4" each get their own address text; any other value leaves
            // concertAddressInfo unchanged.
            if (serviceType.equals("2")) {//比赛
                concertAddressInfo.setText("比赛地点:  " + concert.getCountry() + " " + concert.getCity() + "\n赛事: " + concert.getSubtitle());
            } else if (serviceType.equals("1")) {//演出
                concertAddressInfo.setText("演出场馆:  " + concert.getSubtitle());
            } else if (serviceType.equals("3")) {//体育
                concertAddressInfo.setText("地区: " + concert.getCountry() + " -" + concert.getCity() + "\n球场:" + concert.getSubtitle());
            } else if (serviceType.equals("4")) {//旅游
                concertAddressInfo.setText("地区: " + concert.getCountry() + "\n目的地:" + concert.getSubtitle());
            }
            // Both labels start at the unit price, which matches a quantity of 1.
            concertPrice.setText("¥" + price);
            concertAmount.setText("¥" + price);
            Glide.with(mContext).load(concert.getThumb_poster())
                    .centerCrop()
                    .error(R.mipmap.ic_default_head)
                    .into(concertBanner);
        }
        UserManager.User storageUser = UserManager.getInstance().getStorageUser();
        // The fields are not pre-filled when no user is stored or when the stored name is the
        // anonymous-user name.
        if (storageUser != null && !storageUser.getUserName().equals("匿名用户")) {
            String phone = storageUser.getPhone();
            String userName = storageUser.getUserName();
            contact.getValueView().setText(userName);
            contactMobile.getValueView().setText(phone);
        }
    }

    private void createActivitiesOrder() {
        UserManager.User storageUser = UserManager.getInstance().getStorageUser();
        // These locals shadow the contact and note fields, which is why those views are read
        // through this.
        String contact = this.contact.getValue();
        String tel = contactMobile.getValue();
        String address = contactAddress.getValue();
        String note = this.note.getValue();
        int currentQuantity = countableLayout.getCurrentQuantity();
        // The total is sent to the server as a float product; for example, price "99.5" and
        // quantity 2 give "199.0".
        float v = Float.valueOf(price) * currentQuantity;
        // With a session, createActivites is called with the type fixed at "1" plus the session
        // time and id. Without one, createActivitesWith passes serviceType and the concert's first
        // time.
        if (concertItem != null) {
            activityService.createActivites("1", concert.getId(), storageUser.getUserId(), tel, contact, "" + currentQuantity, price, "" + v, concertItem.getTime(), concertItem.getId(), address, note)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                        @Override
                        protected void onSuccess(CreateCharterOrder baseEntry) {
                            // orderId must be set before skipToPay, which copies it into the
                            // payment model.
                            orderId = baseEntry.data;
                            skipToPay();
                        }

                        @Override
                        protected void onFail(CreateCharterOrder baseEntry) {
                            super.onFail(baseEntry);
                            TS.SL("网络异常,稍后再试或请联系客服");
                        }

                        @Override
                        protected void onJsonParseException() {
                            super.onJsonParseException();
                            TS.SL("网络异常,稍后再试或请联系客服");

                        }
                    });
        } else {
            activityService.createActivitesWith(serviceType, concert.getId(), storageUser.getUserId(), tel, contact,
                    "" + currentQuantity, price, "" + v, concert.getFirst_time(), address, note)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
                        @Override
                        protected void onSuccess(CreateCharterOrder baseEntry) {
                            orderId = baseEntry.data;
                            skipToPay();
                        }

                        @Override
                        protected void onFail(CreateCharterOrder baseEntry) {
                            super.onFail(baseEntry);
                            TS.SL("网络异常,稍后再试或请联系客服");
                        }

                        @Override
                        protected void onJsonParseException() {
                            super.onJsonParseException();
                            TS.SL("网络异常,稍后再试或请联系客服");
                        }
                    });
        }
    }

    /**
     * Wraps orderId and amount (for example "199.0" after choosing 2 tickets at "99.5") in a
     * PayModel, and sends it with order type "2" and the service type to OrderPayActivity under
     * HawkUtils.BUNDLE_PAY_INFO.
     */
    private void skipToPay() {
        PayModel model = new PayModel();
        model.setOrderId(orderId);
        PriceModel priceModel = new PriceModel();
        priceModel.setPrice(amount);
        model.setPriceModel(priceModel);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, model);
        bundle.putString(HawkUtils.PREF_ORDER_TYPE, "2");
        bundle.putString(HawkUtils.PREF_SERVICE_TYPE_3, serviceType);
        startActivity(OrderPayActivity.class, HawkUtils.BUNDLE_PAY_INFO, bundle);
    }
}
