/*
 * Click handler for a permission dialog. Every mode first dismisses the dialog and then acts on
 * the mode. Modes 0 and 1 request permissions only if some are still missing. Mode 2 goes to the
 * start activity. Any other mode opens this app's details page in system settings through the
 * activity's launcher.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Permission_Act;

public final class PermissionDialogClickListener implements View.OnClickListener {

    public final AlertDialog2 alertDialog;
    public final Permission_Act activity;
    /**
     * Picks the action in onClick; modes 0 and 1 behave the same.
     */
    public final int mode;

    public PermissionDialogClickListener(final Permission_Act activity, final AlertDialog2 alertDialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {

        switch (mode) {
            case 1: {
                this.alertDialog.dismiss();
                int noRequest = Permission_Act.NO_REQUEST;
                // When every permission is already granted, dismissing the dialog is the only
                // effect.
                if (!this.activity.hasAllPermissions()) {
                    this.activity.requestPermissions();
                    return;
                }
                return;
            }
            case 0: {
                this.alertDialog.dismiss();
                int noRequest = Permission_Act.NO_REQUEST;
                if (!this.activity.hasAllPermissions()) {
                    this.activity.requestPermissions();
                    return;
                }
                return;
            }
            case 2: {
                this.alertDialog.dismiss();
                int noRequest = Permission_Act.NO_REQUEST;
                activity.goToStartActivity();
                return;
            }
        }

        // Any other mode opens the app's system settings page
        this.alertDialog.dismiss();
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI with this app's name opens its details page rather than the general
        // settings list.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        // Set before the launcher check, so it is recorded even when nothing is launched.
        this.activity.pendingAction = 100;
        // With no launcher, the dialog is dismissed and pendingAction set, but no settings screen
        // opens.
        if (this.activity.permissionLauncher != null) {
            this.activity.permissionLauncher.launch(intent);
            return;
        }

    }
}
