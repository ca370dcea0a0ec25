// Stand-in for the sign-in API's sign-in result event (signin.ParcelableEvent): a Parcelable carrying its result.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableEvent implements Parcelable {
    public final String result;

    public ParcelableEvent(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(result);
    }

    public static final Creator<ParcelableEvent> CREATOR = new Creator<ParcelableEvent>() {
        @Override
        public ParcelableEvent createFromParcel(Parcel in) {
            return new ParcelableEvent(in.readString());
        }

        @Override
        public ParcelableEvent[] newArray(int size) {
            return new ParcelableEvent[size];
        }
    };
}
