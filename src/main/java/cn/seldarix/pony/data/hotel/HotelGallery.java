package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Picture addresses of a hotel (HotelServices.hotelGallery).
 */
public class HotelGallery extends BaseModel {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
