/*
 * Content observer that, on each change notification delivered through the given handler, adds the
 * activity's pending URI to the pager and then clears it. Each pending URI is therefore added
 * once, and a notification with none pending does nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

public final class PendingUriObserver extends ContentObserver {
    public final ImagePager_Act activity;

    public PendingUriObserver(ImagePager_Act a, Handler h) {
        super(h);
        this.activity = a;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        ImagePager_Act act = activity;
        Uri pendingUri = act.pendingUri;
        if (pendingUri != null) {
            act.addImageFromUri(pendingUri);
            act.pendingUri = null;
        }
    }
}
