/*
 * Holds a list of cities, each with id, name, mainland flag and alias stored as strings.
 */
package cn.seldarix.pony.data.charter.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class OpenedCityModel extends BaseModel {
    public List<Cities> data;
    public static class Cities{
        public String city_id;
        public String name;
        public String in_mainland;
        public String alias;
    }
}
