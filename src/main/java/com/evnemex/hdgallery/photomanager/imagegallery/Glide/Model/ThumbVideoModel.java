/*
 * Holds an id and a path for a video thumbnail. The fields are public and mutable, so the getters
 * are only one way to read them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Glide.Model;

public class ThumbVideoModel {

    public String vmId;
    public String vmPath;

    public ThumbVideoModel (String amId, String cPath){
        this.vmId = amId;
        this.vmPath = cPath;
    }


    public String getId() {
        return vmId;
    }
    public String getPath() {
        return vmPath;
    }

}
