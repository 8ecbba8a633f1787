/*
 * Extends the shared base model with one string field, data.
 */
package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.data.base.BaseModel;

public class CreateOrderModel extends BaseModel {

    public String data;
}
