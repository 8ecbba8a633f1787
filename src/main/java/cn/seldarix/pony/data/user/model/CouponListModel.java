/*
 * Wraps a list of coupons, each with ids, type, value and validity start and end strings;
 * RecommendCouponModel reuses the same entity for one coupon.
 */
package cn.seldarix.pony.data.user.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CouponListModel extends BaseModel {

    public List<CouponListEntity> data;


    public class CouponListEntity implements Serializable {
        public String coupon_id;
        public String id;
        public String type;
        public String value;
        public String valid_from;
        public String valid_end;

    }
}
