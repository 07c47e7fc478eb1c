/*
 * Dialog button handler on the main screen whose behaviour is chosen by the action code passed at
 * construction. Code 0 confirms the hide-album warning. Any other code starts the system delete
 * request for the URIs queued in MediaFileUtils.pendingUris.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.ArrayList;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Main_Act activity;

    public DeleteConfirmListener(Main_Act mainAct, int i) {
        this.action = i;
        this.activity = mainAct;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                // Stores the flag before hiding, so the preference is written even if
                // hideSelectedAlbum fails.
                AlbumRepository.tertiaryInstance.savePreferenceBoolean("warning_hide_feature", true);
                this.activity.hideSelectedAlbum();
                return;
            default:
                // Every action other than 0 dismisses the dialog first, whether or not a delete
                // request follows.
                dialogInterface.dismiss();
                ArrayList arrayList = MediaFileUtils.pendingUris;
                Main_Act mainAct = this.activity;
                mainAct.getClass();
                // MediaStore.createDeleteRequest exists only from API 30. On older devices, or
                // when no URIs are pending, the click does nothing beyond closing the dialog.
                if (Build.VERSION.SDK_INT >= 30 && !arrayList.isEmpty()) {
                    PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(mainAct.getContentResolver(), arrayList);
                    try {
                        // The system confirmation screen is started for a result under request
                        // code 1001. A send failure is only printed, and the pending list is left
                        // untouched.
                        mainAct.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 1001, null, 0, 0, 0);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
