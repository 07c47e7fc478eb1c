/*
 * Header entry that adds nothing to BaseItemModel except its own Parcel creator, so headers
 * unparcel as MediaHeaderModel rather than as the base type. writeToParcel only delegates to the
 * superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

import android.os.Parcel;

public class MediaHeaderModel extends BaseItemModel {

    public MediaHeaderModel() {
    }

    public MediaHeaderModel(Parcel in) {
        super(in);
    }

    public static final Creator<MediaHeaderModel> CREATOR = new Creator<MediaHeaderModel>() {
        @Override
        public MediaHeaderModel createFromParcel(Parcel in) {
            return new MediaHeaderModel(in);
        }

        @Override
        public MediaHeaderModel[] newArray(int size) {
            return new MediaHeaderModel[size];
        }
    };
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }
}
