// Stand-in for GPUImage (its OpenGL rendering cannot run here): fades toward a colour between a start and end distance from a centre (image-relative coordinates).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private PointF vignetteCenter;
    private float[] vignetteColor;
    private float vignetteStart;
    private float vignetteEnd;

    public GPUImageVignetteFilter() {
        this(new PointF(0.5f, 0.5f), new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
    }

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    public void setVignetteCenter(PointF vignetteCenter) {
        this.vignetteCenter = vignetteCenter;
    }

    public void setVignetteColor(float[] vignetteColor) {
        this.vignetteColor = vignetteColor;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float colorR = vignetteColor[0] * 255f;
        float colorG = vignetteColor[1] * 255f;
        float colorB = vignetteColor[2] * 255f;
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f) / height - vignetteCenter.y;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - vignetteCenter.x;
                float t = smoothstep(vignetteStart, vignetteEnd, (float) Math.sqrt(dx * dx + dy * dy));
                if (t <= 0f) {
                    continue;
                }
                int i = y * width + x;
                int c = pixels[i];
                float r = (c >> 16) & 0xff;
                float g = (c >> 8) & 0xff;
                float b = c & 0xff;
                // Source alpha is kept, whereas the GPUImage shader writes alpha 1.0 for every
                // pixel.
                pixels[i] = (c & 0xff000000)
                        | (clamp(r + (colorR - r) * t) << 16)
                        | (clamp(g + (colorG - g) * t) << 8)
                        | clamp(b + (colorB - b) * t);
            }
        }
    }

    private static float smoothstep(float edge0, float edge1, float x) {
        // Equal edges give a hard step at edge0 here; GLSL leaves smoothstep undefined when edge0
        // >= edge1.
        if (edge1 == edge0) {
            return x < edge0 ? 0f : 1f;
        }
        float t = Math.max(0f, Math.min(1f, (x - edge0) / (edge1 - edge0)));
        return t * t * (3f - 2f * t);
    }
}
