/*
 * Wraps platform WindowInsets behind an impl chosen by SDK level (30, 29, 28, or else 20) and
 * reads the system window insets through that impl. withInsets builds a changed copy through a
 * version-specific builder. toWindowInsetsCompat attaches root insets and the root view when the
 * view is attached to a window. Equality and hashing both go through the impl.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Chosen once at class load from the SDK level: API 30 and up use the InsetsImpl30 constant,
     * and lower levels use the InsetsImplBase one.
     */
    public static WindowInsetsCompat CONSUMED;
    public final InsetsImplBase impl;

    static {
        if (Build.VERSION.SDK_INT >= 30) {
            CONSUMED = InsetsImpl30.CONSUMED;
        } else {
            CONSUMED = InsetsImplBase.CONSUMED;
        }
    }

    /**
     * Picks the impl from the first matching level: on SDK 29 it uses InsetsImpl29, on 27 or lower
     * it uses InsetsImpl20.
     */
    public WindowInsetsCompat(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsImpl30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new InsetsImpl29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new InsetsImpl28(this, windowInsets);
        } else {
            this.impl = new InsetsImpl20(this, windowInsets);
        }
    }

    /**
     * Uses a base impl built with no platform insets at all.
     */
    public WindowInsetsCompat() {
        this.impl = new InsetsImplBase(this);
    }

    public final int getBottom() {
        return this.impl.getSystemWindowInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemWindowInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemWindowInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    /**
     * Arguments are passed to Insets2.of as left, top, right, bottom. There is no builder for API
     * 28, so that level uses InsetsBuilder20.
     */
    public final WindowInsetsCompat withInsets(int n, int n2, int n3, int n4) {
        InsetsBuilder builder;
        if (Build.VERSION.SDK_INT >= 30) {
            builder = new InsetsBuilder30(this);
        } else if (Build.VERSION.SDK_INT >= 29) {
            builder = new InsetsBuilder29(this);
        } else {
            builder = new InsetsBuilder20(this);
        }
        builder.setInsets(Insets2.of(n, n2, n3, n4));
        return builder.build();
    }

    /**
     * Returns the platform object only when the impl is an InsetsImplWrapper, and null otherwise.
     */
    public final WindowInsets toWindowInsets() {
        InsetsImplBase insetsImplBase = this.impl;
        if (insetsImplBase instanceof InsetsImplWrapper) {
            return ((InsetsImplWrapper)insetsImplBase).windowInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WindowInsetsCompat)) {
            return false;
        }
        object = ((WindowInsetsCompat)object).impl;
        // Objects.equals also treats two null impls as equal.
        return Objects.equals(this.impl, object);
    }

    @Override
    public final int hashCode() {
        InsetsImplBase insetsImplBase = this.impl;
        // Returns 0 for a null impl, which stays consistent with equals.
        int n = insetsImplBase == null ? 0 : insetsImplBase.hashCode();
        return n;
    }

    /**
     * Subtracts per side and clamps at zero: left 10 minus 16 gives 0, and top 20 minus 5 gives
     * 15.
     */
    public static Insets2 subtractInsets(Insets2 insets2, int n, int n2, int n3, int n4) {
        int left = Math.max(0, insets2.left - n);
        int top = Math.max(0, insets2.top - n2);
        int right = Math.max(0, insets2.right - n3);
        int bottom = Math.max(0, insets2.bottom - n4);
        // If no side changed, for example all amounts are zero and all sides are non-negative, the
        // same instance is returned instead of a new one.
        if (left == insets2.left && top == insets2.top && right == insets2.right && bottom == insets2.bottom) {
            return insets2;
        }
        return Insets2.of(left, top, right, bottom);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets windowInsets) {
        // A null windowInsets throws NullPointerException before any wrapping happens.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // A detached or null view gets a plain wrapper, with no root insets and no root view set.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = WindowInsetsUtils.viewInsetsMap;
            WindowInsetsCompat windowInsetsCompat2 = ViewCompatInsets.getRootWindowInsets(view);
            InsetsImplBase insetsImplBase = windowInsetsCompat.impl;
            insetsImplBase.setRootWindowInsets(windowInsetsCompat2);
            insetsImplBase.setRootView(view.getRootView());
        }
        return windowInsetsCompat;
    }
}
