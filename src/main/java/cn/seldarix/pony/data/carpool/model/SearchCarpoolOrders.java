/*
 * Search response model whose data is a list of NearCarpoolOrders.NearCarpoolOrder entries, next
 * to what BaseModel carries.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class SearchCarpoolOrders extends BaseModel {
    public List<NearCarpoolOrders.NearCarpoolOrder> data;
}
