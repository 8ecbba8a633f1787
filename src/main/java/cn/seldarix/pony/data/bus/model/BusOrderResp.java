/*
 * Holds one page of bus orders. Each order is a Parcelable bean whose eleven text fields are
 * written and read back in one fixed order, so an order can pass between screens. The fields are
 * read only, through getters.
 */
package cn.seldarix.pony.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Bus ticket orders of the customer, one page (BusService.busOrders).
 */
public class BusOrderResp extends BaseModel {
    /**
     * Null when the reply has no data list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. Parcelable: the order list hands it to the detail screen in a Bundle.
     * ticket_place lists the places to collect the tickets, separated by commas.
     */
    public static class DataBean implements Parcelable {
        private String number;
        private String contact;
        private String mobile;
        private String avatar;
        private String departure_address;
        private String destination_address;
        /**
         * The date and the time of departure are kept apart, as two strings.
         */
        private String start_date;
        private String start_time;
        /**
         * Splitting on commas lists each place; for example "A,B" gives two places.
         */
        private String ticket_place;
        /**
         * price and amount are separate text fields, and nothing here relates them.
         */
        private String price;
        private String amount;

        public String getNumber() {
            return number;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDeparture_address() {
            return departure_address;
        }

        public String getDestination_address() {
            return destination_address;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTicket_place() {
            return ticket_place;
        }

        public String getPrice() {
            return price;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Rebuilds an order from a Parcel for CREATOR; readString returns null wherever null was
         * written, so null fields survive the round trip.
         */
        protected DataBean(Parcel in) {
            // Same order as writeToParcel.
            number = in.readString();
            contact = in.readString();
            mobile = in.readString();
            avatar = in.readString();
            departure_address = in.readString();
            destination_address = in.readString();
            start_date = in.readString();
            start_time = in.readString();
            ticket_place = in.readString();
            price = in.readString();
            amount = in.readString();
        }

        /**
         * Writes the fields in the same order the Parcel constructor reads them. A new field has
         * to go in the same place in both, or every later field is read into the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(number);
            dest.writeString(contact);
            dest.writeString(mobile);
            dest.writeString(avatar);
            dest.writeString(departure_address);
            dest.writeString(destination_address);
            dest.writeString(start_date);
            dest.writeString(start_time);
            dest.writeString(ticket_place);
            dest.writeString(price);
            dest.writeString(amount);
        }

        /**
         * No file descriptors are written, so zero is returned.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this field to rebuild orders from a Bundle, so it must stay public
         * static final and keep the name CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
