package cn.seldarix.pony.data.bus.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

/**
 * Cities the buses serve (BusService.getBusOpenedCities): the mainland cities, the Hong Kong side
 * and the boarding addresses of all of them.
 */
public class BusOpenedCityModel extends BaseModel {
    public DataBean data;

    /**
     * back_enable "0" turns the return-trip option off. address holds the addresses of every city;
     * each names its city in city_id.
     */
    public static class DataBean {
        public String back_enable;
        public List<Cities> city_mainland;
        public Cities city_hk;
        public List<Address> address;
    }

    /**
     * package_valid other than "0" lets the rider choose a ticket type (single or package).
     */
    public static class Cities {
        public String city_id;
        public String alias;
        public String package_valid;
    }

    /**
     * A boarding address, shown as a filter. An address with a null id stands for "all". The filter
     * screens also put departure hours in these rows, with the hour in city_id. Parcelable: the
     * filter lists go to the next screen in a Bundle.
     */
    public static class Address implements Parcelable {
        public String id;
        public String name;
        public String city_id;
        public boolean isSelected;

        public Address(String id, String name, String city_id, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.city_id = city_id;
            this.isSelected = isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        protected Address(Parcel in) {
            // Same order as writeToParcel.
            id = in.readString();
            name = in.readString();
            city_id = in.readString();
            isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(city_id);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
