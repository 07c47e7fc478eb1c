// Stand-in for GPUImage (its OpenGL rendering cannot run here): lifts dark tones (shadows 0..1, 0 = none) and pulls down bright tones (highlights 0..1, 1 = none).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows;
    private float highlights;

    public GPUImageHighlightShadowFilter() {
        this(0.0f, 1.0f);
    }

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float darken = 1f - highlights;
        if (shadows == 0f && darken == 0f) {
            return;
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = ((c >> 16) & 0xff) / 255f;
            float g = ((c >> 8) & 0xff) / 255f;
            float b = (c & 0xff) / 255f;
            float luminance = 0.299f * r + 0.587f * g + 0.114f * b;
            if (luminance <= 0.0001f) {
                continue;
            }
            // Both curves vanish at black and white, peaking a third of the way in from their end.
            float lift = 2f * shadows * luminance * (1f - luminance) * (1f - luminance);
            float drop = 2f * darken * luminance * luminance * (1f - luminance);
            float gain = Math.max(0f, luminance + lift - drop) / luminance;
            pixels[i] = (c & 0xff000000) | (clamp(r * gain * 255f) << 16) | (clamp(g * gain * 255f) << 8) | clamp(b * gain * 255f);
        }
    }
}
