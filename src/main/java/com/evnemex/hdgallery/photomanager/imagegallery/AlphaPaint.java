/*
 * A Paint whose mode field, fixed at construction, picks the behavior. In mode 0, text-locale
 * changes are dropped and alpha is clamped to 0..255; any other mode passes both calls to Paint
 * unchanged.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaPaint extends Paint {
    public final int mode;

    public AlphaPaint(int i, int i2) {
        super(i);
        this.mode = i2;
    }

    public void setTextLocales(LocaleList locales) {
        switch (this.mode) {
            case 0:
                ignoreLocales(locales);
                return;
            default:
                super.setTextLocales(locales);
                return;
        }
    }

    public AlphaPaint() {
        this.mode = 0;
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the given Porter-Duff mode becomes the transfer
        // mode.
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void ignoreLocales(LocaleList locales) {
    }

    public void setAlpha(int i) {
        switch (this.mode) {
            case 0:
                // Below API 30 the clamped alpha is written into the color directly.
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    PointF point = FloatLerp.sharedPoint;
                    // Example: i=300 clamps to 255, so color 0x80123456 becomes 0xFF123456; the
                    // mask keeps only the low 24 RGB bits of the old color.
                    setColor(((Math.max(0, Math.min(255, i)) << 24) & -16777216) | (16777215 & color));
                    return;
                } else {
                    PointF point = FloatLerp.sharedPoint;
                    super.setAlpha(Math.max(0, Math.min(255, i)));
                    return;
                }
            default:
                super.setAlpha(i);
                return;
        }
    }
}
