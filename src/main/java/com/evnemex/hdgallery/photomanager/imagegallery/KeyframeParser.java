/*
 * Reads an animated property's keyframes from a JSON token stream, using only the value under key
 * "k", then links neighbouring keyframes through fillEndFrames. SingleKeyframeParser builds each
 * keyframe and gets true only for elements read one by one from an array.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public abstract class KeyframeParser {
    public static final MediaRepository keyOptions = MediaRepository.of("k");

    public static ArrayList parse(JsonTokenReader reader, Composition composition, float f, ValueParser valueParser, boolean isDp) {
        ArrayList keyframes = new ArrayList();
        // For token kind 6, a warning goes to the composition and the empty list is returned with
        // the value left unread.
        if (reader.peek() == 6) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(keyOptions) != 0) {
                reader.skipValue();
            } else if (reader.peek() == 1) {
                reader.beginArray();
                // If the array's first token is kind 7, the whole array is parsed as one keyframe;
                // otherwise each element becomes its own keyframe.
                if (reader.peek() == 7) {
                    keyframes.add(SingleKeyframeParser.parse(reader, composition, f, valueParser, false, isDp));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(SingleKeyframeParser.parse(reader, composition, f, valueParser, true, isDp));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(SingleKeyframeParser.parse(reader, composition, f, valueParser, false, isDp));
            }
        }
        reader.endObject();
        fillEndFrames(keyframes);
        return keyframes;
    }

    /**
     * Each keyframe ends where the next one starts; a missing end value is taken from the next
     * keyframe's start value, and a trailing keyframe without both values is dropped.
     */
    public static void fillEndFrames(ArrayList keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            // End of k0 == start of k1.
            Item keyframe = (Item) keyframes.get(i);
            Item nextKeyframe = (Item) keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            // Example: keyframes starting at 0, 10 and 20 get end frames 10 and 20; a missing end
            // value on the first is copied from the second's start value.
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathItem) {
                    ((PathItem) keyframe).createPath();
                }
            }
        }
        Item lastKeyframe = (Item) keyframes.get(size - 1);
        // A lone keyframe is kept even when incomplete, because removal needs more than one entry.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
