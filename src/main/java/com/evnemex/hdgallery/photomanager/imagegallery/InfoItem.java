package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * One row of the details dialog: view type 0 is a plain row, 1 a row with an action arrow (the
 * location, which opens the map).
 */
public final class InfoItem {
    public int iconRes;
    public int actionIconRes;
    public int viewType;
    public String title;
    public String value;
    public double[] location;
}
