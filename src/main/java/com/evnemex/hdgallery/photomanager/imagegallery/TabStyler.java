package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TabStyler implements ValueEvaluator {
    // Tab animation style; also reused as the color stop count and as the last metadata key.
    public int style = 0;

    public TabStyler(int style) {
        this.style = style;
    }

    public TabStyler() {
    }

    public static byte[] decodeHex(DataReader reader) throws IOException {
        boolean done = false;
        byte b = 0;
        int nibbleOne = 0;
        int state = 0;
        ByteArrayOutputStream dataOs = new ByteArrayOutputStream();
        while (!done) {
            b = reader.readByte();
            switch (state) {
                case 0:
                    if (b != '\n' && b != '\r' && b != ' ') {
                        if (b == '%') {
                            state = 1;
                        } else {
                            return null;
                        }
                    }
                    break;
                case 1:
                    // After '%': a space continues the hex data, anything else ends it.
                    if (b == ' ') {
                        state = 2;
                    } else {
                        done = true;
                    }
                    break;
                case 2:
                    int val = hexValue(b);
                    if (val != -1) {
                        nibbleOne = val * 16;
                        state = 3;
                    } else if (b == '\r' || b == '\n') {
                        state = 0;
                    } else {
                        return null;
                    }
                    break;
                case 3:
                    int val2 = hexValue(b);
                    if (val2 != -1) {
                        dataOs.write(nibbleOne + val2);
                        state = 2;
                    } else {
                        return null;
                    }
                    break;
            }
        }

        while (b != '\n') {
            b = reader.readByte();
        }

        return dataOs.toByteArray();
    }

    public static int hexValue(byte value) {
        if (value >= '0' && value <= '9') {
            return value - '0';
        } else if (value >= 'A' && value <= 'F') {
            return value - 'A' + 10;
        } else if (value >= 'a' && value <= 'f') {
            return value - 'a' + 10;
        } else {
            return -1;
        }
    }

    public void animateSelect(final TextView textView, final ImageView imageView, int animationsAlreadyDone) {
        ValueAnimator yAnimator;
        AnimationSet scale;
        if (animationsAlreadyDone != 2) {
            if (style == 0) {
                Animation alpha = new AlphaAnimation(0.5f, 1f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(16), DisplayUnits.dp(6));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 2));

                imageView.startAnimation(alpha);
                yAnimator.start();
            } else if (style == 1) {
                Animation alpha = new AlphaAnimation(0.5f, 1f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 3));

                scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.addAnimation(alpha);
                scale.setFillAfter(true);

                imageView.startAnimation(alpha);
                textView.startAnimation(scale);

                yAnimator.start();
            }
        }
    }

    public void transitionSelect(final TextView textView, final ImageView imageView, int color, Drawable unselectedDrawable, Drawable selectedDrawable, int animationsAlreadyDone) {
        ValueAnimator yAnimator;
        TransitionDrawable transitionDrawable;
        textView.setTextColor(color);

        transitionDrawable = new TransitionDrawable(new Drawable[]{selectedDrawable, unselectedDrawable});
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(100);

        if (animationsAlreadyDone != 2) {
            if (style == 0) {

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(16), DisplayUnits.dp(6));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 4));

                yAnimator.start();
            } else if (style == 1) {

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 5));

                AnimationSet scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.setFillAfter(true);

                textView.startAnimation(scale);

                yAnimator.start();
            }
        }
    }


    public void animateUnselect(final TextView textView, final ImageView imageView, int animationsAlreadyDone) {
        ValueAnimator yAnimator;
        AnimationSet scale;
        if (animationsAlreadyDone != 2) {

            if (style == 0) {
                Animation alpha = new AlphaAnimation(1f, 0.5f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(6), DisplayUnits.dp(16));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 0));

                imageView.startAnimation(alpha);
                yAnimator.start();
            } else if (style == 1) {
                Animation alpha = new AlphaAnimation(1f, 0.5f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);

                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 1));

                scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.addAnimation(alpha);
                scale.setFillAfter(true);

                imageView.startAnimation(alpha);
                textView.startAnimation(scale);

                yAnimator.start();
            }
        }
    }

    public void transitionUnselect(final TextView textView, final ImageView imageView, int color, Drawable selectedDrawable, Drawable unselectedDrawable, int animationsAlreadyDone) {

        ValueAnimator yAnimator;
        AnimationSet scale;
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{selectedDrawable, unselectedDrawable});
        imageView.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(100);

        if (animationsAlreadyDone != 2) {
            if (style == 0) {
                Animation alpha = new AlphaAnimation(1f, 0.5f);
                alpha.setDuration(100);
                alpha.setFillAfter(true);


                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(6), DisplayUnits.dp(16));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 6));

                yAnimator.start();
            } else if (style == 1) {
                yAnimator = ValueAnimator.ofInt(DisplayUnits.dp(8), DisplayUnits.dp(8));
                yAnimator.setDuration(100);
                yAnimator.addUpdateListener(new TabAnimationListener(imageView, 7));

                scale = new AnimationSet(true);
                scale.setDuration(100);
                scale.setFillAfter(true);

                textView.startAnimation(scale);

                yAnimator.start();
                textView.setTextColor(color);
            }
        }
    }

    @Override
    public Object evaluate(JsonStream reader, float scale) {
        List<Float> array = new ArrayList<>();

        boolean isArray = reader.peekType() == 1;
        if (isArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            array.add((float) reader.nextDouble());
        }

        if (array.size() == 4 && array.get(0) == 1f) {
            array.set(0, 0f);
            array.add(1f);
            array.add(array.get(1));
            array.add(array.get(2));
            array.add(array.get(3));
            style = 2;
        }

        if (isArray) {
            reader.endArray();
        }

        if (style == -1) {
            style = array.size() / 4;
        }

        float[] positions = new float[style];
        int[] colors = new int[style];
        int r = 0;
        int g = 0;
        for (int i = 0; i < style * 4; i++) {
            int colorIndex = i / 4;
            double value = array.get(i);
            switch (i % 4) {
                case 0:
                    if (colorIndex > 0) {
                        int p = 0;

                        // Keep the stop positions strictly increasing.
                        if (positions[colorIndex - 1] >= (float) value) {
                            p = 1;
                        }

                        positions[colorIndex] = (float) value + (p * 0.01f);
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    int b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }

        GradientColors gradientColors = new GradientColors(positions, colors);

        if (array.size() > style * 4) {
            // Alpha channel

            int endI = style * 4;

            int positionsLength = (array.size() - endI) / 2;
            float[] alphaPositions = new float[positionsLength];
            float[] alphas = new float[positionsLength];

            int aIndex = 0;
            for (int i = endI; i < array.size(); i++) {
                if (i % 2 == 0) {
                    alphaPositions[aIndex] = array.get(i);
                } else {
                    alphas[aIndex] = array.get(i);
                    aIndex++;
                }
            }

            float[] finalPositions = gradientColors.positions;
            if (finalPositions.length == 0) {
                finalPositions = alphaPositions;
            } else if (positionsLength != 0) {
                // Merge the color and alpha stop positions into one sorted array without duplicates.
                int mergedLength = finalPositions.length + positionsLength;
                float[] mergedPositions = new float[mergedLength];
                int duplicates = 0;
                int positionIndex = 0;
                int alphaIndex = 0;
                for (int i = 0; i < mergedLength; i++) {
                    float colorPosition = positionIndex < finalPositions.length ?
                            finalPositions[positionIndex] : Float.NaN;
                    float alphaPosition = alphaIndex < positionsLength ?
                            alphaPositions[alphaIndex] : Float.NaN;
                    if (Float.isNaN(alphaPosition) || colorPosition < alphaPosition) {
                        mergedPositions[i] = colorPosition;
                        positionIndex++;
                    } else if (Float.isNaN(colorPosition) || alphaPosition < colorPosition) {
                        mergedPositions[i] = alphaPosition;
                        alphaIndex++;
                    } else {
                        mergedPositions[i] = colorPosition;
                        positionIndex++;
                        alphaIndex++;
                        duplicates++;
                    }
                }

                if (duplicates == 0) {
                    finalPositions = mergedPositions;
                } else {
                    finalPositions = Arrays.copyOf(mergedPositions, mergedLength - duplicates);
                }
            }

            int[] finalColors = new int[finalPositions.length];
            for (int i = 0; i < finalPositions.length; i++) {
                float position = finalPositions[i];
                int colorIndex = Arrays.binarySearch(gradientColors.positions, position);
                int alphaIndex = Arrays.binarySearch(alphaPositions, position);

                if (colorIndex >= 0 && alphaIndex <= 0) {
                    // It's a gradient color defining both a color and an alpha.
                    int color = gradientColors.colors[colorIndex];
                    float finalAlpha;
                    if (positionsLength < 2 || position <= alphaPositions[0]) {
                        finalAlpha = alphas[0];
                    } else {
                        finalAlpha = 0f;
                        boolean found = false;
                        for (int k = 1; k < positionsLength; k++) {
                            float current = alphaPositions[k];
                            if (current < position && k != positionsLength - 1) {
                                continue;
                            }
                            if (current <= position) {
                                finalAlpha = alphas[k];
                            } else {
                                float previous = alphaPositions[k - 1];
                                finalAlpha = FloatLerp.lerp(
                                        alphas[k - 1], alphas[k], (position - previous) / (current - previous));
                            }
                            found = true;
                            break;
                        }

                        if (!found) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                    }

                    finalColors[i] = Color.argb((int) (finalAlpha * 255),
                            Color.red(color), Color.green(color), Color.blue(color));
                } else {
                    // It's either a gradient color that only has position or an alpha color.
                    if (alphaIndex < 0) {
                        // Not an alpha stop: use the insertion point.
                        alphaIndex = -(alphaIndex + 1);
                    }

                    float alpha = alphas[alphaIndex];
                    if (gradientColors.colors.length < 2 || position == gradientColors.positions[0]) {
                        finalColors[i] = gradientColors.colors[0];
                    } else {
                        boolean found = false;
                        for (int k = 1; k < style; k++) {
                            float current = gradientColors.positions[k];
                            if (current < position && k != style - 1) {
                                continue;
                            }
                            int color;
                            if (k == style - 1 && position >= current) {
                                color = gradientColors.colors[k];
                            } else {
                                float previous = gradientColors.positions[k - 1];
                                color = NullChecks.blend(
                                        (position - previous) / (current - previous),
                                        gradientColors.colors[k - 1],
                                        gradientColors.colors[k]);
                            }
                            finalColors[i] = Color.argb((int) (alpha * 255),
                                    Color.red(color), Color.green(color), Color.blue(color));
                            found = true;
                            break;
                        }

                        if (!found) {
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                    }
                }
            }

            gradientColors = new GradientColors(finalPositions, finalColors);
        }

        return gradientColors;
    }

    public void readMetadata(PhotoshopMetadata metadata, MediaExtras mediaExtras, DataReader reader) throws IOException {
        String line;
        StringBuilder builder = new StringBuilder();

        while (true) {
            builder.setLength(0);

            // Read line by line
            while (true) {
                char ch = (char) reader.readByte();
                if (ch == '\r' || ch == '\n') break;
                builder.append(ch);
            }

            // Stop at the first line that is neither empty nor a comment.
            if (builder.length() != 0 && builder.charAt(0) != '%') {
                return;
            }

            int idx = builder.indexOf(":");
            if (idx != -1) {
                String key = builder.substring(0, idx).trim();
                String value = builder.substring(idx + 1).trim();
                line = key;

                Integer id = (Integer) PhotoshopMetadata.TAG_IDS.get(key);
                if (id != null) {
                    switch (id) {
                        case 8:
                            metadata.put(8, value.trim());
                            String[] split = value.split(" ");
                            if (split.length < 4) {
                                break;
                            }
                            int width;
                            int height;
                            int spp;
                            try {
                                width = Integer.parseInt(split[0]);
                                height = Integer.parseInt(split[1]);
                                spp = Integer.parseInt(split[3]);
                            } catch (NumberFormatException e) {
                                break;
                            }

                            if (!metadata.has(28))
                                metadata.putInt(28, width);

                            if (!metadata.has(29))
                                metadata.putInt(29, height);

                            if (!metadata.has(30))
                                metadata.putInt(30, spp);

                            if (!metadata.has(31)) {
                                int size = 0;
                                if (spp == 1) {
                                    size = 1;
                                } else if (spp == 2 || spp == 3 || spp == 4) {
                                    size = 3;
                                }
                                if (size != 0 && width >= 0 && height >= 0) {
                                    long total = (long) size * width * height;
                                    if (total <= Integer.MAX_VALUE)
                                        metadata.putInt(31, (int) total);
                                }
                            }
                            break;
                        case 36:
                            metadata.put(style, metadata.get(style) + " " + value);
                            break;
                        default:
                            if (PhotoshopMetadata.KNOWN_KEYS.containsKey(id) && !metadata.fields.containsKey(id)) {
                                metadata.put(id, value);
                                style = id;
                            } else {
                                style = 0;
                            }
                            break;
                    }
                    style = id;
                }
            } else {
                line = builder.toString().trim();
            }

            if (line.equals("%BeginPhotoshop")) {
                byte[] xmpBytes = decodeHex(reader);
                if (xmpBytes != null)
                    MetadataParser.parseReader(new ByteReader(xmpBytes, 0), xmpBytes.length, mediaExtras);
            } else if (line.equals("%%BeginICCProfile")) {
                byte[] xmpBytes = decodeHex(reader);
                if (xmpBytes != null)
                    MetadataParser.parseSource(new ByteArraySlice(xmpBytes, 0), mediaExtras);
            } else if (line.equals("%begin_xml_packet")) {
                byte[] xmpEnd = "<?xpacket end=\"w\"?>".getBytes();
                int xmpEndLength = xmpEnd.length;
                int pos = 0;
                ByteArrayOutputStream xmpBuffer = new ByteArrayOutputStream();
                while (pos != xmpEndLength) {
                    byte b = reader.readByte();
                    if (b == xmpEnd[pos]) {
                        pos += 1;
                    } else {
                        pos = 0;
                    }
                    xmpBuffer.write(b);
                }

                String xmpString = new String(xmpBuffer.toByteArray(), TextEncodings.UTF_8);
                XmpDirectory xmpDirectory = new XmpDirectory();
                try {
                    xmpDirectory.setXmpMeta(XmpTreeParser.parse(xmpString, XmpSettings.PARSE_OPTIONS));
                } catch (XmpParseException e) {
                    xmpDirectory.addError("Error processing XMP data: " + e.getMessage());
                }
                if (!xmpDirectory.errors.isEmpty() || !xmpDirectory.values.isEmpty())
                    mediaExtras.addXmpDirectory(xmpDirectory);
            }
        }
    }
}
