/*
 * Handles the two buttons of a dialog shown over an Act_BaseDetailAlbum: caseId 0 closes the
 * dialog and then calls finishAffinity on the screen, and any other value closes it and opens the
 * system app-details settings screen for this package.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;

public final class DialogClickHandler implements View.OnClickListener
{

    public final int caseId;
    public final Act_BaseDetailAlbum album;
    public final AlertDialog2 dialog;

    public DialogClickHandler(final Act_BaseDetailAlbum album, final AlertDialog2 dialog, final int caseId) {
        this.caseId = caseId;
        this.album = album;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.caseId) {
            default: {
                this.dialog.dismiss();
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                final Act_BaseDetailAlbum album = this.album;

                intent.setData(Uri.fromParts("package", album.getPackageName(), null));
                // pendingRequestCode is set to 100 before the launch; if resultLauncher is null
                // the code is still set but nothing is launched.
                album.pendingRequestCode = 100;

                PermissionLauncher resultLauncher = album.resultLauncher;
                if(resultLauncher != null){
                    resultLauncher.launch(intent);
                }
                return;
            }
            
            case 0: {
                this.dialog.dismiss();
                this.album.finishAffinity();
                return;
            }
        }
    }
}
