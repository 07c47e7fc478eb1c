/*
 * Holds a set of flags, numeric limits and nested zzhg, zziy and zzbsq values in a message that
 * extends zzbel. Its static setters each write one field and OR one bit into bitField0_, except
 * the payload, which is tracked through payload_ and payloadCase_. The static block creates a
 * single DEFAULT_INSTANCE and registers it with zzbel.zzR. zzb uses that instance to hand out new
 * instances, builders and itself, and newBuilder reaches a builder through DEFAULT_INSTANCE.zzB().
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbft;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbp;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbsq;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzcy;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzhg;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zziy;

public final class ItemMessage3 extends zzbel implements zzbft {
    private static final ItemMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean cacheEnabled_;
    private zzhg detector_;
    private boolean enabled_;
    private boolean optionalFlag_;
    private boolean optionEnabled_;
    private boolean extraFlag_;
    private float keypointNms_;
    private int maxKeypoints_;
    /**
     * Starts at -1 rather than 0, so an instance never given setMaxSize holds -1.
     */
    private int maxSize_ = -1;
    private zzbp operations_;
    private Object payload_;
    /**
     * Stays 0 until setPayload stores a payload and sets it to 1.
     */
    private int payloadCase_ = 0;
    private zziy recognizer_;
    private float threshold_;
    // 2 = not yet computed
    private byte memoizedIsInitialized_ = 2;

    static {
        ItemMessage3 defaultInstance2 = new ItemMessage3();
        DEFAULT_INSTANCE = defaultInstance2;
        zzbel.zzR(ItemMessage3.class, defaultInstance2);
    }

    /**
     * Each setter ORs in its own bit: recognizer 2, cache 4, detector 8, optionEnabled_ 64,
     * maxSize_ 128, keypointNms_ 512, maxKeypoints_ 1024. For example, setOptions then setMaxSize
     * leaves bitField0_ at 2|128 = 130.
     */
    public static void resetCount(ItemMessage3 message) {
        message.bitField0_ |= 1024;
        message.maxKeypoints_ = 0;
    }

    public static ImageGalleryConfigBuilder newBuilder() {
        return (ImageGalleryConfigBuilder) DEFAULT_INSTANCE.zzB();
    }

    public static void setOptions(ItemMessage3 message, zziy recognizer) {
        // getClass() throws NullPointerException on a null recognizer before anything is written,
        // leaving the message unchanged.
        recognizer.getClass();
        message.recognizer_ = recognizer;
        message.bitField0_ |= 2;
    }

    public static void setCacheEnabled(ItemMessage3 message) {
        message.bitField0_ |= 4;
        message.cacheEnabled_ = true;
    }

    public static void setDetector(ItemMessage3 message, zzhg detector) {
        detector.getClass();
        message.detector_ = detector;
        message.bitField0_ |= 8;
    }

    /**
     * Writes optionEnabled_, not enabled_, under bit 64.
     */
    public static void setEnabled(ItemMessage3 message, boolean enabled) {
        message.bitField0_ |= 64;
        message.optionEnabled_ = enabled;
    }

    public static void setPayload(ItemMessage3 message, zzbsq payload) {
        payload.getClass();
        message.payload_ = payload;
        message.payloadCase_ = 1;
    }

    public static void setMaxSize(ItemMessage3 message, int maxSize) {
        message.bitField0_ |= 128;
        message.maxSize_ = maxSize;
    }

    /**
     * Writes keypointNms_, not threshold_, under bit 512.
     */
    public static void resetThreshold(ItemMessage3 message) {
        message.bitField0_ |= 512;
        message.keypointNms_ = 0.6f;
    }

    @Override
    public final Object zzb(int method, Object arg0, Object arg1) {
        // Indexes from method-1: method 1 returns the memoized flag, method 3 builds the zzO
        // result, 4 a new instance, 5 a builder, 6 the default instance. Any other method, 2
        // included, stores 0 when arg0 is null and 1 otherwise, then returns null.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized_;
            case 2:
                Object[] objArr = {"", "", "", zzbsq.class, "", "", "", "", "", "", "", "", "", "", "", "", zzcy.class};
                return zzbel.zzO(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ItemMessage3();
            case 4:
                return new ImageGalleryConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized_ = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
