/*
 * Response model for nearby carpool orders; each row is a NearCarpoolOrder that can pass between
 * Android components as a Parcelable. A row writes its seventeen String fields to a Parcel in one
 * fixed order, and its Parcel constructor reads them back in that same order, which keeps the two
 * sides in step.
 */
package cn.seldarix.pony.data.carpool.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.ArrayList;

/**
 * 搜索附近拼车单数据结果
 */

public class NearCarpoolOrders extends BaseModel {

    public ArrayList<NearCarpoolOrder> data;

    public static class NearCarpoolOrder implements Parcelable{
        public String type;
        public String destination;
        public String price;
        public String departure;
        public String latitude;
        public String longitude;
        public String order_id;
        public String title;
        public String start_time;
        public String name;
        public String beginner_id;
        public String sex;
        public String distance;
        public String joined_number;
        public String maximum_passenger;
        public String minimum_passenger;
        public String avatar;

        /**
         * Reads must match writeToParcel position by position, not the declaration order: type is
         * declared first but read last. A new field has to be added at the same place in both
         * methods.
         */
        public NearCarpoolOrder(Parcel in) {
            destination = in.readString();
            price = in.readString();
            departure = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            order_id = in.readString();
            joined_number = in.readString();
            start_time = in.readString();
            beginner_id = in.readString();
            sex = in.readString();
            distance = in.readString();
            title = in.readString();
            name = in.readString();
            maximum_passenger = in.readString();
            minimum_passenger = in.readString();
            avatar = in.readString();
            type = in.readString();
        }

        /**
         * Android looks up this static field named CREATOR to rebuild rows from a Parcel, and uses
         * newArray for arrays of rows.
         */
        public final static Creator<NearCarpoolOrder> CREATOR = new Creator<NearCarpoolOrder>() {
            @Override
            public NearCarpoolOrder createFromParcel(Parcel in) {
                return new NearCarpoolOrder(in);
            }

            @Override
            public NearCarpoolOrder[] newArray(int size) {
                return new NearCarpoolOrder[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written to the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(destination);
            dest.writeString(price);
            dest.writeString(departure);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(order_id);
            dest.writeString(joined_number);
            dest.writeString(start_time);
            dest.writeString(beginner_id);
            dest.writeString(sex);
            dest.writeString(distance);
            dest.writeString(title);
            dest.writeString(name);
            dest.writeString(maximum_passenger);
            dest.writeString(minimum_passenger);
            dest.writeString(avatar);
            dest.writeString(type);
        }
    }
}
