/*
 * Parcelable holder for one booking's passenger details: nickname, passenger count, own phone and
 * the isLVisa value, all Strings. It can travel between Android components because writeToParcel
 * writes the four fields and the Parcel constructor reads them back in that same order. CREATOR
 * connects Android's unparceling to that constructor.
 */
package cn.seldarix.pony.data.bus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包车订单信息对象
 */
public class BusPassengerInfo implements Parcelable {

    public String nickName;

    public String passengerCount;

    public String self_phone;

    public String  isLVisa;

    public BusPassengerInfo() {
    }

    public BusPassengerInfo(String nickName, String passengerCount, String self_phone, String isLVisa) {
        this.nickName = nickName;
        this.passengerCount = passengerCount;
        this.self_phone = self_phone;
        this.isLVisa = isLVisa;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(String passengerCount) {
        this.passengerCount = passengerCount;
    }

    public String getSelf_phone() {
        return self_phone;
    }

    public void setSelf_phone(String self_phone) {
        this.self_phone = self_phone;
    }

    public String getIsLVisa() {
        return isLVisa;
    }

    public void setIsLVisa(String isLVisa) {
        this.isLVisa = isLVisa;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is nickName, passengerCount, self_phone, isLVisa, and the Parcel constructor
     * must read in exactly this order. A new field must be added to both places, or later values
     * shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.passengerCount);
        dest.writeString(this.self_phone);
        dest.writeString(this.isLVisa);
    }

    protected BusPassengerInfo(Parcel in) {
        this.nickName = in.readString();
        this.passengerCount = in.readString();
        this.self_phone = in.readString();
        this.isLVisa = in.readString();
    }

    public static final Creator<BusPassengerInfo> CREATOR = new Creator<BusPassengerInfo>() {
        @Override
        public BusPassengerInfo createFromParcel(Parcel source) {
            return new BusPassengerInfo(source);
        }

        @Override
        public BusPassengerInfo[] newArray(int size) {
            return new BusPassengerInfo[size];
        }
    };
}
