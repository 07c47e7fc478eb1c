/*
 * Forwards each toggle of a photo group's check box, with the row position and holder it was
 * created for, to IndividualPhotoAdap.picCheckclick.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter;

import android.widget.CompoundButton;

public final class  PicChecked implements CompoundButton.OnCheckedChangeListener {

    public final  IndividualPhotoAdap photoAdap;
    public final int ipos;
    public final IndividualPhotoAdap.MediaViewHolder mediaViewHolder;

    public   PicChecked(IndividualPhotoAdap individualPhotoAdap, int ipos, IndividualPhotoAdap.MediaViewHolder mediaViewHolder) {
        photoAdap=individualPhotoAdap;
        this.ipos =ipos;
        this.mediaViewHolder = mediaViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {

        // Only forwards here; the adapter applies the change on the click that follows.
        photoAdap.picCheckclick(this.ipos, this.mediaViewHolder, compoundButton, z);
    }
}
