/*
 * Response model for a list of bus schedule entries: data holds DataBean rows, each a flat record
 * of route, schedule, price and flag values kept as Strings. The model and its rows are
 * Serializable, so the whole list or a single row can be passed on as one object; nothing here
 * parses or checks the values. Several getters return Object even though their fields are Strings,
 * so callers must cast the result or call toString on it.
 */
package cn.seldarix.pony.data.carpool.model;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Fields inherited from BaseModel are written by Java serialization only if BaseModel itself
 * implements Serializable; otherwise they are set by BaseModel's no-argument constructor when the
 * object is read back.
 */
public class HuaTongBus extends BaseModel implements Serializable {
    /**
     * Null when the response has no data; getData returns this same list, so changes a caller
     * makes to it show up in the model.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and deserialized without an enclosing HuaTongBus; every
     * field is a private String reached only through the accessors below.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String departure_date;
        private String departure_id;
        private String departure_point;
        private String destination_id;
        private String destination_point;
        private String ticket_place;
        private String price;
        private String children_price;
        private String schedule_time;
        private String schedule_weekday;
        private String type;
        private String is_hot;
        private String to_hk;
        private String server;
        private String pack;
        private String pack_name;
        private String pack_type;
        private String departure_city_id;
        private String destination_city_id;
        private String is_delete;
        private String schedule_incomplete_day;
        private String time_cancelled;
        /**
         * The tmp_ fields sit beside schedule_time, price and children_price as a second set of
         * schedule and price values; the accessors return each set unchanged, with no fallback
         * from one to the other.
         */
        private String tmp_schedule_time;
        private String tmp_price;
        private String tmp_children_price;
        private String tmp_schedule_from;
        private String tmp_schedule_end;

        public String getDeparture_date() {
            return departure_date;
        }

        public void setDeparture_date(String departure_date) {
            this.departure_date = departure_date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        /**
         * Returned as raw text; no boolean conversion happens, so callers compare strings.
         */
        public String getTo_hk() {
            return to_hk;
        }

        public void setTo_hk(String to_hk) {
            this.to_hk = to_hk;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getPack() {
            return pack;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        /**
         * Returns Object although the field is a String and the setter takes a String, so the
         * value is always a String or null and can be cast safely.
         */
        public Object getPack_name() {
            return pack_name;
        }

        public void setPack_name(String pack_name) {
            this.pack_name = pack_name;
        }

        public String getPack_type() {
            return pack_type;
        }

        public void setPack_type(String pack_type) {
            this.pack_type = pack_type;
        }

        public String getDeparture_city_id() {
            return departure_city_id;
        }

        public void setDeparture_city_id(String departure_city_id) {
            this.departure_city_id = departure_city_id;
        }

        public String getDeparture_id() {
            return departure_id;
        }

        public void setDeparture_id(String departure_id) {
            this.departure_id = departure_id;
        }

        public String getDeparture_point() {
            return departure_point;
        }

        public void setDeparture_point(String departure_point) {
            this.departure_point = departure_point;
        }

        public String getDestination_city_id() {
            return destination_city_id;
        }

        public void setDestination_city_id(String destination_city_id) {
            this.destination_city_id = destination_city_id;
        }

        /**
         * A text flag only; this class does no filtering of rows by it.
         */
        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getDestination_id() {
            return destination_id;
        }

        public void setDestination_id(String destination_id) {
            this.destination_id = destination_id;
        }

        public String getDestination_point() {
            return destination_point;
        }

        public void setDestination_point(String destination_point) {
            this.destination_point = destination_point;
        }

        public String getTicket_place() {
            return ticket_place;
        }

        public void setTicket_place(String ticket_place) {
            this.ticket_place = ticket_place;
        }

        /**
         * Both prices are text; any arithmetic needs parsing by the caller, which fails on null or
         * non-numeric values.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getChildren_price() {
            return children_price;
        }

        public void setChildren_price(String children_price) {
            this.children_price = children_price;
        }

        /**
         * schedule_time and schedule_weekday are stored as given, with no parsing into times or
         * days.
         */
        public String getSchedule_time() {
            return schedule_time;
        }

        public void setSchedule_time(String schedule_time) {
            this.schedule_time = schedule_time;
        }

        /**
         * Another String field exposed as Object; the same cast rule as getPack_name applies.
         */
        public Object getSchedule_incomplete_day() {
            return schedule_incomplete_day;
        }

        public void setSchedule_incomplete_day(String schedule_incomplete_day) {
            this.schedule_incomplete_day = schedule_incomplete_day;
        }

        public Object getTime_cancelled() {
            return time_cancelled;
        }

        public void setTime_cancelled(String time_cancelled) {
            this.time_cancelled = time_cancelled;
        }

        public String getSchedule_weekday() {
            return schedule_weekday;
        }

        public void setSchedule_weekday(String schedule_weekday) {
            this.schedule_weekday = schedule_weekday;
        }

        /**
         * Exposed as Object while tmp_price and tmp_children_price below return String, so the
         * tmp_ getters differ in return type.
         */
        public Object getTmp_schedule_time() {
            return tmp_schedule_time;
        }

        public void setTmp_schedule_time(String tmp_schedule_time) {
            this.tmp_schedule_time = tmp_schedule_time;
        }

        public String getTmp_price() {
            return tmp_price;
        }

        public void setTmp_price(String tmp_price) {
            this.tmp_price = tmp_price;
        }

        public String getTmp_children_price() {
            return tmp_children_price;
        }

        public void setTmp_children_price(String tmp_children_price) {
            this.tmp_children_price = tmp_children_price;
        }

        /**
         * tmp_schedule_from and tmp_schedule_end are also returned as Object, holding only a
         * String or null.
         */
        public Object getTmp_schedule_from() {
            return tmp_schedule_from;
        }

        public void setTmp_schedule_from(String tmp_schedule_from) {
            this.tmp_schedule_from = tmp_schedule_from;
        }

        public Object getTmp_schedule_end() {
            return tmp_schedule_end;
        }

        public void setTmp_schedule_end(String tmp_schedule_end) {
            this.tmp_schedule_end = tmp_schedule_end;
        }
    }
}
