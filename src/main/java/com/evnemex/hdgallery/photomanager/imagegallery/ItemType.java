package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Kind of a Model.ItemModel: an item of the normal gallery or one kept in the private vault.
 * Parcelled by name.
 */
public enum ItemType {
    NORMAL,
    PRIVACY
}
