package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Car types that can be booked (CharterService.charterCarTypes).
 */
public class CarsType extends BaseModel {
    public List<CarsTypeEntity> data;

    /**
     * Serializable: order request objects keep the chosen car and go to other screens in a Bundle.
     */
    public static class CarsTypeEntity implements Serializable {
        public String type_id;
        public String name;
        public String seat_count;

        public String getType_id() {
            return type_id;
        }

        public String getSeat_count() {
            return seat_count;
        }
    }
}
