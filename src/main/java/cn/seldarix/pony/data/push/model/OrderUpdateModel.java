/*
 * Extends BaseModel with integer action and order ids plus an order type string.
 */
package cn.seldarix.pony.data.push.model;

import cn.seldarix.pony.data.base.BaseModel;

public class OrderUpdateModel extends BaseModel {

    public int action_id;
    public String order_type;
    public int order_id;

}
