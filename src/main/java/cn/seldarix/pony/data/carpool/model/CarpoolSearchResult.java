/*
 * Search response whose rows reuse NearCarpoolOrder, so search and nearby results share one
 * Parcelable row type.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.ArrayList;

/**
 * 搜索拼车列表数据结果
 */

public class CarpoolSearchResult  extends BaseModel{

    public ArrayList<NearCarpoolOrders.NearCarpoolOrder> data;
}
