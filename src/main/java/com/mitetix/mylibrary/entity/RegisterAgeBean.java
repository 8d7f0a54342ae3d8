/*
 * Parcelable age option with a selection flag. The Parcel constructor, reached through CREATOR,
 * reads age and then one byte, mirroring writeToParcel, which writes age and then a byte of 1 or
 * 0. Keeping both in the same order stops the flag from being read as part of the age. toString
 * prints both fields.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterAgeBean implements Parcelable {

    private String age;

    private boolean isSelect;

    public RegisterAgeBean() {
    }

    protected RegisterAgeBean(Parcel in) {
        age = in.readString();
        // Any nonzero byte counts as selected; writeToParcel only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        // Stores the flag as a single byte, for example true as 1, which the Parcel constructor
        // turns back into true.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public String toString() {
        return "RegisterAgeBean{" +
                "age='" + age + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public static final Creator<RegisterAgeBean> CREATOR = new Creator<RegisterAgeBean>() {
        @Override
        public RegisterAgeBean createFromParcel(Parcel in) {
            return new RegisterAgeBean(in);
        }

        @Override
        public RegisterAgeBean[] newArray(int size) {
            return new RegisterAgeBean[size];
        }
    };
}
