/*
 * Holds one contact row's fields and flattens them into a Parcel and back. Parcel reads are
 * positional, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order: name, ctId, job, sortLetters, handimage, then checked. A new field has to be added at the
 * same place in both, or every value after it is read into the wrong field.
 */
package com.fm.mxemail.widget.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person in the contact pickers: name, id (ctId, -1 for the "all" row), job, avatar url, the
 * index letter the list is grouped by, and whether the row is checked. Parcelable so selections
 * travel in intents ("SourceDateList").
 */
public class ContactSortModel implements Parcelable {
    private String name;
    private long ctId;
    private String job;
    private String sortLetters;
    private String handimage;
    private boolean checked;

    public ContactSortModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value.
     */
    protected ContactSortModel(Parcel in) {
        name = in.readString();
        ctId = in.readLong();
        job = in.readString();
        sortLetters = in.readString();
        handimage = in.readString();
        // checked travels as a single byte. Any non-zero byte reads back as true.
        checked = in.readByte() != 0;
    }

    public static final Creator<ContactSortModel> CREATOR = new Creator<ContactSortModel>() {
        @Override
        public ContactSortModel createFromParcel(Parcel in) {
            return new ContactSortModel(in);
        }

        @Override
        public ContactSortModel[] newArray(int size) {
            return new ContactSortModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(ctId);
        dest.writeString(job);
        dest.writeString(sortLetters);
        dest.writeString(handimage);
        // One byte, 1 for true and 0 for false, which is what the constructor reads back.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No flag bits are set because no field is a special object such as a file descriptor.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCtId() {
        return ctId;
    }

    public void setCtId(long ctId) {
        this.ctId = ctId;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getHandimage() {
        return handimage;
    }

    public void setHandimage(String handimage) {
        this.handimage = handimage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
