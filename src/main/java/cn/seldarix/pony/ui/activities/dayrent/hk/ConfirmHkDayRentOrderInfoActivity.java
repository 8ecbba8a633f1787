/*
 * Confirmation screen for a Hong Kong day-rent order. It reads an AirportReceptionReqBO from the
 * intent, asks the server for a recommended coupon, then sorts the car price list and builds one
 * row per car type, preselecting the first car whose seats fit the passengers. The chosen car,
 * amount and coupon are written back into that request object, which buildOrderReqParams later
 * turns into the order request. Text watchers on contact, phone and note keep the confirm button
 * enabled only while a car is selected and contact and phone are non-empty. After the order is
 * created, a PayModel built from the same object is handed to OrderPayActivity. EventBus delivers
 * coupon choices and finish requests, and registration happens in initViews.
 */
package cn.seldarix.pony.ui.activities.dayrent.hk;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.airport.model.request.AirportReceptionReqBO;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.base.PayModel;
import cn.seldarix.pony.data.base.PriceModel;
import cn.seldarix.pony.data.charter.model.CreateCharterOrder;
import cn.seldarix.pony.data.charter.model.DayCharterPriceModel;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.event.FinishActivityEvent;
import cn.seldarix.pony.event.SelectCouponEvent;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.activities.CouponListActivity;
import cn.seldarix.pony.ui.activities.OrderPayActivity;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.RoundDialog;
import com.afollestad.materialdialogs.MaterialDialog;
import cn.seldarix.pony.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmHkDayRentOrderInfoActivity extends BaseActivity {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.destination) TextView destination;
  @BindView(R.id.passenger) TextView passenger;
  @BindView(R.id.date) TextView date;

  @BindView(R.id.carsLayoutContainer) LinearLayout carsLayoutContainer;

  @BindView(R.id.couponLayout) View couponLayout;
  @BindView(R.id.couponValue) TextView couponValue;

  @BindView(R.id.edt_value_contacts) ClearEditText edt_value_contacts;
  @BindView(R.id.edt_value_contacts_phone) ClearEditText edt_value_contacts_phone;
  @BindView(R.id.edt_value_note) ClearEditText edt_value_note;
  @BindView(R.id.confirmPay) View confirmPay;

  /**
   * data declaration
   */
  private Object priceList;
  /**
   * Check icon of the currently selected car row. Being non-null means a car was chosen, which
   * enableCreateOrder requires, and a row click resets this icon before marking its own.
   */
  private ImageView tmpSelectedCar;
  /**
   * Comes from the recommendation response or from a SelectCouponEvent; its value is subtracted
   * from every row price during inflation.
   */
  private CouponListModel.CouponListEntity couponListEntity;
  private AirportReceptionReqBO receptionReqBO;
  /**
   * contact and contact_phone stay null until a watcher fires; TextUtils.isEmpty treats null as
   * empty, so the button stays disabled.
   */
  private String contact_phone, contact, note = "";
  private String orderId;
  /**
   * Parsed with Integer.valueOf, so a non-numeric passenger quantity throws here; it must be set
   * before any inflation compares it with seat counts.
   */
  private Integer passengerNumber;
  @OnClick({
      R.id.confirmPay,
      R.id.couponLayout
  })
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.confirmPay:
        // 提示是否确认下单
        showPrompt();
        break;
      case R.id.couponLayout:
        // The coupon list is opened flagged as coming from order creation with the charter coupon
        // type; the user's choice returns through onSelectedCoupon.
        Bundle bundle = new Bundle();
        bundle.putBoolean(HawkUtils.PREF_ENTRY_CREATE_ORDER, true);
        bundle.putInt(HawkUtils.PREF_ENTRY_CREATE_ORDER_TYPE, CouponListActivity.COUPON_TYPE_CHARTER);
        startActivity(CouponListActivity.class, bundle, true);
        break;
    }
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Registers before the coupon request so onSelectedCoupon and FinishActivity can receive
    // events for the rest of the screen's life.
    EventBus.getDefault().register(this);
    receptionReqBO = (AirportReceptionReqBO) getIntent().getExtras()
        .getSerializable(HawkUtils.PREF_ORDER_INFORMATION);
    title.setText(receptionReqBO.getDepartureCity().getName()+"包车游");
    destination.setText(receptionReqBO.getDestinationAddress());
    passenger.setText(receptionReqBO.getPassengerDesc());
    date.setText(receptionReqBO.getStart_time());

    passengerNumber = Integer.valueOf(receptionReqBO.getPassengerQuantity());

    // Asynchronous: the car rows appear only when the response or a parse failure arrives, and
    // until then tmpSelectedCar is null and confirm is disabled.
    isHasAnyCouponCanUse();

    edt_value_contacts.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each watcher stores its text and re-evaluates the button. Only the phone is trimmed, so
        // a contact of only spaces still counts as filled.
        contact = s.toString();
        enableCreateOrder();
      }
    });
    edt_value_contacts_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        contact_phone = s.toString().trim();
        enableCreateOrder();
      }
    });
    edt_value_note.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        note = s.toString();
        enableCreateOrder();
      }
    });
    // Runs after the watchers are attached, so the setText calls below fire them and store contact
    // and phone just as typing would.
    initUserInfo();

  }

  private void initUserInfo() {
    UserManager.User user = Hawk.get(HawkUtils.PREF_USER_INFO);
    if (user != null){
      // For a named user the contact fields are prefilled and the cursor is placed at the end of
      // each.
      if (!user.getUserName().equals("匿名用户")){
        String mobile = user.getPhone();
        String user_name = user.getUserName();
        edt_value_contacts.setText(user_name);
        edt_value_contacts_phone.setText(mobile);
        edt_value_contacts.setSelection(user_name.length());
        edt_value_contacts_phone.setSelection(mobile.length());
      }
    }
  }

  @Subscribe
  public void onSelectedCoupon(SelectCouponEvent event) {
    // The chosen coupon replaces the recommended one. Re-inflating applies its value to every row
    // and resets the selection to the first car that fits.
    couponListEntity = event.getEntity();
    receptionReqBO.setCoupon(couponListEntity);
    couponValue.setText("已抵扣" + couponListEntity.value + "元");
    inflateCarsLayout(receptionReqBO.getHKDayRentCarInfo().getPrice_list());
  }
  @Subscribe
  public void FinishActivity(FinishActivityEvent event) {
    ConfirmHkDayRentOrderInfoActivity.this.finish();
  }

  private void isHasAnyCouponCanUse(){
    mUserApi.recommendCoupon(UserManager.getInstance().getStorageUser().getUserId(),"2")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new NetSubscriber<RecommendCouponModel>(this) {
      @Override
      protected void onSuccess(RecommendCouponModel model) {
        couponListEntity = model.data;
        // A null coupon_id means the server recommended no coupon, so the coupon row is hidden.
        // receptionReqBO still receives the entity.
        if (couponListEntity.coupon_id != null){
          //后台已智能选择代金券
          couponLayout.setVisibility(View.VISIBLE);
        }else{
          couponLayout.setVisibility(View.GONE);
        }
        receptionReqBO.setCoupon(couponListEntity);
        List<DayCharterPriceModel.DataBean.PriceListBean> priceModels = receptionReqBO.getHKDayRentCarInfo().getPrice_list();
        // Sorts in the order defined by PriceListBean's own comparison; that order decides which
        // fitting car is preselected.
        Collections.sort(priceModels);
        inflateCarsLayout(priceModels);
        enableCreateOrder();
      }
      @Override
      protected void onJsonParseException() {
        // When the response cannot be parsed, rows are still built, with a discount only if
        // couponListEntity was already set.
        couponLayout.setVisibility(View.GONE);
        List<DayCharterPriceModel.DataBean.PriceListBean> priceModels = receptionReqBO.getHKDayRentCarInfo().getPrice_list();
        Collections.sort(priceModels);
        inflateCarsLayout(priceModels);
        enableCreateOrder();
      }
    });
  }

  private void showPrompt(){
    final RoundDialog roundDialog = new RoundDialog(mContext, R.style.round_dialog);
    View holder = View.inflate(mContext, R.layout.dialog_round_normal,null);
    ((TextView) holder.findViewById(R.id.title)).setText("提示");
    roundDialog.setContentView(holder);
    roundDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The isShowing check keeps a repeated tap after dismissal from creating a second order.
        if (roundDialog.isShowing()) {
          roundDialog.dismiss();
          // Parameters are built at confirm time, so they reflect the latest car, coupon and
          // contact fields.
          createOrder(buildOrderReqParams());
        }
      }
    });
    TextView tips = (TextView) roundDialog.findViewById(R.id.showContent);
    tips.setText(receptionReqBO.getTips());
    roundDialog.show();
  }
  /**
   * 动态创建车型按钮
   */
  private void inflateCarsLayout(List<DayCharterPriceModel.DataBean.PriceListBean> priceList) {
    // Each call rebuilds every row from scratch, which is why coupon changes re-run it.
    carsLayoutContainer.removeAllViews();

    // Stays true until the first eligible car is auto-selected; if it is still true after the
    // loop, no car fits the passengers.
    boolean isSelected = true;
    for (final DayCharterPriceModel.DataBean.PriceListBean priceListBean : priceList) {

      View item = View.inflate(mContext, R.layout.item_cars_type, null);
      TextView title = (TextView) item.findViewById(R.id.title);
       final TextView desc = (TextView) item.findViewById(R.id.desc);
      TextView carDesc = (TextView) item.findViewById(R.id.carDesc);
      TextView price = (TextView) item.findViewById(R.id.price);
      final ImageView check = (ImageView) item.findViewById(R.id.check);
      ImageView carTypes = (ImageView) item.findViewById(R.id.carTypes);

      item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Only eligible rows stay clickable, and any eligible row sets tmpSelectedCar during
          // inflation, so a click always has a previous icon to reset.
          ConfirmHkDayRentOrderInfoActivity.this.tmpSelectedCar.setImageResource(R.mipmap.ic_car_uncheck);
          ImageView currentCheck = (ImageView) view.findViewById(R.id.check);
          TextView showPrice = (TextView) view.findViewById(R.id.price);
          currentCheck.setImageResource(R.mipmap.ic_car_check);
          tmpSelectedCar = currentCheck;

          // The row tag holds the price bean (set below), and the price view's tag holds the
          // already discounted amount string.
          DayCharterPriceModel.DataBean.PriceListBean entity = (DayCharterPriceModel.DataBean.PriceListBean) view.getTag();

          receptionReqBO.setHkDayRentPriceInfo(entity);
          receptionReqBO.setCarTypeId(entity.getType_id());
          receptionReqBO.setAmount((String) showPrice.getTag());
          receptionReqBO.setDayCharterServiceId(priceListBean.getDrts_id());//包车服务id
        }
      });


      String amount;
      if (couponListEntity != null && couponListEntity.coupon_id != null){
        receptionReqBO.setCoupon(couponListEntity);
        couponLayout.setVisibility(View.VISIBLE);
        // Example: price "500" with coupon value "50" gives amount "450". Both values must be
        // integer strings, or Integer.valueOf throws.
        amount = "" + (Integer.valueOf(priceListBean.getPrice()) - Integer.valueOf(couponListEntity.value));
        price.setText(StringUtils.priceOrderHolder("¥" + amount));
        couponValue.setText("已抵扣" + couponListEntity.value + "元");
      }else{
        amount ="" + Integer.valueOf(priceListBean.getPrice());
        price.setText(StringUtils.priceOrderHolder("¥"+amount));
      }
      //车型可选设置
      if (passengerNumber > Integer.valueOf(priceListBean.getSeat_count())-1){
        title.setTextColor(getResources().getColor(R.color.hint));
        desc.setTextColor(getResources().getColor(R.color.hint));
        carDesc.setTextColor(getResources().getColor(R.color.hint));
        price.setTextColor(getResources().getColor(R.color.hint));
        check.setImageResource(R.mipmap.ic_car_uncheck);
        item.setClickable(false);
      } else {
        // The first eligible row in sorted order becomes the default and copies its price info,
        // amount, type id and service id into receptionReqBO, as a click would.
        if (isSelected) {
          isSelected = false;
          check.setImageResource(R.mipmap.ic_car_check);
          tmpSelectedCar = check;
          receptionReqBO.setHkDayRentPriceInfo(priceListBean);
          receptionReqBO.setAmount(amount);
          receptionReqBO.setCarTypeId(priceListBean.getType_id());
          receptionReqBO.setDayCharterServiceId(priceListBean.getDrts_id());//包车服务id
        }
      }

      item.setTag(priceListBean);
      title.setText(priceListBean.getName());
      carDesc.setText(priceListBean.getDesc());
      Glide.with(mContext)
          .load(priceListBean.getImg())
          .error(R.mipmap.ic_car_default)
          .into(carTypes);

      // Stored on the price view so the click handler can recover the discounted amount without
      // recomputing it.
      price.setTag(amount);
      // Example: seat_count 7 shows 6 passengers and 3 pieces of luggage.
      desc.setText("[载客 " +(Integer.valueOf(priceListBean.getSeat_count())-1) + "人" +
          " / 行李 " + (Integer.valueOf(priceListBean.getSeat_count())-4) + " 件"+"]");

      carsLayoutContainer.addView(item);
    }

    // On first load, no fitting car leaves tmpSelectedCar null, so confirm stays disabled
    // alongside this dialog.
    if (isSelected) {
      showNoCarsMatchTips();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void showNoCarsMatchTips() {
    new MaterialDialog.Builder(mContext)
        .title(R.string.txt_prompt)
        .content("暂无符合要求的车型！\n请重新设置筛选条件")
        .positiveText(getResources().getString(R.string.button_submit))
        .positiveColor(getResources().getColor(R.color.lightOrange))
        .show();
  }

  /**
   * 下单
   */
  private void createOrder(Map<String,String> map) {
    airportService.createAirportOrder(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new NetSubscriber<CreateCharterOrder>(mContext) {
          @Override
          protected void onSuccess(CreateCharterOrder model) {
            // The response data is the new order id, which the payment screen receives in the
            // PayModel.
            orderId = model.data;
            // 完成订单 ，跳至支付
            skipToPayActivity(orderId);
          }

          @Override
          protected void onFail(CreateCharterOrder model) {

          }
        });
  }

  /**
   * 组装订单请求参数
   */
  private Map<String, String> buildOrderReqParams(){
    Map<String,String> map = new HashMap<>();
    // Expects "latitude,longitude"; a value without a comma throws at the index 1 lookup below.
    String[] lt_lg = receptionReqBO.getAirportLocation().split(",");
    receptionReqBO.getDestinationLocation();
    String channel = "";
    // source is added only when an install channel was stored.
    Object channelContainer = Hawk.get(HawkUtils.PREF_INSTALL_CHANNEL);
    if (channelContainer != null) {
      channel = (String) channelContainer;
      map.put("source",channel);
    }
    UserManager.User user = UserManager.getInstance().getStorageUser();
    map.put("latitude",lt_lg[0]);
    map.put("longitude",lt_lg[1]);
    map.put("mobile",contact_phone);
    map.put("l_visa","0");
    map.put("beginner_id",user.getUserId());
    map.put("departure",receptionReqBO.getDestinationAddress());
    map.put("destination",receptionReqBO.getDepartureCity().getName()+"内用车");
    map.put("departure_details",receptionReqBO.getDestinationFullAddress());
    map.put("destination_details",receptionReqBO.getDepartureCity().name+"内用车");
    map.put("start_time",receptionReqBO.getStart_time());
    // amount is the selected row's amount after any coupon, while price is that car's undiscounted
    // list price.
    map.put("amount",receptionReqBO.getAmount());
    map.put("price",receptionReqBO.getHkDayRentPriceInfo().getPrice());
    map.put("custom_id",receptionReqBO.getCustom().custom_id);
    map.put("car_type_id",receptionReqBO.getCarTypeId());
    map.put("route_id","1");
    // is_working_time is "0" when the non-working-time fee is "0" and "1" otherwise.
    map.put("is_working_time",receptionReqBO.getHKDayRentCarInfo().getNone_working_time_fee().equals("0") ? "0":"1");
    map.put("to_hk","0");
    CouponListModel.CouponListEntity entity = receptionReqBO.getCoupon();
    if (entity !=null){
      // The request sends the coupon's id field, while the coupon row's visibility is decided by
      // coupon_id.
      String coupon_id = entity.id;
      if (coupon_id!=null){
        map.put("coupon_id",coupon_id);
      }
    }
    map.put("contact",contact);
    map.put("allow_join","0");
    map.put("allow_join_number","0");
    map.put("seat_count",receptionReqBO.getHkDayRentPriceInfo().getSeat_count());
    map.put("message_words"," 备注:" +note);
    map.put("passenger_number",receptionReqBO.getPassengerQuantity());
    map.put("child_seat_num",receptionReqBO.getChild_seat_num());//儿童座椅数
    map.put("child_num",receptionReqBO.getChildrenQuantity());//儿童数
    map.put("over_distance_fee",receptionReqBO.getHKDayRentCarInfo().getOver_distance_fee());
    map.put("none_working_time_fee",receptionReqBO.getHKDayRentCarInfo().getNone_working_time_fee());
    map.put("child_seat_fee",receptionReqBO.getHKDayRentCarInfo().getChild_seat_fee());
    map.put("c_type","2");
    map.put("area_id",receptionReqBO.getArea());
    map.put("drts_id",receptionReqBO.getDayCharterServiceId());//包车服务id
    // When no airport service id is set, a fixed fallback value is sent instead.
    if (receptionReqBO.getAirportServiceId() != null){
      map.put("apts_id",receptionReqBO.getAirportServiceId());//机场服务id
    }else{
      map.put("apts_id","999");
    }

    return map;
  }
  // 是否可以点下单
  private void enableCreateOrder() {
    // A selected car plus non-empty contact and phone are the only conditions; the note never
    // affects the button.
    if (tmpSelectedCar == null
        || TextUtils.isEmpty(contact)
        || TextUtils.isEmpty(contact_phone)) {
      confirmPay.setEnabled(false);
    } else {
      confirmPay.setEnabled(true);
    }
  }

  // 跳至支付
  private void skipToPayActivity(String orderId){
    PayModel payModel = new PayModel();
    payModel.setOrderId(orderId);

    // Combines the fixed fees of the day-rent info with the selected amount and the chosen car's
    // trade fee, so payment shows the same amount that was ordered.
    PriceModel priceModel = new PriceModel();
    DayCharterPriceModel.DataBean dataBean = receptionReqBO.getHKDayRentCarInfo();
    priceModel.setChild_seat_fee(dataBean.getChild_seat_fee());
    priceModel.setExtra_fee(dataBean.getExtra_fee());
    priceModel.setNone_working_time_fee(dataBean.getNone_working_time_fee());
    priceModel.setPrice(receptionReqBO.getAmount());
    priceModel.setRush_hour_fee(dataBean.getRush_hour_fee());
    priceModel.setTrade_fee(receptionReqBO.getHkDayRentPriceInfo().getTrade_fee());
    payModel.setPriceModel(priceModel);
    payModel.setCouponListEntity(receptionReqBO.getCoupon());
    Bundle bundle = new Bundle();
    bundle.putSerializable(HawkUtils.PREF_PAY_INFORMATION, payModel);
    // This screen stays open under the payment screen and closes only when a FinishActivityEvent
    // arrives.
    startActivity(OrderPayActivity.class,HawkUtils.BUNDLE_PAY_INFO,bundle);
  }

  @Override
  protected int setContentViewLayoutResId() {
    return R.layout.activity_confirm_airport_farewell_order_info;
  }

  @Override
  protected String setNormalAppBarTitle() {
    return "确认订单";
  }

}
