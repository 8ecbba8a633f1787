/*
 * Single-text response; the service returns it for description and policy alike.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

public class HotelDesc extends BaseModel {

    public String data;

}
