/*
 * Opens the store page by building a view intent from AdConfig.playStoreUrlPrefix plus the package
 * name. The shared AdCache dialog is dismissed first, but only while it is showing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Update" button of the update dialog: closes the dialog and opens this app's store page.
 */
public final class UpdateClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (AdCache.updateDialog != null && AdCache.updateDialog.isShowing()) {
            AdCache.updateDialog.dismiss();
        }
        String url = AdConfig.playStoreUrlPrefix + view.getContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the start work from whatever context the view holds, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
