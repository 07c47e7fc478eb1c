package com.evnemex.hdgallery.photomanager.imagegallery.Model;

import android.os.Parcel;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;

/**
 * Media item. Its parcel adds the type, duration, size, album id, dimensions, orientation, mime
 * type and original path after the ItemModel fields.
 */
public class MediaModel extends ItemModel {
    public long mmDur = 0;
    /**
     * PHOTO by default. The parcel constructor keeps this default when the stored type string is
     * empty.
     */
    public MediaType2 mmMediaType = MediaType2.PHOTO;
    public long mmSize = 0;
    public String mmIdAlbum;
    /**
     * Width and height are in pixels and stay 0 until set.
     */
    public int mmWidth;
    public int mmHeight;
    public int mmOrien;
    public String mmMimeType;
    public String mmPathOrg;

    public MediaModel() {

    }

    public MediaModel(Parcel in) {
        super(in);
        String strMediaType = in.readString();
        // An empty or null type string leaves the PHOTO default instead of calling valueOf.
        if (!TextUtils.isEmpty(strMediaType)) {
            mmMediaType = MediaType2.valueOf(strMediaType);
        }
        mmDur = in.readLong();
        mmSize = in.readLong();
        mmIdAlbum = in.readString();
        mmWidth = in.readInt();
        mmHeight = in.readInt();
        mmOrien = in.readInt();
        mmMimeType = in.readString();
        mmPathOrg = in.readString();
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public long getSize() {
        return mmSize;
    }

    public void setSize(long size) {
        this.mmSize = size;
    }

    /**
     * Built from the mime type, the modification time in ms and the orientation. A change in any
     * of them gives a different Glide cache key.
     */
    public Key getKeyMediaSignature() {
        return new MediaSignatureModel(getMimeType(), getDateModified(), getOrientation());
    }

    /**
     * @return the type of the media
     */
    public MediaType2 getMediaType() {
        return mmMediaType;
    }

    /**
     * @param mediaType set the type of the media
     */
    public void setMediaType(MediaType2 mediaType) {
        this.mmMediaType = mediaType;
    }

    /**
     * @return the length of the video
     */
    public long getDuration() {
        return mmDur;
    }

    /**
     *  Set the length of the video.
     * @param duration the length of the video
     */
    public void setDuration(long duration) {
        mmDur = duration;
    }

    /**
     * @return the ID of the album that media belong to
     */
    public String getIdAlbum() {
        return mmIdAlbum;
    }

    /**
     * @param idAlbum Set the ID of the album that media belong to
     */
    public void setIdAlbum(String idAlbum) {
        this.mmIdAlbum = idAlbum;
    }

    /**
     *@return the width of the image in pixel
     */
    public int getWidth() {
        return mmWidth;
    }

    /**
     * @param width width of the image in pixel for the photo
     */
    public void setWidth(int width) {
        this.mmWidth = width;
    }

    /**
     * @return Height of the photo
     */
    public int getHeight() {
        return mmHeight;
    }

    /**
     * @param height Height of the image
     */
    public void setHeight(int height) {
        this.mmHeight = height;
    }


    /**
     * @return Orientation of the photo
     */
    public int getOrientation() {
        return mmOrien;
    }

    /**
     * @param orientation Set orientation for the photo
     */
    public void setOrientation(int orientation) {
        this.mmOrien = orientation;
    }


    /**
     *
     * @return Mime type of the photo.
     */
    public String getMimeType() {
        return mmMimeType;
    }

    /**
     *
     * @param mimeType Mime type of the photo.
     */
    public void setMimeType(String mimeType) {
        this.mmMimeType = mimeType;
    }

    /**
     * @return Original Path of the file.
     */
    public String getPathOrg() {
        return mmPathOrg;
    }

    /**
     * @param pathOrg Original path of the media.
     */
    public void setPathOrg(String pathOrg) {
        this.mmPathOrg = pathOrg;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(mmMediaType != null ? mmMediaType.toString() : null);
        // The parcel constructor reads these back in exactly this order.
        parcel.writeLong(mmDur);
        parcel.writeLong(mmSize);
        parcel.writeString(mmIdAlbum);
        parcel.writeInt(mmWidth);
        parcel.writeInt(mmHeight);
        parcel.writeInt(mmOrien);
        parcel.writeString(mmMimeType);
        parcel.writeString(mmPathOrg);
    }
}
