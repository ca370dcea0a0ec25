// Stand-in for the sign-in API's account info (signin.AccountInfo): a Parcelable carrying its accountName.
package signin;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {
    public final String accountName;

    public AccountInfo(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(accountName);
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in.readString());
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
