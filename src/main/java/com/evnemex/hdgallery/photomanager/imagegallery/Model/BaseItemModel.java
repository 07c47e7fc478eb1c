package com.evnemex.hdgallery.photomanager.imagegallery.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shared date and header fields. Subclasses write their own fields after these in writeToParcel.
 */
public class BaseItemModel  implements Parcelable {
    /**
     * Kept in seconds as stored. getDateModified converts it to milliseconds.
     */
    public long mDateMod = 0;
    public long mDateTaken = 0;
    public String mHeader;
    public String mHeaderDis;

    public BaseItemModel() {
    }

    /**
     * Field order here must mirror writeToParcel: two longs, then the display header, then the
     * header.
     */
    public BaseItemModel(Parcel in) {
        mDateMod = in.readLong();
        mDateTaken = in.readLong();
        mHeaderDis = in.readString();
        mHeader = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return
     * Modification date for media in java
     */
    public long getDateModified() {
        // Converts seconds to milliseconds, for example 1500 becomes 1500000.
        return mDateMod * 1000;
    }

    /**
     * @param dateMod Set the modification date store from Media store
     */
    public void setDateModified(long dateMod) {
        mDateMod = dateMod;
    }
    /**
     * @return the date taken, or the modification date when none is set
     */
    public long getDateTaken() {
        // Zero means unset. A set value is returned as stored, without the *1000 applied to the
        // fallback.
        if(mDateTaken == 0) {
            return getDateModified();
        }
        return mDateTaken;
    }

    /**
     * @param dateTaken the date the media was taken
     */
    public void setDateTaken(long dateTaken) {
        this.mDateTaken = dateTaken;
    }

    /**
     * @return the Header text used to group images by date
     */
    public String getHeader() {
        return mHeader;
    }

    /**
     * @param headerDisplay the Header text use used for display at top left of view
     */
    public void setHeaderDisplay(String headerDisplay) {
        this.mHeaderDis = headerDisplay;
    }
    /**
     * @return the Header text use used for display at top left of view
     */
    public String getHeaderDisplay() {
        return mHeaderDis;
    }

    /**
     * @param s the Header text used to group images by date
     */
    public void setHeader(String s) {
        this.mHeader = s;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(mDateMod);
        parcel.writeLong(mDateTaken);
        parcel.writeString(mHeaderDis);
        parcel.writeString(mHeader);
    }

    public static final Creator<BaseItemModel> CREATOR = new Creator<BaseItemModel>() {
        @Override
        public BaseItemModel createFromParcel(Parcel in) {
            return new BaseItemModel(in);
        }

        @Override
        public BaseItemModel[] newArray(int size) {
            return new BaseItemModel[size];
        }
    };


}
