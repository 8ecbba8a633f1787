/*
 * Serializable pairing of an order id, its PriceModel and a chosen coupon entry, from which
 * getPayPrice derives the amount due as a string. The no-argument constructor leaves all three
 * null until the setters are called.
 */
package cn.seldarix.pony.data.base;

import cn.seldarix.pony.data.user.model.CouponListModel;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayModel implements Serializable {

    private String orderId;
    private PriceModel priceModel;
    private CouponListModel.CouponListEntity couponListEntity;
    private String payPrice;

    /**
     * 订单实际字段
     *
     * @return
     */
    public String getPayPrice() {
        // Needs priceModel and couponListEntity set and both values numeric, or it throws. The
        // fraction is kept: price "30.5" minus coupon "5" gives "25.5", and whole amounts stay like "25".
        return new BigDecimal(priceModel.price).subtract(new BigDecimal(couponListEntity.value))
                .stripTrailingZeros().toPlainString();
    }


    /**
     * The argument order is price model, order id, coupon, which differs from the field order.
     * References are stored as given, so later writes to the public fields of priceModel show up
     * in the next getPayPrice result.
     */
    public PayModel(PriceModel priceModel, String orderId, CouponListModel.CouponListEntity couponListEntity) {
        this.priceModel = priceModel;
        this.orderId = orderId;
        this.couponListEntity = couponListEntity;
    }

    public PayModel() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public PriceModel getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(PriceModel priceModel) {
        this.priceModel = priceModel;
    }

    public CouponListModel.CouponListEntity getCouponListEntity() {
        return couponListEntity;
    }

    public void setCouponListEntity(CouponListModel.CouponListEntity couponListEntity) {
        this.couponListEntity = couponListEntity;
    }
}
