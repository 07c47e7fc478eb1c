/*
 * Holds an id and a path for a video thumbnail. The fields are public and mutable, so the getters
 * are only one way to read them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Glide.Model;

public class ThumbVideoLargeModel {

    public String tvId;
    public String tvPath;

    public ThumbVideoLargeModel (String avalId, String dispal){
        this.tvId = avalId;
        this.tvPath = dispal;
    }


    public String getId() {
        return tvId;
    }
    public String getPath() {
        return tvPath;
    }

}
