/*
 * String helpers for prefix, suffix, region and equality tests with an optional ignore-case flag,
 * plus a literal replace-all and a whitespace-only test. The ignore-case paths go through
 * regionMatchesImpl, which calls String.regionMatches; the case-sensitive paths call the matching
 * String method directly. Every method except equalsIgnoreCase null-checks its receiver through
 * NullChecks first.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Collection;

public abstract class StringExtensionsKt extends StringSearchBase {
    public static boolean endsWith(String str, String str2, boolean z) {
        NullChecks.checkNotNullParameter(str, "<this>");
        NullChecks.checkNotNullParameter(str2, "suffix");
        // The ignore-case path compares the last str2.length() characters. For example,
        // "photo.JPG" against ".jpg" compares from offset 5. A suffix longer than str gives a
        // negative offset, and regionMatches returns false.
        return !z ? str.endsWith(str2) : regionMatchesImpl(str.length() - str2.length(), 0, str2.length(), str, str2, true);
    }

    public static boolean equalsIgnoreCase(String str, String str2) {
        // Two nulls are equal; null against a non-null value is not.
        return str == null ? str2 == null : str.equalsIgnoreCase(str2);
    }

    public static final boolean regionMatchesImpl(int i, int i2, int i3, String str, String str2, boolean z) {
        NullChecks.checkNotNullParameter(str, "<this>");
        NullChecks.checkNotNullParameter(str2, "other");
        return !z ? str.regionMatches(i, str2, i2, i3) : str.regionMatches(z, i, str2, i2, i3);
    }

    public static String replace(String str, String str2, String str3) {
        NullChecks.checkNotNullParameter(str, "<this>");
        // A negative index means no match, and the string comes back unchanged.
        int indexOf = StringIndexUtils.indexOf(str, str2, 0, false);
        if (indexOf < 0) {
            return str;
        }
        int length = str2.length();
        // The search step is at least 1, so an empty pattern still advances after each match.
        int i = length >= 1 ? length : 1;
        // The capacity is sized for a single replacement. It is negative only on int overflow,
        // which is reported as OutOfMemoryError.
        int length2 = (str.length() - length) + str3.length();
        if (length2 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(length2);
        int i2 = 0;
        do {
            // Example: replace("a.b.c", ".", "/") appends "a/", then "b/", then the tail "c",
            // giving "a/b/c".
            sb = sb.append(str, i2, indexOf).append(str3);
            i2 = indexOf + length;
            if (indexOf >= str.length()) {
                break;
            }
            indexOf = StringIndexUtils.indexOf(str, str2, indexOf + i, false);
        } while (indexOf > 0);
        String sb2 = sb.append(str, i2, str.length()).toString();
        NullChecks.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    public static boolean startsWithAt(String str, int i, String str2, boolean z) {
        NullChecks.checkNotNullParameter(str, "<this>");
        // The case-sensitive path uses String.startsWith with offset i; the ignore-case path
        // compares all of str2 at offset i.
        return !z ? str.startsWith(str2, i) : regionMatchesImpl(i, 0, str2.length(), str, str2, z);
    }

    public static boolean startsWith(String str, String str2, boolean z) {
        NullChecks.checkNotNullParameter(str, "<this>");
        NullChecks.checkNotNullParameter(str2, "prefix");
        return !z ? str.startsWith(str2) : regionMatchesImpl(0, 0, str2.length(), str, str2, z);
    }

    public static boolean isBlank(String str) {
        NullChecks.checkNotNullParameter(str, "<this>");
        if (str.length() == 0) {
            return true;
        }
        // Walks indices 0 to length-1 and returns false at the first character that CharClassifier
        // does not call whitespace.
        NumericProgression numericProgression = new NumericRange(0, str.length() - 1, 1);
        if (!(numericProgression instanceof Collection) || !((Collection) numericProgression).isEmpty()) {
            NumericIterator it = numericProgression.iterator();
            while (it.hasNext) {
                if (!CharClassifier.isWhitespace(str.charAt(it.next()))) {
                    return false;
                }
            }
        }
        return true;
    }
}
