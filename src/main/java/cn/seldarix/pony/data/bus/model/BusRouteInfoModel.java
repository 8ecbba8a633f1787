/*
 * Carries a list of route entries on top of the shared base model. Each DataBean holds twenty
 * string fields covering route ids, departure and destination points, prices, schedule details,
 * ticket place, pack and amount. DataBean implements Parcelable by writing every field in one
 * fixed order and reading them back in exactly the same order in its protected constructor, which
 * CREATOR calls. That shared order is the only link between writer and reader, so the two field
 * lists must change together.
 */
package cn.seldarix.pony.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class BusRouteInfoModel extends BaseModel {

    /**
     * Route entries; stays null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One route entry; it can be passed between Android components because it implements
     * Parcelable.
     */
    public static class DataBean implements Parcelable{

        /**
         * Every field is a String, including prices and ids, so callers parse any numbers
         * themselves.
         */
        private String id;
        private String type;
        private String to_hk;
        private String departure_city_id;
        private String departure_id;
        private String departure_point;
        private String destination_city_id;
        private String destination_id;
        private String destination_point;
        private String price;
        private String schedule_time;
        private String schedule_incomplete_day;
        private String time_cancelled;
        private String schedule_weekday;
        private String time;
        private String children_price;
        private String ticket_place;
        private String pack_name;
        private String pack;
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getChildren_price() {
            return children_price;
        }

        public void setChildren_price(String children_price) {
            this.children_price = children_price;
        }

        public String getPack_name() {
            return pack_name;
        }

        public void setPack_name(String pack_name) {
            this.pack_name = pack_name;
        }

        public String getPack() {
            return pack;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTicket_place() {
            return ticket_place;
        }

        public void setTicket_place(String ticket_place) {
            this.ticket_place = ticket_place;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTo_hk() {
            return to_hk;
        }

        public void setTo_hk(String to_hk) {
            this.to_hk = to_hk;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSchedule_time() {
            return schedule_time;
        }

        public void setSchedule_time(String schedule_time) {
            this.schedule_time = schedule_time;
        }

        /**
         * Returns the stored String typed as Object, so callers have to cast or call toString to
         * use it as text.
         */
        public Object getSchedule_incomplete_day() {
            return schedule_incomplete_day;
        }

        public void setSchedule_incomplete_day(String schedule_incomplete_day) {
            this.schedule_incomplete_day = schedule_incomplete_day;
        }

        /**
         * Like getSchedule_incomplete_day, this exposes a String field as Object.
         */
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
         * Zero tells Android the parcel carries no file descriptors, which holds because only
         * strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(type);
            parcel.writeString(to_hk);
            parcel.writeString(departure_city_id);
            parcel.writeString(departure_id);
            parcel.writeString(departure_point);
            parcel.writeString(destination_city_id);
            parcel.writeString(destination_id);
            parcel.writeString(destination_point);
            parcel.writeString(price);
            parcel.writeString(schedule_time);
            parcel.writeString(schedule_incomplete_day);
            parcel.writeString(time_cancelled);
            parcel.writeString(schedule_weekday);
            parcel.writeString(time);
            parcel.writeString(children_price);
            parcel.writeString(ticket_place);
            parcel.writeString(pack_name);
            parcel.writeString(pack);
            parcel.writeString(amount);

        }

        /**
         * No-arg constructor; every field stays null until its setter runs.
         */
        public DataBean(){

        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Reads the fields in the order writeToParcel wrote them, because Parcel values carry no
         * names. If a field were written after price but never read here, schedule_time would
         * receive that field's value and every later field would shift by one.
         */
        protected DataBean(Parcel parcel) {
            id = parcel.readString();
            type = parcel.readString();
            to_hk = parcel.readString();
            departure_city_id = parcel.readString();
            departure_id = parcel.readString();
            departure_point = parcel.readString();
            destination_city_id = parcel.readString();
            destination_id = parcel.readString();
            destination_point = parcel.readString();
            price = parcel.readString();
            schedule_time = parcel.readString();
            schedule_incomplete_day = parcel.readString();
            time_cancelled = parcel.readString();
            schedule_weekday = parcel.readString();
            time = parcel.readString();
            children_price = parcel.readString();
            ticket_place = parcel.readString();
            pack_name = parcel.readString();
            pack = parcel.readString();
            amount = parcel.readString();

        }

        /**
         * Android finds this public static field by name to rebuild entries: createFromParcel
         * delegates to the protected constructor, and newArray returns an array of the requested
         * size with every slot null.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>(){

            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int i) {
                return new DataBean[i];
            }
        };
    }



}
