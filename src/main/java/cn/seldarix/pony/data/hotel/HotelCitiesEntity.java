/*
 * Carries one hotel city entry, as a Parcelable that can pass between Android components and as a
 * child row of the add/remove expandable data provider, which shows city_name_cn and takes its id
 * from city_code.
 */
package cn.seldarix.pony.data.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;

public class HotelCitiesEntity extends AbstractAddRemoveExpandableDataProvider.ChildData implements Parcelable {


    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<HotelCitiesEntity> CREATOR = new Creator<HotelCitiesEntity>() {
        @Override
        public HotelCitiesEntity createFromParcel(Parcel in) {
            return new HotelCitiesEntity(in);
        }

        @Override
        public HotelCitiesEntity[] newArray(int size) {
            return new HotelCitiesEntity[size];
        }
    };
    private String city_code;
    private String city_name;
    private String city_name_cn;
    private String city_full_name;
    private String city_full_name_cn;
    private String country_code;
    /**
     * The hot flag is also a String and is never parsed to a boolean here.
     */
    private String is_hot;

    public HotelCitiesEntity() {

    }


    /**
     * Sets only city_full_name_cn, so getText returns null and getChildId throws
     * NumberFormatException, since city_code is still null.
     */
    public HotelCitiesEntity(String mCityName) {
        city_full_name_cn = mCityName;
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; changing one side
     * alone shifts every later value into the wrong field.
     */
    protected HotelCitiesEntity(Parcel in) {
        city_code = in.readString();
        city_name = in.readString();
        city_name_cn = in.readString();
        city_full_name = in.readString();
        city_full_name_cn = in.readString();
        country_code = in.readString();
        is_hot = in.readString();

    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_name_cn() {
        return city_name_cn;
    }

    public void setCity_name_cn(String city_name_cn) {
        this.city_name_cn = city_name_cn;
    }

    public String getCity_full_name() {
        return city_full_name;
    }

    public void setCity_full_name(String city_full_name) {
        this.city_full_name = city_full_name;
    }

    public String getCity_full_name_cn() {
        return city_full_name_cn;
    }

    public void setCity_full_name_cn(String city_full_name_cn) {
        this.city_full_name_cn = city_full_name_cn;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(city_code);
        parcel.writeString(city_name);
        parcel.writeString(city_name_cn);
        parcel.writeString(city_full_name);
        parcel.writeString(city_full_name_cn);
        parcel.writeString(country_code);
        parcel.writeString(is_hot);
    }

    @Override
    public String getText() {
        // Uses city_name_cn, not a full-name field, as the row text.
        return city_name_cn;
    }

    @Override
    public long getChildId() {
        // city_code must be a decimal in long range, for example "1234" gives 1234; null or other
        // text makes Long.valueOf throw NumberFormatException.
        return Long.valueOf(city_code);
    }


}
