// Stand-in for GPUImage (its OpenGL rendering cannot run here): sepia toning blended with the original by intensity (1 = full).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageColorMatrixFilter {
    public GPUImageSepiaToneFilter() {
        this(1.0f);
    }

    public GPUImageSepiaToneFilter(float intensity) {
        super(intensity, new float[] {
                0.393f, 0.769f, 0.189f, 0f,
                0.349f, 0.686f, 0.168f, 0f,
                0.272f, 0.534f, 0.131f, 0f,
                0f, 0f, 0f, 1f});
    }
}
