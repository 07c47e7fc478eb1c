/*
 * Click handler for the permission dialogs of DupPlayVideo_Act, with the action chosen at
 * construction. Action 0 closes the rationale dialog and requests the permission if it is still
 * missing. Action 1 closes the settings dialog and finishes the activity. Any other value closes
 * it and opens this app's system details screen through the activity's launcher.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;

public final class VideoDialogClickListener implements View.OnClickListener {
    public final DupPlayVideo_Act activity;
    public final int action;

    public VideoDialogClickListener(DupPlayVideo_Act act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                DupPlayVideo_Act act = this.activity;
                act.rationaleDialog.dismiss();
                // The permission is checked again after the dialog closes, so no request is made
                // if it was granted meanwhile.
                if (!this.activity.hasPermission()) {
                    this.activity.requestPermission();
                }
                break;
            case 1:
                act = this.activity;

                act.settingsDialog.dismiss();
                this.activity.finish();
                break;
            default:
                act = this.activity;
                act.settingsDialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from the app's own package name points the settings screen
                // at this app.
                intent.setData(Uri.fromParts("package", act.getPackageName(), null));
                // requestCode is set to 100 even when the launcher is null and no screen opens.
                this.activity.requestCode = 100;
                PermissionLauncher launcher = this.activity.settingsLauncher;
                // With no launcher, the dialog still closes but the settings screen is never
                // shown.
                if (launcher != null) {
                    launcher.launch(intent);
                }
        }

    }
}
