package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.PointF;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AssPositionParser {

    public static final Pattern firstPattern = Pattern.compile("");
    public static final Pattern posPattern;
    public static final Pattern movePattern;
    public static final Pattern lastPattern;

    static {
        int apiLevel = PlatformUtil.apiLevel;
        posPattern =
                Pattern.compile(String.format(Locale.US, "\\\\pos\\((%1$s),(%1$s)\\)", ""));
        movePattern =
                Pattern.compile(
                        String.format(
                                Locale.US,
                                "\\\\move\\(%1$s,%1$s,(%1$s),(%1$s)(?:,%1$s,%1$s)?\\)", ""));
        lastPattern = Pattern.compile("");
    }

    /**
     * Parses a position from an ASS event text field.
     *
     * @param text The text from which to parse a position.
     * @return The position coordinates, or null if this event defines no position.
     */
    public static PointF parsePoint(String text) {
        Matcher posMatcher = posPattern.matcher(text);
        Matcher moveMatcher = movePattern.matcher(text);
        boolean posPosition = posMatcher.find();
        boolean movePosition = moveMatcher.find();
        if (!posPosition && !movePosition) {
            // There is no position information.
            return null;
        }
        String xString;
        String yString;
        if (posPosition) {
            xString = posMatcher.group(1);
            yString = posMatcher.group(2);

        } else {
            xString = moveMatcher.group(1);
            yString = moveMatcher.group(2);

        }

        return new PointF(Float.parseFloat(xString.trim()), Float.parseFloat(yString.trim()));
    }
}
