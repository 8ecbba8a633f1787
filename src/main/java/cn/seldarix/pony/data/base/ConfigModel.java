/*
 * Response envelope for app-wide configuration. data holds a time string, addresses grouped by
 * region, the common app settings, slider entries and customs entries. Address entries come in two
 * shapes: HKAddress adds pass_island and district to the fields SZAddress has. Every value,
 * including the rates and time limits in ConfigCommon, is a String, so callers parse before
 * comparing or calculating.
 */
package cn.seldarix.pony.data.base;

import java.io.Serializable;
import java.util.List;

public class ConfigModel extends BaseModel {

    public ConfigEntity data;

    /**
     * Only sliders has a getter; the other fields are read directly. Gson leaves any field the
     * JSON omits as null, so check lists before iterating.
     */
    public class ConfigEntity {
        public String time;
        public Cities address;

        public ConfigCommon app_config;

        public List<SlideEntity> sliders;
        public List<Customs> customs;

        public List<SlideEntity> getSliders() {
            return sliders;
        }
    }

    public class ConfigCommon {
        public String order_search_distance_limit;

        public String car_pool_order_time_limit;
        public String car_charter_order_time_limit;
        public String mc_car_charter_order_time_limit;
        public String driver_dispatch_time_limit;
        public String cross_sea_bridge_time_limit;
        public String tax_rate;
        public String adval_tax_rate;
        public String ic_horse;
        public String special_str;
        public String working_time;
        public String none_working_time_fee;
        public String extra_fee;
        public String car_charter_rebate;
        public String car_pool_pay_tips;
        public String car_charter_pay_tips;
        public String maximum_passenger;

    }

    public class SlideEntity {
        public String id;
        public String img;
        public String category;
        public String title;
        public String action;
        public String link;
        public String created_at;
    }

    public class Customs implements Serializable {
        public String custom_id;
        public String city_id;
        public String name;
    }


    /**
     * hk and sz are separate lists of different element types, so code that walks both regions
     * needs one loop per list.
     */
    public class Cities {
        public List<HKAddress> hk;
        public List<SZAddress> sz;
    }

    /**
     * Static, with an all-arguments constructor whose parameters follow field order, so entries
     * can be built in code as well as by Gson.
     */
    public static class HKAddress implements Serializable {
        public String address_id;
        public String address_name;
        public String city_id;
        public String latitude;
        public String longitude;
        public String pass_island;
        public String district;

        public HKAddress(String address_id, String address_name, String city_id, String latitude, String longitude, String pass_island, String district) {
            this.address_id = address_id;
            this.address_name = address_name;
            this.city_id = city_id;
            this.latitude = latitude;
            this.longitude = longitude;
            this.pass_island = pass_island;
            this.district = district;
        }
    }

    /**
     * Unlike HKAddress, this class is not Serializable, so it cannot be written by
     * ObjectOutputStream or put into a Serializable extra.
     */
    public static class SZAddress {
        public String address_id;
        public String address_name;
        public String city_id;
        public String latitude;
        public String longitude;

        public SZAddress(String address_id, String address_name, String city_id, String latitude, String longitude) {
            this.address_id = address_id;
            this.address_name = address_name;
            this.city_id = city_id;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

}
