/*
 * An abstract base that declares Spannable and leaves every one of its methods to subclasses.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.Spannable;

public abstract class SpannableText implements Spannable {
}
