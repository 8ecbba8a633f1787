/*
 * Holds one recommended coupon, reusing CouponListModel's entity type.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

public class RecommendCouponModel extends BaseModel {


    public CouponListModel.CouponListEntity data;

    public RecommendCouponModel() {

    }
}
