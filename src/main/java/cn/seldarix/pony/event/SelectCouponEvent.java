/*
 * Carries one CouponListEntity, set in the constructor and returned unchanged by getEntity.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.user.model.CouponListModel;

public class SelectCouponEvent {
    private final CouponListModel.CouponListEntity entity;

    public SelectCouponEvent(CouponListModel.CouponListEntity entity) {
        this.entity = entity;
    }

    public CouponListModel.CouponListEntity getEntity() {
        return entity;
    }
}
