/*
 * Declares the customer-facing endpoints as a Retrofit interface: login and verification codes,
 * profile and avatar upload, credit and recharges, coupons, invoices, order lists and order
 * actions such as payment, cancellation, comments and complaints. Each method maps to one relative
 * path and returns an RxJava Observable of a model from the model package or of BaseModel. GET
 * calls put their values in the URL query, the FormUrlEncoded POSTs put them in the body, and the
 * avatar upload sends multipart parts. The customer is named explicitly on every call that needs
 * it, as customer_id, or as cid for the invoice endpoints.
 */
package cn.seldarix.pony.data.user;

import cn.seldarix.pony.data.base.AliPayModel;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.WxPayResp;
import cn.seldarix.pony.data.user.model.ChargesRecordModel;
import cn.seldarix.pony.data.user.model.CompleteInfoModel;
import cn.seldarix.pony.data.user.model.CouponListModel;
import cn.seldarix.pony.data.user.model.CreateInvoiceModel;
import cn.seldarix.pony.data.user.model.CreditInfoModel;
import cn.seldarix.pony.data.user.model.InvoiceModel;
import cn.seldarix.pony.data.user.model.InvoicesHistoryModel;
import cn.seldarix.pony.data.user.model.LoginModel;
import cn.seldarix.pony.data.user.model.OrderListModel;
import cn.seldarix.pony.data.user.model.OrderWordModel;
import cn.seldarix.pony.data.user.model.PayVerificationCodeModel;
import cn.seldarix.pony.data.user.model.RecommendCouponModel;
import cn.seldarix.pony.data.user.model.UserInfoModel;
import cn.seldarix.pony.data.user.model.VerificationCodeModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {

    /**
     * The xg_token travels with the mobile number and code; passing null for any argument drops
     * that field from the form.
     */
    @FormUrlEncoded
    @POST("customers/login")
    Observable<LoginModel> login(
            @Field("mobile") String mobile,
            @Field("verify_code") String verify_code,
            @Field("xg_token") String xg_token
    );

    @GET("customers/vcode")
    Observable<VerificationCodeModel> getVCode(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("token") String token,
            @Query("mask") String mask
    );

    /**
     * Takes the same four query values as getVCode but uses a different path, and both parse into
     * VerificationCodeModel, so the two differ on the client only in the endpoint hit.
     */
    @GET("customers/phone_verify")
    Observable<VerificationCodeModel> getCode(
        @Query("mobile") String mobile,
        @Query("code") String code,
        @Query("token") String token,
        @Query("mask") String mask);


    /**
     * The credit comes back as CreditInfoModel, whose data is a plain string that callers parse
     * themselves.
     */
    @GET("customers/credit")
    Observable<CreditInfoModel> credit(
            @Query("customer_id") String customer_id
    );

    /**
     * Each map entry becomes one multipart part named by its key, so the caller builds every
     * RequestBody, including any image, before calling; the reply parses into avatar, name and
     * sex.
     */
    @Multipart
    @POST("customers/update_profile")
    Observable<CompleteInfoModel> uploadHeadPhoto(@PartMap Map<String, RequestBody> params);

    @GET("customers/profile")
    Observable<UserInfoModel> user_profile(
            @Query("customer_id") String customer_id
    );

    /**
     * Adds a message to an order; the reply data is a single string.
     */
    @FormUrlEncoded
    @POST("order_words/add")
    Observable<OrderWordModel> message(@Field("customer_id") String customer_id,
                                       @Field("order_id") String order_id,
                                       @Field("content") String content);

    /**
     * This and payByCreditWithActivity send identical fields but post to different paths,
     * orders/pay_by_credit and orders3/credit_pay, so choosing the method only chooses the server
     * path.
     */
    @FormUrlEncoded
    @POST("orders/pay_by_credit")
    Observable<BaseModel> payByCredit(
            @Field("order_id") String order_id,
            @Field("customer_id") String customer_id,
            @Field("verify_code") String verify_code
    );

    @FormUrlEncoded
    @POST("orders3/credit_pay")
    Observable<BaseModel> payByCreditWithActivity(@Field("order_id") String order_id,
                                                  @Field("customer_id") String customer_id,
                                                  @Field("verify_code") String verify_code);

    @GET("coupons/customer_coupons")
    Observable<CouponListModel> getCouponList(@Query("customer_id") String customer_id,
                                              @Query("type") String type
    );

    /**
     * Takes the same inputs as getCouponList, but the reply holds one CouponListEntity instead of
     * a list.
     */
    @GET("coupons/recommend_coupon")
    Observable<RecommendCouponModel> recommendCoupon(@Query("customer_id") String customer_id,
                                                     @Query("type") String type
    );

    /**
     * Posts a cash coupon serial and password together with the customer id.
     */
    @FormUrlEncoded
    @POST("cash_coupons/charge")
    Observable<BaseModel> convertAllowance(@Field("serial") String serial,
                                           @Field("password") String password,
                                           @Field("customer_id") String customer_id
    );

    /**
     * 充值
     */
    @GET("ali_pay/charge_pay")
    Observable<AliPayModel> rechargeByAli(
            @Query("customer_id") String customer_id,
            @Query("total_fee") String total_fee
    );

    /**
     * Same query as the Alipay recharge, but parses into WxPayResp instead of AliPayModel;
     * total_fee is text, so the caller picks its format.
     */
    @GET("wx_pay/charge_pay")
    Observable<WxPayResp> rechargeByWeChat(
            @Query("customer_id") String customer_id,
            @Query("total_fee") String total_fee
    );


    /**
     * Paged by the page string; the reply holds the credit and a list of charge records.
     */
    @GET("customers/charges")
    Observable<ChargesRecordModel> chargesRecord(
            @Query("customer_id") String customer_id,
            @Query("page") String page
    );

    /**
     * Parses into PayVerificationCodeModel, whose data is a single boolean.
     */
    @GET("customers/verify_id")
    Observable<PayVerificationCodeModel> chargeVerify(
            @Query("customer_id") String customer_id
    );

    //开发票
    @FormUrlEncoded
    @POST("invoices/creation")
    Observable<CreateInvoiceModel> createInvoices(@Field("type") String type,
                                                  @Field("cid") String cid,
                                                  @Field("orders") String orders,
                                                  @Field("amount") String amount,
                                                  @Field("company") String company,
                                                  @Field("receiver") String receiver,
                                                  @Field("mobile") String mobile,
                                                  @Field("address") String address,
                                                  @Field("taxes_no") String taxes_no,
                                                  @Field("tax_fee") String tax_fee,
                                                  @Field("company_tel") String company_tel,
                                                  @Field("company_address") String company_address,
                                                  @Field("bank_name") String bank_name,
                                                  @Field("bank_account") String bank_account,
                                                  @Field("content") String content,
                                                  @Field("email") String email);

    /**
     * Invoice calls name the customer as cid, not customer_id; this one returns the orders for
     * invoicing as InvoiceEntity items.
     */
    @GET("invoices/orders")
    Observable<InvoiceModel> invoices(
            @Query("cid") String cid
    );

    /**
     * Returns the invoice history for the same cid.
     */
    @GET("invoices/histories")
      Observable<InvoicesHistoryModel> invoiceHistory(
            @Query("cid") String cid
    );

    /**
     * Pays an invoice from credit with the same verify_code field the order credit payments send.
     */
    @FormUrlEncoded
    @POST("invoices/pay_by_credit")
    Observable<BaseModel> payByCreditWithInvoice(
            @Field("invoice_id") String invoice_id,
            @Field("cid") String cid,
            @Field("verify_code") String verify_code
);

    /**
     * Both order lists parse into OrderListModel; this path adds a type filter, while getOrderList
     * takes only customer and page.
     */
    @GET("orders/my")
    Observable<OrderListModel> getV3OrderList(
            @Query("customer_id") String customer_id,
            @Query("page") String page,
            @Query("type") String type
    );

    @GET("orders/customer_orders")
    Observable<OrderListModel> getOrderList(
            @Query("customer_id") String customer_id,
            @Query("page") String page
    );

    /**
     * Sends order_type alongside the order id and reason, so the caller must know the type of the
     * order it cancels.
     */
    @FormUrlEncoded
    @POST("orders/join_item_cancel")
   Observable<BaseModel>  cancelOrder(
            @Field("customer_id") String customer_id,
            @Field("order_id") String order_id,
            @Field("reason") String reason,
            @Field("order_type") String order_type
    );

    /**
     * Stars and tags travel as strings, so the caller formats the rating and any tag list into
     * text first.
     */
    @FormUrlEncoded
    @POST("comments/add")
    Observable<BaseModel>  comment(
            @Field("order_id") String order_id,
            @Field("customer_id") String customer_id,
            @Field("stars") String stars,
            @Field("tags") String tags,
            @Field("content") String content
    );

    /**
     * Besides the order and customer ids, a complaint carries only free text.
     */
    @FormUrlEncoded
    @POST("complains/add")
    Observable<BaseModel>  complainAdd(
            @Field("order_id") String order_id,
            @Field("customer_id") String customer_id,
            @Field("content") String content
    );
}
