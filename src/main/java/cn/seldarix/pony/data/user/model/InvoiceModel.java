/*
 * Holds the orders listed for invoicing, each an InvoiceEntity that callers can mark as selected
 * and pass between Android components as a Parcel. writeToParcel writes the 21 string fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR lets Android
 * rebuild single entities and arrays. The selection flag is not written, so it does not survive
 * parcelling.
 */
package cn.seldarix.pony.data.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seldarix.pony.data.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InvoiceModel extends BaseModel implements Serializable {

    public List<InvoiceEntity> data;

    /**
     * Static so that CREATOR and other code can create entities without an enclosing InvoiceModel.
     */
    public static class InvoiceEntity implements Parcelable {

        public String order_id;
        public String cancelled;
        public String refund_status;
        public String is_pay;
        public String price;
        public String car_type;
        public String order_type;
        public String allow_join;
        public String title;
        public String minimum_passenger;
        public String maximum_passenger;
        public String joined_number;
        public String departure;
        public String destination;
        public String start_time;
        public String status;
        public String name;
        public String sex;
        public String avatar;
        public String apts_id;
        public String drts_id;

        /**
         * Selection state kept only on the client; it starts false and is false again on every
         * entity rebuilt from a Parcel, because the initializer runs before the Parcel constructor
         * body and nothing reads the flag back.
         */
        public boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Must read in exactly the order writeToParcel writes, since Parcel strings carry no
         * names; an extra read after price, for example, would take the car_type value and push
         * each later field one slot along.
         */
        InvoiceEntity(Parcel in) {
            order_id = in.readString();
            cancelled = in.readString();
            refund_status = in.readString();
            is_pay = in.readString();
            price = in.readString();
            car_type = in.readString();
            order_type = in.readString();
            allow_join = in.readString();
            title = in.readString();
            minimum_passenger = in.readString();
            maximum_passenger = in.readString();
            joined_number = in.readString();
            departure = in.readString();
            destination = in.readString();
            start_time = in.readString();
            status = in.readString();
            name = in.readString();
            sex = in.readString();
            avatar = in.readString();
            apts_id = in.readString();
            drts_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(cancelled);
            dest.writeString(refund_status);
            dest.writeString(is_pay);
            dest.writeString(price);
            dest.writeString(car_type);
            dest.writeString(order_type);
            dest.writeString(allow_join);
            dest.writeString(title);
            dest.writeString(minimum_passenger);
            dest.writeString(maximum_passenger);
            dest.writeString(joined_number);
            dest.writeString(departure);
            dest.writeString(destination);
            dest.writeString(start_time);
            dest.writeString(status);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(avatar);
            dest.writeString(apts_id);
            dest.writeString(drts_id);
        }

        @Override
        public int describeContents() {
            // Zero declares that the flattened form holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this static field to unparcel entities; newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<InvoiceEntity> CREATOR = new Creator<InvoiceEntity>() {
            @Override
            public InvoiceEntity createFromParcel(Parcel in) {
                return new InvoiceEntity(in);
            }

            @Override
            public InvoiceEntity[] newArray(int size) {
                return new InvoiceEntity[size];
            }
        };
    }
}
