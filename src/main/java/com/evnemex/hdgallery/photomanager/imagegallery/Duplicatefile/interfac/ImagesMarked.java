/*
 * Serializable callback contract for reporting marked images, found and cleaned duplicate counts,
 * and photo page details.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac;

import java.io.Serializable;

public interface ImagesMarked extends Serializable {

    void updateMarkedImages();

    void updateDuplicateFoundImages(int i);

    void photosCleanedImages(int i);

    void updatePhotoPageDetails(String str, String str2, int i, Object obj);
}
