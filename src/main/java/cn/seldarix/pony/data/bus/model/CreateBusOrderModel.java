/*
 * Response model whose data object holds the created bus order's id string.
 */
package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.data.base.BaseModel;

public class CreateBusOrderModel extends BaseModel {

    public BusOrderId data;

    public class BusOrderId{

        public String order_id;

    }
}
