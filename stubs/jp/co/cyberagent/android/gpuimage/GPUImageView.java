// Stand-in for GPUImage (its OpenGL rendering cannot run here): a frame showing the filtered image (a scaled-down preview) in an ImageView.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shows the image in a plain ImageView instead of an OpenGL surface. The filter runs on the CPU
 * over a preview whose longer side is at most 1280 px.
 */
public class GPUImageView extends FrameLayout {
    private static final int PREVIEW_MAX_SIZE = 1280;

    private final GPUImage gpuImage;
    private final ImageView imageView;
    private final Runnable renderTask = this::render;
    private Bitmap preview;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        gpuImage.view = this;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    /**
     * On the main thread this renders at once, inside the call.
     */
    public void requestRender() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeCallbacks(renderTask);
            render();
        } else {
            removeCallbacks(renderTask);
            post(renderTask);
        }
    }

    void imageChanged() {
        Bitmap image = gpuImage.getImage();
        if (image == null || image.isRecycled()) {
            preview = null;
            return;
        }
        int longest = Math.max(image.getWidth(), image.getHeight());
        if (longest <= PREVIEW_MAX_SIZE) {
            preview = image;
        } else {
            float scale = (float) PREVIEW_MAX_SIZE / longest;
            preview = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                    Math.max(1, Math.round(image.getHeight() * scale)), true);
        }
    }

    private void render() {
        boolean usable = preview != null && !preview.isRecycled();
        imageView.setImageBitmap(usable ? gpuImage.getBitmapWithFilterApplied(preview) : null);
    }
}
