// Stand-in for GPUImage (its OpenGL rendering cannot run here): holds an image and a filter and renders the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;
    GPUImageView view;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter != null ? filter : new GPUImageFilter();
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        if (view != null) {
            view.imageChanged();
        }
        requestRender();
    }

    public void requestRender() {
        if (view != null) {
            view.requestRender();
        }
    }

    // Renders the given bitmap through the current filter into a new bitmap; the argument is left as it was.
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return filter.applyTo(bitmap);
    }

    Bitmap getImage() {
        return image;
    }
}
