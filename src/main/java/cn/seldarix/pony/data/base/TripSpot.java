/*
 * Response envelope whose data is a list of entries, each with url, name and link.
 */
package cn.seldarix.pony.data.base;

import java.util.List;

public class TripSpot extends BaseModel {

    public List<TripSpotModel> data;

    public class TripSpotModel {
        public String url;

        public String name;

        public String link;
    }


}
