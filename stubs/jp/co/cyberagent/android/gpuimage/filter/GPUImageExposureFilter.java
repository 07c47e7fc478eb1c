// Stand-in for GPUImage (its OpenGL rendering cannot run here): multiplies channels by 2^exposure (-10..10, 0 = none).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public GPUImageExposureFilter() {
        this(0.0f);
    }

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float gain = (float) Math.pow(2.0, exposure);
        return channelMatrix(gain, gain, gain, 0f);
    }
}
