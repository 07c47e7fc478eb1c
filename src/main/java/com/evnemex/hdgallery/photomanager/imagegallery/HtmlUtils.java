package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.Html;

import java.util.regex.Pattern;

public abstract class HtmlUtils {
    /**
     * Html.escapeHtml writes newline as "&#10;" and CR as "&#13;". For example "a\r\nb" becomes
     * "a<br>b", one break per line ending.
     */
    public static final Pattern newlinePattern = Pattern.compile("(&#13;)?&#10;");

    public static String escapeWithBreaks(CharSequence charSequence) {
        return newlinePattern.matcher(Html.escapeHtml(charSequence)).replaceAll("<br>");
    }
}
