// Stand-in for GPUImage (its OpenGL rendering cannot run here): sharpens (sharpness -4..4, 0 = none) with a four-neighbour kernel.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public GPUImageSharpenFilter() {
        this(0.0f);
    }

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (sharpness == 0f || width < 2 || height < 2) {
            return;
        }
        int[] source = pixels.clone();
        float center = 1f + 4f * sharpness;
        for (int y = 0; y < height; y++) {
            int up = Math.max(0, y - 1) * width;
            int row = y * width;
            int down = Math.min(height - 1, y + 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - 1);
                int right = Math.min(width - 1, x + 1);
                int c = source[row + x];
                int n1 = source[up + x];
                int n2 = source[down + x];
                int n3 = source[row + left];
                int n4 = source[row + right];
                // Alpha is taken from the centre pixel here, while the GPUImage shader takes it
                // from the pixel below.
                int out = c & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float sum = ((n1 >> shift) & 0xff) + ((n2 >> shift) & 0xff) + ((n3 >> shift) & 0xff) + ((n4 >> shift) & 0xff);
                    out |= clamp(((c >> shift) & 0xff) * center - sum * sharpness) << shift;
                }
                pixels[row + x] = out;
            }
        }
    }
}
