// Stand-in for GPUImage (its OpenGL rendering cannot run here): the base filter, identity, applied on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class GPUImageFilter {
    public GPUImageFilter() {
    }

    // Not in the real API (the real filter is a shader): renders the source through this filter into a new bitmap.
    public Bitmap applyTo(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        filterPixels(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Works on unpremultiplied ARGB pixels in place. Filters that are a colour matrix only override getColorMatrix.
    protected void filterPixels(int[] pixels, int width, int height) {
        ColorMatrix matrix = getColorMatrix();
        if (matrix != null) {
            applyColorMatrix(matrix, pixels);
        }
    }

    // A 4x5 matrix on 0..255 channels (offsets in channel units), or null when the filter is not one.
    protected ColorMatrix getColorMatrix() {
        return null;
    }

    protected static void applyColorMatrix(ColorMatrix colorMatrix, int[] pixels) {
        float[] m = colorMatrix.getArray();
        if (isIdentity(m)) {
            return;
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float a = c >>> 24;
            float r = (c >> 16) & 0xff;
            float g = (c >> 8) & 0xff;
            float b = c & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private static boolean isIdentity(float[] m) {
        for (int i = 0; i < 20; i++) {
            float expected = i % 6 == 0 ? 1f : 0f;
            if (Math.abs(m[i] - expected) > 1e-6f) {
                return false;
            }
        }
        return true;
    }

    protected static int clamp(float value) {
        if (value <= 0f) {
            return 0;
        }
        if (value >= 255f) {
            return 255;
        }
        return (int) (value + 0.5f);
    }

    protected static ColorMatrix channelMatrix(float scaleR, float scaleG, float scaleB, float offset) {
        return new ColorMatrix(new float[] {
                scaleR, 0, 0, 0, offset,
                0, scaleG, 0, 0, offset,
                0, 0, scaleB, 0, offset,
                0, 0, 0, 1, 0});
    }
}
