package app.binder;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    /**
     * Reads an int marker, 0 for null, then the object.
     */
    public static <T extends Parcelable> T getParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
