package cn.seldarix.pony.data.hotel;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Facilities of a hotel (HotelServices.hotelFacility). Serializable: the detail screen hands
 * the whole answer to the policy screen in a Bundle.
 */
public class HotelFacility extends BaseModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * image is the icon of the facility.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
