// Stand-in for ML Kit image labeling (com.google.mlkit image-labeling, not served): labels a bitmap from its own pixels.
package stubs.labels;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads up to 64 x 64 evenly spaced pixels of the bitmap and scores a small set of labels from their colours,
 * brightness and edges: "Sky" (blue in the upper part), "Sea" (blue in the lower part), "Plant" (green), "Snow"
 * (bright, colourless lower part without strokes), "Night" (mostly dark), "Sunset" (warm colours over a darker
 * frame), "Flower" (small patches of strong red, pink or yellow), "Text" (sharp dark-on-light strokes). The
 * index of a label is its place in LABELS.
 */
public final class PixelLabeler {
    public static final String[] LABELS = {"Sky", "Sea", "Plant", "Snow", "Night", "Sunset", "Flower", "Text"};
    private static final int GRID = 64;

    private PixelLabeler() {
    }

    /**
     * Label has the same text, confidence and index that ML Kit's ImageLabel gives through
     * getText, getConfidence and getIndex, but here they are plain fields. The index counts into
     * the eight LABELS, not into ML Kit's base model of several hundred labels.
     */
    public static final class Label {
        public final String text;
        public final float confidence;
        public final int index;

        Label(int index, float confidence) {
            this.text = LABELS[index];
            this.confidence = confidence;
            this.index = index;
        }
    }

    /** The labels whose confidence is at least minConfidence, highest first. */
    public static List<Label> label(Bitmap bitmap, float minConfidence) {
        // Scoring runs synchronously on the calling thread and ignores image rotation, unlike ML
        // Kit's ImageLabeler.process, which takes an InputImage carrying a rotation and returns a
        // Task that completes later.
        float[] scores = score(bitmap);
        List<Label> labels = new ArrayList<>();
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] >= minConfidence) {
                labels.add(new Label(i, scores[i]));
            }
        }
        Collections.sort(labels, (a, b) -> Float.compare(b.confidence, a.confidence));
        return labels;
    }

    /** One confidence in [0, 1] per entry of LABELS. */
    public static float[] score(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cols = Math.min(GRID, width);
        int rows = Math.min(GRID, height);
        float[][] hue = new float[rows][cols];
        float[][] sat = new float[rows][cols];
        float[][] val = new float[rows][cols];
        float[][] lum = new float[rows][cols];
        int[] line = new int[width];
        float[] hsv = new float[3];
        for (int r = 0; r < rows; r++) {
            bitmap.getPixels(line, 0, width, 0, (int) ((r + 0.5f) * height / rows), width, 1);
            for (int c = 0; c < cols; c++) {
                int color = line[(int) ((c + 0.5f) * width / cols)];
                int red = (color >> 16) & 0xff;
                int green = (color >> 8) & 0xff;
                int blue = color & 0xff;
                toHsv(red, green, blue, hsv);
                hue[r][c] = hsv[0];
                sat[r][c] = hsv[1];
                val[r][c] = hsv[2];
                lum[r][c] = (0.299f * red + 0.587f * green + 0.114f * blue) / 255f;
            }
        }

        int upper = 0, upperBlue = 0, lower = 0, lowerBlue = 0, lowerWhite = 0;
        int total = rows * cols, green = 0, dark = 0, warm = 0, vivid = 0, colourless = 0, light = 0, ink = 0;
        int warmUpper = 0, darkEdge = 0, edgeCells = 0;
        for (int r = 0; r < rows; r++) {
            boolean isUpper = r < rows / 2;
            for (int c = 0; c < cols; c++) {
                float h = hue[r][c], s = sat[r][c], v = val[r][c];
                boolean blue = h >= 185f && h <= 250f && s >= 0.2f && v >= 0.35f;
                boolean white = s < 0.12f && v > 0.82f;
                if (isUpper) {
                    upper++;
                    if (blue) upperBlue++;
                    if (isWarm(h, s, v)) warmUpper++;
                } else {
                    lower++;
                    if (blue) lowerBlue++;
                    if (white) lowerWhite++;
                }
                if (h >= 65f && h <= 165f && s >= 0.2f && v >= 0.18f) green++;
                if (v < 0.22f) dark++;
                if (isWarm(h, s, v)) warm++;
                if (s > 0.55f && v > 0.5f && (h < 12f || h >= 290f || (h >= 45f && h <= 65f))) vivid++;
                if (s < 0.15f) colourless++;
                if (lum[r][c] > 0.75f) light++;
                if (lum[r][c] < 0.35f) ink++;
                if (r == 0 || r == rows - 1 || c == 0 || c == cols - 1) {
                    edgeCells++;
                    if (v < 0.35f) darkEdge++;
                }
            }
        }
        int strokes = 0, pairs = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c + 1 < cols; c++) {
                pairs++;
                if (Math.abs(lum[r][c] - lum[r][c + 1]) > 0.35f) strokes++;
            }
        }

        float[] scores = new float[LABELS.length];
        scores[0] = ramp(frac(upperBlue, upper), 0.15f, 0.6f);
        scores[1] = ramp(frac(lowerBlue, lower), 0.2f, 0.65f);
        scores[2] = ramp(frac(green, total), 0.12f, 0.5f);
        float strokeShare = frac(strokes, pairs);
        scores[3] = ramp(frac(lowerWhite, lower), 0.3f, 0.75f) * (1f - frac(dark, total))
                * (1f - ramp(strokeShare, 0.03f, 0.1f));
        scores[4] = ramp(frac(dark, total), 0.45f, 0.85f);
        scores[5] = ramp(frac(warmUpper, upper), 0.15f, 0.5f) * (0.4f + 0.6f * frac(darkEdge, edgeCells));
        scores[6] = ramp(frac(vivid, total), 0.01f, 0.05f) * (1f - ramp(frac(vivid, total), 0.3f, 0.5f))
                * (1f - ramp(frac(warm, total), 0.3f, 0.6f));
        scores[7] = ramp(strokeShare, 0.04f, 0.16f) * ramp(frac(colourless, total), 0.5f, 0.85f)
                * ramp(frac(light, total), 0.3f, 0.6f) * ramp(frac(ink, total), 0.02f, 0.08f);
        return scores;
    }

    private static boolean isWarm(float h, float s, float v) {
        return (h <= 45f || h >= 340f) && s >= 0.35f && v >= 0.3f;
    }

    private static float frac(int part, int whole) {
        return whole == 0 ? 0f : (float) part / whole;
    }

    /** 0 at or below low, 1 at or above high, linear between. */
    private static float ramp(float x, float low, float high) {
        return Math.max(0f, Math.min(1f, (x - low) / (high - low)));
    }

    private static void toHsv(int red, int green, int blue, float[] out) {
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        float delta = max - min;
        float h;
        if (delta == 0f) {
            h = 0f;
        } else if (max == red) {
            h = 60f * (((green - blue) / delta) % 6f);
        } else if (max == green) {
            h = 60f * ((blue - red) / delta + 2f);
        } else {
            h = 60f * ((red - green) / delta + 4f);
        }
        out[0] = h < 0f ? h + 360f : h;
        out[1] = max == 0 ? 0f : delta / max;
        out[2] = max / 255f;
    }
}
