/*
 * Holds one contact token's data and carries it through a Parcel, so a Person can travel in a
 * Bundle or saved state. The Parcel constructor and writeToParcel must stay in step: both handle
 * the same seven fields in the same order and with the same types.
 */
package com.fm.mxemail.widget.AutoCom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mail address shown as a token in ContactsCompletionView: display name, address, the label of
 * its kind (customer, stranger, ...) with the drawable used as the label background, and the
 * customer it belongs to.
 */
public class Person implements Parcelable {

    private String name;
    private String email;
    private String label;
    private int labelColor;
    private String custId;
    /**
     * Set by the three-argument constructor or by setMself, and kept through the Parcel like the
     * other fields.
     */
    private int mself;
    private boolean ownerCustomer;

    public Person() {
    }

    public Person(String name, String email, int mself) {
        this.name = name;
        this.email = email;
        this.mself = mself;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only would shift every later read onto the wrong value.
     */
    protected Person(Parcel in) {
        name = in.readString();
        email = in.readString();
        label = in.readString();
        labelColor = in.readInt();
        custId = in.readString();
        mself = in.readInt();
        // The boolean travels as a single byte, and any non-zero byte reads back as true.
        ownerCustomer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(label);
        dest.writeInt(labelColor);
        dest.writeString(custId);
        dest.writeInt(mself);
        // Writes 1 for true and 0 for false, which the Parcel constructor turns back into the
        // boolean.
        dest.writeByte((byte) (ownerCustomer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Lets Parcel readers rebuild a single Person or size an array of them.
     */
    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMself(int mself) {
        this.mself = mself;
    }

    public boolean isOwnerCustomer() {
        return ownerCustomer;
    }

    public void setOwnerCustomer(boolean ownerCustomer) {
        this.ownerCustomer = ownerCustomer;
    }

    /**
     * The text the completion list filters on: name and address, so typing the start of either
     * finds the person.
     */
    @Override
    public String toString() {
        // A null part becomes empty text. For name "Ann" and a null email the result is "Ann "
        // with the trailing space, and with both null it is a single space.
        return (name == null ? "" : name) + " " + (email == null ? "" : email);
    }
}
