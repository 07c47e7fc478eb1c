/*
 * Confirm handler for a rename dialog. It reads the typed name, rejects empty or invalid names and
 * keeps the dialog open for them, and otherwise passes the name with the activity's mediaItems to
 * renameImage and then closes the dialog.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

public final class RenameClickListener2 implements View.OnClickListener {
    public final EditText editText;

    public final AlertDialog dialog;

    public final ImagePager_Act activity;

    public RenameClickListener2(ImagePager_Act imagePager_Act, EditText editText, AlertDialog alertDialog) {
        this.activity = imagePager_Act;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override 
    public final void onClick(View view) {
        String str = ImagePager_Act.pendingAction;
        ImagePager_Act imagePager_Act = this.activity;
        EditText editText = this.editText;
        String name = editText.getText().toString();
        // Empty text puts an inline error on the field instead of showing a message.
        if (TextUtils.isEmpty(name)) {
            editText.setError(imagePager_Act.getString(R.string.enter_name));
            return;
        }
        // A name is rejected if it starts with a space, contains a dot, equals renameBaseName, or
        // matches invalidCharsPattern anywhere.
        if (name.startsWith(" ") || name.contains(".") || name.equals(imagePager_Act.renameBaseName) || imagePager_Act.invalidCharsPattern.matcher(name).find()) {
            GalleryUtils.showResourceMessage(imagePager_Act, R.string.enter_valid_name, DialogHelper.getInstance(), imagePager_Act, 1);
        } else {
            imagePager_Act.renameImage(name, imagePager_Act.mediaItems);
            // Dismissed only after renameImage returns; the rejected paths above leave the dialog
            // open for correction.
            this.dialog.dismiss();
        }
    }
}
