/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button it was.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
