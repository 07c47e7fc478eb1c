/*
 * Holds a set of detector settings as a zzbel message whose shared default instance is registered
 * through zzR when the class loads. Each static helper changes one field and ORs its own bit into
 * bitField0, so the mask records which fields were assigned: 4 for result count, 8 for tracking
 * weight, 16 for performance mode, 64 for smoothing and 128 for tracking. zzb maps an integer code
 * to a new instance, a builder over the default, the default itself, or a table-built result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;

public final class DetectorOptions extends zzbel<DetectorOptions, DetectorOptionsBuilder> implements zzbft {
    /**
     * Shared instance handed out by newBuilder and returned by zzb for code 6; it is created
     * before the static block registers it.
     */
    private static final DetectorOptions defaultInstance = new DetectorOptions();

    static {
        zzR(DetectorOptions.class, defaultInstance);
    }

    /**
     * Bit mask of assigned fields; the helpers only OR bits in and none clears one.
     */
    private int bitField0;
    private int detectorMode = -1;
    private float minDetectionScore = 0.3f;
    private int maxResults = 5;
    private float trackingWeight = 0.5f;
    private int performanceMode = 1;
    private boolean enableContours = true;
    private float scale;
    private float smoothingFactor = 0.85f;
    private boolean enableTracking = true;


    public static DetectorOptionsBuilder newBuilder() {
        return ((DetectorOptionsBuilder) defaultInstance.zzB());
    }

    public static void clearSmoothingFactor(final DetectorOptions options) {
        // The bit is marked even though the stored value is zero, so the mask shows this field as
        // assigned at 0.0f.
        options.bitField0 |= 64;

        options.smoothingFactor = 0.0f;
    }

    public static void clearEnableTracking(final DetectorOptions options) {
        options.bitField0 |= 128;

        options.enableTracking = false;
    }

    public static void setMaxResults(final DetectorOptions options, final int value) {
        options.bitField0 |= 4;

        options.maxResults = value;
    }

    public static void setPerformanceFast(final DetectorOptions options) {
        // Stores mode 2 in place of the default 1, then marks bit 16.
        options.performanceMode = 2;
        options.bitField0 |= 16;

    }

    public static void setTrackingWeight(final DetectorOptions options) {
        options.bitField0 |= 8;
        // Takes no value: it always stores 0.2f in place of the 0.5f default.
        options.trackingWeight = 0.2f;
    }


    @Override
    public final Object zzb(final int i, final Object o, final Object o1) {
        Object structInstance = null;
        // The switch works on i minus 1, so code 1 yields the byte 1, code 2 yields null, code 3
        // the zzO result from the empty info string and object table, 4 a fresh instance, 5 a
        // builder over the default, 6 the default itself, and any other code null.
        switch (i - 1) {
            case 0: {
                structInstance = (byte) 1;
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                final Object[] objects = new Object[]{
                        "",
                        "",
                        "", "", "",
                        "",
                        ItemField.verifier,
                        "",
                        "", "",
                        "",
                };
                String info =
                        ""
                ;

                structInstance = zzO(defaultInstance, info, objects);
                break;
            }
            case 3: {
                structInstance = new DetectorOptions();
                break;
            }
            case 4: {
                structInstance = new DetectorOptionsBuilder(defaultInstance);
                break;
            }
            case 5: {
                structInstance = defaultInstance;
            }
        }
        return structInstance;
    }


}
