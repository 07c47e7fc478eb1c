/*
 * Serializable callback contract for reporting marked videos, found and cleaned duplicate counts,
 * and video page details.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac;

import java.io.Serializable;

public interface VideosMarked extends Serializable {

    void updateMarkedVideos();

    void updateDuplicateFoundVideos(int i);

    void photosCleanedVideos(int i);

    void updateVideoPageDetails(String str, String str2, int i, Object obj);
}
