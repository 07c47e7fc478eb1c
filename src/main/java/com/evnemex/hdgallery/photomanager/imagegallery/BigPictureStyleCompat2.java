/*
 * Applies a big-picture notification style to the platform builder carried by a Callback. The
 * picture comes from bigPicture: on API 31 and later it is converted to a platform Icon, and below
 * that a Bitmap is taken from it, with type 5 icons redrawn as a shadowed circle. The large-icon
 * override applies only when showLargeIcon is set, and API 31 and later also get
 * show-when-collapsed off and a null content description.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat2 extends ValueHolder2 {
    public boolean showLargeIcon;
    public IconCompat bigLargeIcon;
    public IconCompat bigPicture;

    public BigPictureStyleCompat2(int i) {
        super(i);
    }

    @Override
    public final String describe() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    @Override
    public final void dispatch(Callback callback) {
        Bitmap bitmap2;
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle((Notification.Builder) callback.builder).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPicture;
        Context context = (Context) callback.context;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleCompat.setBigPicture(bigPictureStyle, IconCompatHelper.toIcon(iconCompat, context));
            } else if (iconCompat.getType() == 1) {
                IconCompat iconCompat2 = this.bigPicture;
                int i = iconCompat2.mType;
                if (i == -1) {
                    Object obj = iconCompat2.mObj1;
                    bitmap2 = obj instanceof Bitmap ? (Bitmap) obj : null;
                } else if (i == 1) {
                    bitmap2 = (Bitmap) iconCompat2.mObj1;
                } else if (i == 5) {
                    // Draw the bitmap cropped to a circle with a soft shadow.
                    Bitmap bitmap3 = (Bitmap) iconCompat2.mObj1;
                    // The output square is two thirds of the shorter side: a 300x200 bitmap gives
                    // min 133, centre 66.5 and radius about 61, leaving a margin for the shadow.
                    int min = (int) (Math.min(bitmap3.getWidth(), bitmap3.getHeight()) * 0.6666667f);
                    Bitmap createBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    // Flags 3 combine anti-aliasing and bitmap filtering, so the circle edge and
                    // the scaled pixels are smoothed.
                    Paint paint = new Paint(3);
                    float f = (float) min;
                    float f2 = min / 2.0f;
                    float f3 = 0.9166667f * f2;
                    float f4 = (0.020833334f * f) / 2.0f;
                    // With a transparent fill, these two circles draw only their shadows, one
                    // offset down and one centred.
                    paint.setColor(0);
                    paint.setShadowLayer(f4, 0.0f, f * 0.020833334f, 1023410176);
                    canvas.drawCircle(f2, f2, f3, paint);
                    paint.setShadowLayer(f4, 0.0f, 0.0f, 503316480);
                    canvas.drawCircle(f2, f2, f3, paint);
                    paint.clearShadowLayer();
                    paint.setColor(-16777216);
                    BitmapShader bitmapShader = new BitmapShader(bitmap3, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // Shifts the source by half its excess on each axis to centre it; 300x200 with
                    // min 133 gives -83.5 and -33.5.
                    matrix.setTranslate((-(bitmap3.getWidth() - min)) / 2.0f, (-(bitmap3.getHeight() - min)) / 2.0f);
                    bitmapShader.setLocalMatrix(matrix);
                    paint.setShader(bitmapShader);
                    canvas.drawCircle(f2, f2, f3, paint);
                    canvas.setBitmap(null);
                    bitmap2 = createBitmap;
                } else {
                    throw new IllegalStateException("called getBitmap() on ".concat(iconCompat2.toString()));
                }
                bigPictureStyle = bigPictureStyle.bigPicture(bitmap2);
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat3 = this.bigLargeIcon;
            if (iconCompat3 == null) {
                // The Bitmap cast picks the Bitmap overload, so a null large icon clears the
                // expanded large icon.
                bigPictureStyle.bigLargeIcon((Bitmap) null);
            } else {
                BigLargeIconHelper.setBigLargeIcon(bigPictureStyle, IconCompatHelper.toIcon(iconCompat3, context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleCompat.setShowBigPictureWhenCollapsed(bigPictureStyle, false);
            BigPictureStyleCompat.setContentDescription(bigPictureStyle, null);
        }
    }
}
