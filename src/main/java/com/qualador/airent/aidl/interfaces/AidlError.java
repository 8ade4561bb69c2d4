/*
 * Parcelable holding an error code, a message and a detail string. The Parcel constructor reads
 * the fields in the same order writeToParcel writes them: code, then message, then detail.
 */
package com.qualador.airent.aidl.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

public class AidlError implements Parcelable {
    public int code;
    public String message;
    public String detail;

    public AidlError() {
    }

    /**
     * detail stays null with this constructor and is written as a null string.
     */
    public AidlError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    protected AidlError(Parcel in) {
        code = in.readInt();
        message = in.readString();
        detail = in.readString();
    }

    public static final Creator<AidlError> CREATOR = new Creator<AidlError>() {
        @Override
        public AidlError createFromParcel(Parcel in) {
            return new AidlError(in);
        }

        @Override
        public AidlError[] newArray(int size) {
            return new AidlError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor, or the fields
        // shift on read.
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(detail);
    }
}
