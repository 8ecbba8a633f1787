package cn.seldarix.pony.data.bus.model;

import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.ui.widget.WheelView;

import java.io.Serializable;
import java.util.List;

/**
 * Stations between a departure and a destination area (BusService.bus2Stations).
 */
public class BusStations extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FromStationsBean> from_stations;
        private List<ToStationsBean> to_stations;

        public List<FromStationsBean> getFrom_stations() {
            return from_stations;
        }

        public List<ToStationsBean> getTo_stations() {
            return to_stations;
        }

        /**
         * One station, shown by name in the station picker. Serializable: BusOrderInfo keeps the
         * station lists and goes to the next screen in an Intent.
         */
        public static class FromStationsBean implements WheelView.WheelObject, Serializable {
            private String station_id;
            private String s_name;

            public String getStation_id() {
                return station_id;
            }

            public String getS_name() {
                return s_name;
            }

            @Override
            public String getWheelName() {
                return s_name;
            }
        }

        /**
         * One station, shown by name in the station picker. Serializable: BusOrderInfo keeps the
         * station lists and goes to the next screen in an Intent.
         */
        public static class ToStationsBean implements WheelView.WheelObject, Serializable {
            private String station_id;
            private String s_name;

            public String getStation_id() {
                return station_id;
            }

            public String getS_name() {
                return s_name;
            }

            @Override
            public String getWheelName() {
                return s_name;
            }
        }
    }
}
