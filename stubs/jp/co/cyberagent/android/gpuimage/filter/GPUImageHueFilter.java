// Stand-in for GPUImage (its OpenGL rendering cannot run here): rotates hue by an angle in degrees, in YIQ space.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageHueFilter extends GPUImageFilter {
    private static final float[][] TO_YIQ = {
            {0.299f, 0.587f, 0.114f},
            {0.596f, -0.274f, -0.322f},
            {0.211f, -0.523f, 0.312f}};
    private static final float[][] TO_RGB = {
            {1f, 0.956f, 0.621f},
            {1f, -0.272f, -0.647f},
            {1f, -1.106f, 1.703f}};

    private float hue;

    public GPUImageHueFilter() {
        this(90.0f);
    }

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    @Override
    protected ColorMatrix getColorMatrix() {
        if (hue % 360.0f == 0f) {
            return null;
        }
        double angle = Math.toRadians(hue % 360.0f);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Turns each colour's I/Q angle forward by hue, whereas the GPUImage shader subtracts the
        // hue from that angle, so one value turns hues opposite ways in the two.
        float[][] rotate = {
                {1f, 0f, 0f},
                {0f, cos, -sin},
                {0f, sin, cos}};
        float[][] m = multiply(TO_RGB, multiply(rotate, TO_YIQ));
        return new ColorMatrix(new float[] {
                m[0][0], m[0][1], m[0][2], 0, 0,
                m[1][0], m[1][1], m[1][2], 0, 0,
                m[2][0], m[2][1], m[2][2], 0, 0,
                0, 0, 0, 1, 0});
    }

    private static float[][] multiply(float[][] a, float[][] b) {
        float[][] out = new float[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                out[i][j] = a[i][0] * b[0][j] + a[i][1] * b[1][j] + a[i][2] * b[2][j];
            }
        }
        return out;
    }
}
