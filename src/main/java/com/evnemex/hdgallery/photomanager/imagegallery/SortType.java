/*
 * The two orders a listing can use: date or name.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public enum SortType {
    DATE,
    NAME
}
