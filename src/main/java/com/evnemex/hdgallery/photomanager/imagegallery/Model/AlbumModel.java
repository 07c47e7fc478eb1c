/*
 * Album entry that extends ItemModel with a count, a modification time and a list of ids, and
 * carries them through Parcel. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order after the superclass: count, date, then the id list. The displayed
 * media list is not parcelled, so it is null after unparcelling.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

import android.os.Parcel;

import java.util.ArrayList;

public class AlbumModel extends ItemModel {
    public ArrayList<String> strIds = new ArrayList<>();
    /**
     * Stays -1 until setNumber is called.
     */
    public int mNum = -1;
    public long mAlbumDateMod;
    public ArrayList<MediaModel> modelArrayList;

    public AlbumModel() {

    }
    public AlbumModel(Parcel in) {
        super(in);
        mNum = in.readInt();
        mAlbumDateMod = in.readLong();
        // Replaces the default empty list with the list that writeToParcel wrote through
        // writeList.
        strIds = in.readArrayList(String.class.getClassLoader());
    }

    public static final Creator<AlbumModel> CREATOR = new Creator<AlbumModel>() {
        @Override
        public AlbumModel createFromParcel(Parcel in) {
            return new AlbumModel(in);
        }

        @Override
        public AlbumModel[] newArray(int size) {
            return new AlbumModel[size];
        }
    };
    @Override
    public String getPath() {
        return super.getPath();
    }
    @Override
    public void setPath(String path) {
        super.setPath(path);
    }
    public ArrayList<String> getIds() {
        return strIds;
    }

    public void setIds(ArrayList<String> ids) {
        strIds = ids;
    }
    public int getNumber() {
        return mNum;
    }

    public void setNumber(int number) {
        mNum = number;
    }


    public long getAlbumDateMofified() {
        return mAlbumDateMod;
    }

    public void setAlbumDateMofified(long dateTaken) {
        this.mAlbumDateMod = dateTaken;
    }

    public ArrayList<MediaModel> getDisplayMedias() {
        return modelArrayList;
    }

    public void setDisplayMedias(ArrayList<MediaModel> displayMedias) {
        this.modelArrayList = displayMedias;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(mNum);
        parcel.writeLong(mAlbumDateMod);
        parcel.writeList(strIds);
    }
}
