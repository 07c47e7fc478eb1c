/*
 * Holds screen-wide state in static fields and a set of small static helpers used across the
 * gallery. The helpers build strings through StringBuilder, map the names of the ItemSet, MediaSet
 * and SortSet constants to 1-based codes and map codes back to names, throw NullPointerException
 * or ClassCastException on given conditions, compute a linear value mapping, and show a string
 * resource as a toast. The name-to-code and code-to-name methods are meant as pairs:
 * sortSetFromName("DATE") returns 3 and sortFieldName(3) returns "DATE". The static fields are
 * shared mutable state: any screen can write them and every other screen reads the same values.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class GalleryUtils {
    /**
     * Name of the screen or bottom tab in front ("AllPicture", "Albums", "AllVideo", "Explore",
     * "Favorite", "Trash", "AlbumPic"...).
     */
    public static String currentTab = "";
    /**
     * Set when media changed, so the other screens reload when they come back.
     */
    public static boolean refreshNeeded;
    /**
     * Tab the search screen starts on: 0 pictures, 1 albums, 2 videos, 3 explore.
     */
    public static int searchTabIndex;

    /**
     * Largest file first (the size sort of MediaFiles, descending).
     */
    public static void sortBySize(ArrayList items) {
        MediaFiles.sortType2Order2(items);
    }

    /**
     * Appends to the caller's builder, so the result keeps whatever sb already held: sb "a", i 5,
     * str "px" gives "a5px", and sb itself now holds that too.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Builds str + i + str2 + i2 + str3, so (3, 4, "(", ",", ")") gives "(3,4)". The builder is
     * returned unfinished so callers can keep appending.
     */
    public static StringBuilder buildIntPair(int i, int i2, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb;
    }

    /**
     * Returns the builder rather than a string, so checkParamNotNull can append the parameter name
     * after the fifth part.
     */
    public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb;
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * StringBuilder.append(Object) writes "null" for a null fragment, so the call does not throw
     * on a null fragment.
     */
    public static String concatWithObject(String str, androidx.fragment.app.Fragment obj, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Boxes both ints and stores them under the two keys. If str equals str2, the second put
     * replaces the first.
     */
    public static void putIntPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws a NullPointerException only when the flag is zero. The exception is passed to
     * NullChecks.trimStackTrace with the NullChecks class name before it is thrown.
     */
    public static void throwIfZero(int i) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException();
            NullChecks.trimStackTrace(nullPointerException, NullChecks.class.getName());
            throw nullPointerException;
        }
    }


    /**
     * Matching is exact and case-sensitive, so "normal" is not found and ends in the
     * IllegalArgumentException. Codes follow the order NORMAL=1 through TRASH=6.
     */
    public static int itemSetFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("NORMAL")) {
            return 1;
        }
        if (name.equals("PRIVACY")) {
            return 2;
        }
        if (name.equals("STAR")) {
            return 3;
        }
        if (name.equals("ADS")) {
            return 4;
        }
        if (name.equals("HEADER")) {
            return 5;
        }
        if (name.equals("TRASH")) {
            return 6;
        }

        String str = "No enum constant com.evnemex.hdgallery.photomanager.imagegallery.resource.ItemSet.".concat(name);
        throw new IllegalArgumentException(str);
    }

    /**
     * This is the inverse of mediaTypeName: "VIDEO" gives 2, and mediaTypeName(2) gives "VIDEO".
     */
    public static int mediaSetFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("PHOTO")) {
            return 1;
        }
        if (name.equals("VIDEO")) {
            return 2;
        }

        String str = "No enum constant com.evnemex.hdgallery.photomanager.imagegallery.resource.MediaSet.".concat(name);
        throw new IllegalArgumentException(str);
    }

    public static int sortSetFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("NAME")) {
            return 1;
        }
        if (name.equals("SIZE")) {
            return 2;
        }
        if (name.equals("DATE")) {
            return 3;
        }
        if (name.equals("DATE_TAKEN")) {
            return 4;
        }

        String str = "No enum constant com.evnemex.hdgallery.photomanager.imagegallery.resource.SortSet.".concat(name);
        throw new IllegalArgumentException(str);
    }

    /**
     * Any code outside 1 to 10 returns the four-character string "null", not a null reference.
     */
    public static String jsonTokenName(int token) {
        String result;
        switch (token) {
            case 1:
                result = "BEGIN_ARRAY";
                break;
            case 2:
                result = "END_ARRAY";
                break;
            case 3:
                result = "BEGIN_OBJECT";
                break;
            case 4:
                result = "END_OBJECT";
                break;
            case 5:
                result = "NAME";
                break;
            case 6:
                result = "STRING";
                break;
            case 7:
                result = "NUMBER";
                break;
            case 8:
                result = "BOOLEAN";
                break;
            case 9:
                result = "NULL";
                break;
            case 10:
                result = "END_DOCUMENT";
                break;
            default:
                result = "null";
        }

        return result;
    }

    public static String mediaTypeName(int type) {
        String result;
        switch (type) {
            case 1:
                result = "PHOTO";
                break;
            case 2:
                result = "VIDEO";
                break;
            default:
                result = "null";
        }

        return result;
    }

    /**
     * As with the other lookups, an unknown code such as 0 or 7 yields the string "null".
     */
    public static String networkTypeName(int type) {
        String result;
        switch (type) {
            case 1:
                result = "NOT_REQUIRED";
                break;
            case 2:
                result = "CONNECTED";
                break;
            case 3:
                result = "UNMETERED";
                break;
            case 4:
                result = "NOT_ROAMING";
                break;
            case 5:
                result = "METERED";
                break;
            case 6:
                result = "TEMPORARILY_UNMETERED";
                break;
            default:
                result = "null";
        }

        return result;
    }

    /**
     * Unlike the other code-to-name lookups, an unknown code such as 0 does not return "null": the
     * statement throw null raises a NullPointerException.
     */
    public static String sortFieldName(int field) {
        String result;
        switch (field) {
            case 1:
                result = "NAME";
                break;
            case 2:
                result = "SIZE";
                break;
            case 3:
                result = "DATE";
                break;
            case 4:
                result = "DATE_TAKEN";
                break;
            default:
                throw null;
        }

        return result;
    }

    /**
     * Applies a linear map: subtract the origin, scale by the factor, then add the offset. For
     * example, value 150, origin 100, factor 0.5 and offset 20 give (50 × 0.5) + 20 = 45.
     */
    public static float mapValue(float value, float X1_biggerPictureWidth, float R_flingDistance, float offsetWidth) {
        return (value - X1_biggerPictureWidth) * R_flingDistance + offsetWidth;
    }

    // Throws a NullPointerException naming the first caller outside NullChecks when the flag is zero.
    public static void checkParamNotNull(int flag, String parameterName) {
        if (0 == flag) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String need_to_find_class_name = NullChecks.class.getName();

            // The first loop skips frames up to the first NullChecks frame. The second loop skips
            // every consecutive NullChecks frame after it, so ste[i] is the frame just after that
            // run.
            int i = 0;
            while (false == ste[i].getClassName().equals(need_to_find_class_name)) {
                i++;
            }
            while (true == ste[i].getClassName().equals(need_to_find_class_name)) {
                i++;
            }
            StackTraceElement u_caller = ste[i];

            // The message reads, for example, "Parameter specified as non-null is null: method
            // com.x.Foo.bar, parameter name".
            StringBuilder SB = concatFive(
                    "Parameter specified as non-null is null: method ",
                    u_caller.getClassName(),
                    ".",
                    u_caller.getMethodName(),
                    ", parameter "
            );

            String msg = SB.append(parameterName).toString();
            java.lang.NullPointerException ret = new java.lang.NullPointerException(msg);

            NullChecks.trimStackTrace(ret, NullChecks.class.getName());
            throw ret;
        }
    }

    public static void showResourceMessage(ImagePager_Act context, int resId, DialogHelper dialogHelper, ImagePager_Act activity, int duration) {
        // The context is used only to resolve the string. The toast goes through the static
        // DialogHelper.showToast with the activity.
        String message = context.getString(resId);
        dialogHelper.getClass();
        DialogHelper.showToast(activity, message, duration);
    }

    /**
     * Like appendIntAndString, this writes into the caller's builder, so sb keeps the added text
     * after the call.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Calling next() advances the caller's iterator by one element. The exception is returned
     * rather than thrown, so the caller decides whether to throw it.
     */
    public static ClassCastException castFailure(Iterator iter) {
        Object o = iter.next();
        o.getClass();
        return new ClassCastException();
    }

    /**
     * The string comes first and the number second: appendIntString(7, "n") gives "n7".
     */
    public static String appendIntString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

}
