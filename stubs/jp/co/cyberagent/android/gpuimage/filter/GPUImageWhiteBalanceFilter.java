// Stand-in for GPUImage (its OpenGL rendering cannot run here): warms or cools by colour temperature (kelvin, 5000 = none) and shifts green/magenta by tint (0 = none).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature;
    private float tint;

    public GPUImageWhiteBalanceFilter() {
        this(5000.0f, 0.0f);
    }

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        float warmth = Math.max(-1f, Math.min(1f, (temperature - 5000f) / 5000f));
        float magenta = Math.max(-1f, Math.min(1f, tint / 200f));
        return channelMatrix(1f + 0.25f * warmth, (1f + 0.05f * warmth) * (1f - 0.2f * magenta), 1f - 0.25f * warmth, 0f);
    }
}
