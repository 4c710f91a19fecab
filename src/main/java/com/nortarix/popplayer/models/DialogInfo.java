/*
 * Carries an app package name and an integer dialog state across Android Parcel boundaries, such
 * as Intent extras or Bundles. CREATOR rebuilds each instance through the protected constructor,
 * which reads the fields in the same order that writeToParcel writes them.
 */
package com.nortarix.popplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogInfo implements Parcelable {

    private String package_name;
    private int dialog_state;

    /**
     * Reads must mirror writeToParcel, string first and then int; swapping either side would
     * misread the parcel.
     */
    protected DialogInfo(Parcel in) {
        package_name = in.readString();
        dialog_state = in.readInt();
    }

    public static final Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
        @Override
        public DialogInfo createFromParcel(Parcel in) {
            return new DialogInfo(in);
        }

        @Override
        public DialogInfo[] newArray(int size) {
            return new DialogInfo[size];
        }
    };

    public int getDialog_state() {
        return dialog_state;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setDialog_state(int dialog_state) {
        this.dialog_state = dialog_state;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(package_name);
        dest.writeInt(dialog_state);
    }
}
