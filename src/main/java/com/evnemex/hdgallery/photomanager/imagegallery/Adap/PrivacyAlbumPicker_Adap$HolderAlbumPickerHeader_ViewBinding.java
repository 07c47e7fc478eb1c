/*
 * Binds the header holder's imgMedia field to the view with id imgMedia in the inflated row, and
 * nulls it on unbind. The stored target serves as a one-shot marker for unbind.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class PrivacyAlbumPicker_Adap$HolderAlbumPickerHeader_ViewBinding implements Unbinder {
  private PrivacyAlbumPicker_Adap.HolderAlbumPickerHeader target;

  public PrivacyAlbumPicker_Adap$HolderAlbumPickerHeader_ViewBinding(
      PrivacyAlbumPicker_Adap.HolderAlbumPickerHeader target, View source) {
    this.target = target;

    target.imgMedia = Utils.findRequiredViewAsType(source, R.id.imgMedia, "field 'imgMedia'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivacyAlbumPicker_Adap.HolderAlbumPickerHeader target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMedia = null;
  }
}
