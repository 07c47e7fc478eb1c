/*
 * Click handler for the open-with viewer's permission dialog; every action dismisses the dialog
 * first. Codes 0 and 1 request storage permissions only if some are still missing. Code 2 closes
 * the activity and its affinity group, and any other code opens this app's details page in system
 * settings.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Image_openwith_activity;

public final class PermissionDialogClickListener2 implements View.OnClickListener {
    public final AlertDialog2 dialog;
    public final Image_openwith_activity activity;
    public final int action;

    public PermissionDialogClickListener2(Image_openwith_activity activity, AlertDialog2 dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog2 baseDialog = this.dialog;
        Image_openwith_activity image_openwith_activity = this.activity;
        switch (action) {
            case 0:
                baseDialog.dismiss();
                int i = Image_openwith_activity.DEFAULT_MODE;
                // When every permission is already granted, dismissing the dialog is the only
                // effect.
                if (!image_openwith_activity.hasAllPermissions()) {
                    image_openwith_activity.requestStoragePermissions();
                    return;
                }
                return;
            case 1:
                baseDialog.dismiss();
                int i2 = Image_openwith_activity.DEFAULT_MODE;
                if (!image_openwith_activity.hasAllPermissions()) {
                    image_openwith_activity.requestStoragePermissions();
                    return;
                }
                return;
            case 2:
                baseDialog.dismiss();
                image_openwith_activity.finishAffinity();
                return;
            default:
                baseDialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI takes the form package:<this app's package name>, which points the
                // settings screen at this app.
                intent.setData(Uri.fromParts("package", image_openwith_activity.getPackageName(), null));
                image_openwith_activity.savedOrientation = 100;
                // If no launcher has been set, the dialog is still dismissed and savedOrientation
                // is still changed, but no settings screen opens.
                if (image_openwith_activity.permissionLauncher != null) {
                    image_openwith_activity.permissionLauncher.launch(intent);
                    return;
                }
                return;
        }
    }
}
