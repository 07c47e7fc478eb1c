// Stand-in for GPUImage (its OpenGL rendering cannot run here): maps colours through a 512x512 lookup table (8x8 tiles of 64x64), blended by intensity.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageFilter {
    private float intensity;
    private int[] table;
    private int tableWidth;
    private int tileSize;

    public GPUImageLookupFilter() {
        this(1.0f);
    }

    public GPUImageLookupFilter(float intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            table = null;
            return;
        }
        tableWidth = bitmap.getWidth();
        tileSize = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8;
        table = new int[tableWidth * bitmap.getHeight()];
        bitmap.getPixels(table, 0, tableWidth, 0, 0, tableWidth, bitmap.getHeight());
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (table == null || tileSize < 2 || intensity == 0f) {
            return;
        }
        int levels = tileSize - 1;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            float blue = b / 255f * 63f;
            int lowTile = (int) blue;
            int highTile = Math.min(63, lowTile + 1);
            float between = blue - lowTile;
            // Red and green pick the nearest cell of a tile in this stub. GPUImage instead samples
            // the table texture at a fractional position, and because the texture uses linear
            // filtering, neighbouring cells blend.
            int x = Math.round(r / 255f * levels);
            int y = Math.round(g / 255f * levels);
            int low = lookup(lowTile, x, y);
            int high = lookup(highTile, x, y);
            int out = c & 0xff000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                float mapped = ((low >> shift) & 0xff) * (1f - between) + ((high >> shift) & 0xff) * between;
                float original = (c >> shift) & 0xff;
                out |= clamp(original + (mapped - original) * intensity) << shift;
            }
            pixels[i] = out;
        }
    }

    private int lookup(int tile, int x, int y) {
        int tileX = (tile % 8) * tileSize;
        int tileY = (tile / 8) * tileSize;
        return table[(tileY + y) * tableWidth + tileX + x];
    }
}
