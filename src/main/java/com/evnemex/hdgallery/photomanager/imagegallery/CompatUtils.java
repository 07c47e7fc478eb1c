/*
 * Static helpers that share no state and can be called in any order. They build strings, fill
 * HashMaps, and log Firebase Analytics events with empty parameters. They map Android View
 * visibility to internal codes 2 (visible), 4 (invisible) and 3 (gone), with code 1 detaching the
 * view. They also read an IObjectWrapper from a Parcel and convert sort names ASC and DESC to and
 * from 1 and 2.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class CompatUtils {
    public static String appendLong (String str, long number) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(number);
        return sb.toString();
    }

    public static String concatFive(String str1, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb.toString();
    }


    public static String concatFour(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }

    /**
     * Color.rgb packs the three 0 to 255 channels into an opaque ARGB int; for example 255, 0, 0
     * stores 0xFFFF0000.
     */
    public static void putColor(int a, int b, int c, HashMap hashMap, String key) {
        hashMap.put(key, Color.rgb(a, b, c));
    }

    public static void logEvent(FirebaseAnalytics client, String tag) {
        client.logEvent(tag, new Bundle());
    }

    /**
     * Looks up the FirebaseAnalytics instance for the context on every call, then logs through the
     * client overload.
     */
    public static void logEvent(Context context, String tag) {
        logEvent(FirebaseAnalytics.getInstance(context), tag);
    }


    public static void putTwoInts(int value1, HashMap hashMap, String key1, int value2, String key2) {
        hashMap.put(key1, value1);
        hashMap.put(key2, value2);
    }

    /**
     * Any constant other than VISIBLE, INVISIBLE or GONE throws, so callers must pass a real View
     * visibility.
     */
    public static int toInternalVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            case View.GONE:
                return 3;
            default:
                throw new IllegalArgumentException("Unknown visibility " + visibility);
        }
    }


    /**
     * A view whose alpha is 0 but whose visibility is INVISIBLE or GONE keeps its own code, 4 or
     * 3.
     */
    public static int getEffectiveVisibility(View view) {
        // Fully transparent but visible views count as invisible.
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return toInternalVisibility(view.getVisibility());
    }

    public static void applyVisibility(View view,
                                 int visibility) {
        // Codes are shifted down by one, so code 1 is case 0 and removes the view from its parent.
        // Code 2 sets VISIBLE, 3 sets GONE and 4 sets INVISIBLE, which matches
        // toInternalVisibility. Any other code does nothing.
        switch (visibility - 1) {
            case 0:
                final ViewGroup container = (ViewGroup) view.getParent();
                // A view with no parent is left where it is.
                if (container != null) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        view.toString();
                        container.toString();
                    }
                    container.removeView(view);
                }
                break;
            case 1:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Objects.toString(view);
                }
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Objects.toString(view);
                }
                view.setVisibility(View.GONE);
                break;
            case 3:
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Objects.toString(view);
                }
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Only states 3, 4 and 6 count as active; 5 and every other value do not.
     */
    public static final boolean isActiveState(int state) {
        return (state == 3 || state == 4 || state == 6);
    }

    public static IObjectWrapper readWrapper(Parcel paramParcel) {
        IBinder strongBinder = paramParcel.readStrongBinder();
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(strongBinder);
        // The parcel is recycled right after the binder is read, so the caller must not touch it
        // afterwards.
        paramParcel.recycle();
        return asInterface;
    }

    /**
     * Adds the string's hashCode to the seed before multiplying, and int overflow wraps; for
     * example, seed 1, multiplier 31 and "a" (hash 97) give 98 * 31 = 3038.
     */
    public static int hashCombine(int seed, int multiplier, String hash) {
        return (seed + hash.hashCode()) * multiplier;
    }

    public static String sortTypeName(int i) {
        if (i == 1) {
            return "ASC";
        } else if (i == 2) {
            return "DESC";
        } else {
            // Throwing null raises a NullPointerException for any code other than 1 or 2.
            throw null;
        }
    }

    /**
     * Inverse of sortTypeName with an exact, case-sensitive match; null throws
     * NullPointerException and any other name throws IllegalArgumentException.
     */
    public static int sortTypeFromName(String params) {
        if (params == null) {
            throw new NullPointerException("Name is null");
        } else if (params.equals("ASC")) {
            return 1;
        } else if (params.equals("DESC")) {
            return 2;
        } else {
            throw new IllegalArgumentException("No enum constant com.evnemex.hdgallery.photomanager.imagegallery.resource.SortType.".concat(params));
        }
    }
}
