/*
 * Keeps one bank card as five strings and carries it between components through an Android Parcel.
 * The Parcel constructor and writeToParcel must walk the fields in the same order, because a
 * Parcel stores values by position and not by name. CREATOR is the hook the platform calls to
 * rebuild the card on the receiving side.
 */
package com.mitetix.mylibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bank card of the user; travels back to the withdraw screen as the "beanBean" extra.
 */
public class BankBean implements Parcelable {

    /**
     * Every field is a string, is_default included, so the default mark arrives as text; a field
     * left unset is written as null and read back as null.
     */
    private String id;
    private String bankname;
    private String account_number;
    private String realname;
    private String is_default;

    public BankBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BankBean(Parcel in) {
        // If the last two reads swapped places, realname would get the default mark and is_default
        // the holder's name; the Parcel raises no error for such a mismatch.
        id = in.readString();
        bankname = in.readString();
        account_number = in.readString();
        realname = in.readString();
        is_default = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bankname);
        dest.writeString(account_number);
        dest.writeString(realname);
        dest.writeString(is_default);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by its exact public static name; newArray serves typed
     * arrays of the bean.
     */
    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel in) {
            return new BankBean(in);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
