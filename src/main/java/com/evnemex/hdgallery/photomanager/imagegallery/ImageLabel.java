/*
 * Immutable value holding one label's text, confidence, index and mid. Equality, hashing and the
 * string form are all built over those four fields.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class ImageLabel {

    public final String text;
    public final float confidence;
    public final int index;
    public final String mid;

    public ImageLabel(String str, float f, int i, String mid) {
        // Null text throws NullPointerException here, while mid is stored without a check and may
        // be null.
        this.text = Preconditions.checkNotNull(str);
        this.confidence = f;
        this.index = i;
        this.mid = mid;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImageLabel)) {
            return false;
        }
        ImageLabel imageLabel = (ImageLabel) obj;
        // Float.compare, unlike ==, treats two NaN confidences as equal and treats 0.0 and -0.0 as
        // different.
        return Objects.equal(this.text, imageLabel.text)
                && Float.compare(this.confidence, imageLabel.confidence) == 0
                && this.index == imageLabel.index
                && Objects.equal(this.mid, imageLabel.mid);
    }

    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal labels get equal hash codes.
        return Objects.hashCode(this.text, Float.valueOf(this.confidence), Integer.valueOf(this.index), this.mid);
    }

    public final String toString() {
        return Objects.toStringHelper(this).add("text", this.text).add("confidence", this.confidence)
                .add("index", this.index).add("mid", this.mid).toString();
    }
}
