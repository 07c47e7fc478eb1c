/*
 * Holds app-wide state and small platform helpers: a static application Context set by the Context
 * constructor, a lazily created shared FileInfoDatabase, and eight preset instances with types 1
 * to 8. getDuplicateFilesDb passes appContext to the database, so the Context constructor sets
 * what the database receives. The instance methods wrap MediaCodecList lookups and
 * SystemClock.elapsedRealtime, or return fixed answers for the reflection hooks. A private helper
 * moves a text offset by whole code points.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * `type` picks the branch in createCollection(); the other methods ignore it.
 */
public class ServiceFactory {
    /**
     * Written only by the Context constructor and read when the shared database is first created.
     */
    public static Context appContext;

    /**
     * Created on the first getDuplicateFilesDb call and then returned as the same instance on
     * every later call.
     */
    public static FileInfoDatabase duplicateFilesDb;
    public final int type;

    public static final ServiceFactory variantOne = new ServiceFactory(1);
    public static final ServiceFactory variantTwo = new ServiceFactory(2);
    public static final ServiceFactory variantThree = new ServiceFactory(3);
    public static final ServiceFactory variantFour = new ServiceFactory(4);
    public static final ServiceFactory variantFive = new ServiceFactory(5);
    public static final ServiceFactory variantSix = new ServiceFactory(6);
    public static final ServiceFactory variantSeven = new ServiceFactory(7);
    public static final ServiceFactory variantEight = new ServiceFactory(8);

    public ServiceFactory(int v) {
        this.type = v;
    }

    public ServiceFactory(Context context) {
        // Type 23 falls into the default branch of createCollection, which gives a LinkedHashMap.
        this.type = 23;
        ServiceFactory.appContext = context;
    }


    public static FileInfoDatabase getDuplicateFilesDb() {
        if (duplicateFilesDb == null) {
            duplicateFilesDb = new FileInfoDatabase(
                    ServiceFactory.appContext,
                    "duplicateFilesDb",null,1
                    );
            // The group counts are zeroed only when the database is created, so later calls see
            // them as left by earlier users.
            duplicateFilesDb.photoGroupCount = 0;
            duplicateFilesDb.videoGroupCount = 0;
        }

        return duplicateFilesDb;
    }


	// Moves the offset by the given number of code points (backward if direction < 0),
	// returning -1 when the range is invalid or a surrogate pair is broken.
	private static int findCursorPosition(Editable spanned,int offset,int surrogatePairCount,int direction) {
        int length = spanned.length();
        // A negative count or an offset outside 0..length fails at once.
        if (offset < 0 || length < offset || surrogatePairCount < 0) {
            return -1;
        }
        // True while the first half of a surrogate pair has been passed and its partner must be
        // the next char.
        boolean pendingSurrogate = false;
        while (true) {
            if (surrogatePairCount == 0) {
                return offset;
            } else if (direction < 0) {
                offset--;
                if (offset < 0) {
                    // Running off the start clamps to 0 unless a pair is half-crossed.
                    return pendingSurrogate ? -1 : 0;
                }
                // Backward example: "a" followed by a pair, offset 3, count 1. Index 2 is a low
                // half (pending), index 1 is the high half, so count reaches 0 and the result is
                // 1.
                char charAt = spanned.charAt(offset);
                if (pendingSurrogate) {
                    if (!Character.isHighSurrogate(charAt)) {
                        return -1;
                    }
                    surrogatePairCount--;
                    pendingSurrogate = false;
                } else if (!Character.isSurrogate(charAt)) {
                    surrogatePairCount--;
                } else if (Character.isHighSurrogate(charAt)) {
                    // A lone high surrogate met while moving backward is a broken pair.
                    return -1;
                } else {
                    pendingSurrogate = true;
                }
            } else if (offset >= length) {
                // Running off the end clamps to length unless a pair is half-crossed.
                return pendingSurrogate ? -1 : length;
            } else {
                char charAt = spanned.charAt(offset);
                if (pendingSurrogate) {
                    if (!Character.isLowSurrogate(charAt)) {
                        return -1;
                    }
                    surrogatePairCount--;
                    offset += 1;
                    pendingSurrogate = false;
                } else if (!Character.isSurrogate(charAt)) {
                    surrogatePairCount--;
                    offset += 1;
                } else if (Character.isLowSurrogate(charAt)) {
                    // A lone low surrogate met while moving forward is a broken pair.
                    return -1;
                } else {
                    // The high half is stepped over, but the count drops only once the matching
                    // low half follows.
                    offset += 1;
                    pendingSurrogate = true;
                }
            }
        }
    }

    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }


    public String describeParameter(Method method, int index) {
        // The index is zero-based, so index 0 gives "parameter #1".
        return "parameter #" + (index + 1);
    }

    public Object invokeUnsupported(Method method, Object proxy, Object[] args) throws Throwable {
        throw new AssertionError();
    }

    public boolean shouldSkipMethod(Method method) {
        return false;
    }

    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    public boolean shouldUseFallback() {
        return false;
    }

    public MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    /**
     * True only when codecName equals FEATURE_SecurePlayback and type is "video/avc"; the
     * capabilities argument is not read.
     */
    public boolean supportsSecureAvc(String codecName, String type, MediaCodecInfo.CodecCapabilities capabilities) {
        return MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback.equals(codecName) &&
                "video/avc".equals(type);
    }

    public boolean supportsFeature(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }

    public long identity(long longValue) {
        return longValue;
    }

    public Object createCollection() {
        switch (this.type) {
            default:
                return new LinkedHashMap<String, Object>();
            // None of the presets (1 to 8) or the Context constructor (23) uses type 12, so only
            // instances built with 12 elsewhere get a set.
            case 12:
                return new LinkedHashSet();
        }
    }
}
