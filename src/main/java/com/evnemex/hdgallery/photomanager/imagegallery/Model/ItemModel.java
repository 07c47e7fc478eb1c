/*
 * Base item for gallery models that adds an id, name, path and item type on top of BaseItemModel
 * and carries them through Parcel. The Parcel constructor reads these fields in the same order
 * writeToParcel writes them, after the superclass fields, so the two must change together.
 * Equality and hashing use only the id and the exact runtime class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Model;

import android.os.Parcel;

import com.evnemex.hdgallery.photomanager.imagegallery.ItemType;

import java.util.Objects;

public class ItemModel extends BaseItemModel {
    public String iId;
    public String iName = "";
    public String iPath;
    public ItemType iItemType = ItemType.NORMAL;

    public ItemModel() {
    }

    public ItemModel(Parcel in) {
        super(in);
        iId = in.readString();
        iName = in.readString();
        iPath = in.readString();
        // valueOf throws if the string is not an ItemType constant. writeToParcel calls toString
        // on iItemType, so iItemType must not be null when parcelling.
        iItemType = ItemType.valueOf(in.readString());
    }

    public static final Creator<ItemModel> CREATOR = new Creator<ItemModel>() {
        @Override
        public ItemModel createFromParcel(Parcel in) {
            return new ItemModel(in);
        }

        @Override
        public ItemModel[] newArray(int size) {
            return new ItemModel[size];
        }
    };

    /**
     * @return the ID of the item
     */
    public String getId() {
        return iId;
    }

    /**
     * @param id ID of the item
     */
    public void setId(String id) {
        this.iId = id;
    }

    public String getName() {
        return iName;
    }

    /**
     *
     * @param name Set the name of the media.
     */
    public void setName(String name) {
        this.iName = name;
    }

    /**
     * @return Path of the media
     */
    public String getPath() {
        return iPath;
    }

    /**
     * @param path Set the path of the media
     */
    public void setPath(String path) {
        this.iPath = path;
    }

    /**
     * @return Type of the model.
     */
    public ItemType getItemType() {
        return iItemType;
    }

    /**
     * @param itemType Type of the model.
     */
    public void setItemType(ItemType itemType) {
        this.iItemType = itemType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(iId);
        parcel.writeString(iName);
        parcel.writeString(iPath);
        parcel.writeString(iItemType.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Because runtime classes are compared, a MediaModel and an ItemModel with the same id are
        // not equal.
        if (o == null || getClass() != o.getClass())
            return false;

        final ItemModel itemModel = (ItemModel) o;

        return Objects.equals(this.getId(), itemModel.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals. Two items with null ids are
        // equal and hash alike.
        return Objects.hash(getId());
    }
}
