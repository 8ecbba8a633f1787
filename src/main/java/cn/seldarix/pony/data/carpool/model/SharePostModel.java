/*
 * Parcelable type with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through a Parcel yields a fresh empty instance. CREATOR is the static
 * factory Android needs to rebuild single instances and arrays.
 */
package cn.seldarix.pony.data.carpool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SharePostModel implements Parcelable {
    protected SharePostModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SharePostModel> CREATOR = new Creator<SharePostModel>() {
        @Override
        public SharePostModel createFromParcel(Parcel in) {
            return new SharePostModel(in);
        }

        @Override
        public SharePostModel[] newArray(int size) {
            return new SharePostModel[size];
        }
    };
}
