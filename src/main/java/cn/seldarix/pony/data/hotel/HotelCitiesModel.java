/*
 * Response for the city search; data holds the city entries.
 */
package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class HotelCitiesModel extends BaseModel {

    public List<HotelCitiesEntity> data;

}
