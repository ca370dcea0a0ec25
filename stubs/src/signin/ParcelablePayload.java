// Stand-in for the sign-in API's payload (signin.ParcelablePayload): a Parcelable carrying its payload.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelablePayload implements Parcelable {
    public final String payload;

    public ParcelablePayload(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(payload);
    }

    public static final Creator<ParcelablePayload> CREATOR = new Creator<ParcelablePayload>() {
        @Override
        public ParcelablePayload createFromParcel(Parcel in) {
            return new ParcelablePayload(in.readString());
        }

        @Override
        public ParcelablePayload[] newArray(int size) {
            return new ParcelablePayload[size];
        }
    };
}
