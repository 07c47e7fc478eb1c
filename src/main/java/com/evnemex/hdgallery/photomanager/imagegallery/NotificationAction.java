/*
 * Captures one notification action: an optional icon, its title, the intent to fire and a new
 * extras bundle. Generated replies and showing the user interface are both enabled.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final boolean allowGeneratedReplies;
    public boolean showsUserInterface;

    public final CharSequence title;

    public IconCompat icon;
    public int iconResId;

    public final PendingIntent actionIntent;
    public final Bundle extras;

    public NotificationAction(int i, String title, PendingIntent mActionIntent) {
        IconCompat iconCompat;
        // An id of 0 means no icon, so icon stays null and iconResId keeps its default of 0.
        if (i == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.OooO0O0(i);
        }
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // Type 2 is a resource-backed icon, whose id is kept separately
        if (iconCompat != null && iconCompat.OooO0Oo() == 2) {
            this.iconResId = iconCompat.OooO0OO();
        }
        // The String title is passed through NotificationText before it is stored as a
        // CharSequence.
        this.title = NotificationText.toCharSequence(title);
        this.actionIntent = mActionIntent;
        // Each action gets its own empty bundle, so no two instances share extras.
        this.extras = bundle;
        this.allowGeneratedReplies = true;
        this.showsUserInterface = true;
    }
}
