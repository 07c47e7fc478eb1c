// Stand-in for GPUImage (its OpenGL rendering cannot run here): stretches channels about mid-grey (0..4, 1 = none).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;

    public GPUImageContrastFilter() {
        this(1.2f);
    }

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        return channelMatrix(contrast, contrast, contrast, (1f - contrast) * 127.5f);
    }
}
