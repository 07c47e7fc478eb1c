/*
 * Subclasses Glide's RequestOptions so that every option call returns this type, which lets option
 * chains go on to applyRequestOptions and end with a GlideRequestOptions. Each method forwards to
 * the superclass and casts what it returns. The cast holds because the superclass hands back this
 * object, or a clone of it when autoClone is on, and a clone keeps the runtime class. A finished
 * set of options can be merged into a request through apply or applyOptions on
 * GlideImageRequestBuilder.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {


    @CheckResult
    public final RequestOptions clone() {
        // The copy carries its own option values and starts unlocked, so it can be changed even
        // when this object is locked.
        return (GlideRequestOptions) super.clone();
    }


    @CheckResult
    public final RequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }


    @CheckResult
    public final RequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }


    @NonNull
    @CheckResult
    public final RequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        // An optional transformation is skipped for decoded types that have none registered,
        // whereas transform makes such a load fail.
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    public final RequestOptions override(int i, int i2) {
        // Width and height in pixels to decode at, instead of the target's measured size.
        return (GlideRequestOptions) super.override(i, i2);
    }


    @CheckResult
    public final RequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }


    @CheckResult
    public final RequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }


    @CheckResult
    public final RequestOptions error(int i) {
        return (GlideRequestOptions) super.error(i);
    }

    @CheckResult
    public final RequestOptions fallback(int i) {
        return (GlideRequestOptions) super.fallback(i);
    }


    @NonNull
    @CheckResult
    public final <T> RequestOptions optionalTransform(@NonNull Class<T> cls, @NonNull Transformation<T> transformation) {
        return (GlideRequestOptions) super.optionalTransform(cls, transformation);
    }


    @CheckResult
    public final RequestOptions override(int i) {
        // One value for both sides: override(200) behaves like override(200, 200).
        return (GlideRequestOptions) super.override(i);
    }


    @CheckResult
    public final RequestOptions placeholder(int i) {
        return (GlideRequestOptions) super.placeholder(i);
    }


    @CheckResult
    public final RequestOptions transform(@NonNull Transformation<Bitmap>[] transformationArr) {
        // The given transformations are combined and run in array order on bitmap results.
        return (GlideRequestOptions) super.transform(transformationArr);
    }


    @CheckResult
    public final <T> RequestOptions transform(@NonNull Class<T> cls, @NonNull Transformation<T> transformation) {
        // Required form: a load whose resource class has no matching transformation fails.
        return (GlideRequestOptions) super.transform(cls, transformation);
    }


    @NonNull
    @CheckResult
    public final GlideRequestOptions applyRequestOptions(@NonNull RequestOptions requestOptions) {
        // Typed form of apply that takes plain RequestOptions; only options the argument has set
        // overwrite the values here.
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    public final RequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }



    @NonNull
    @CheckResult
    public final RequestOptions autoClone() {
        // After this, every option call returns a modified copy and leaves the original unchanged,
        // so each call's result must be kept.
        return (GlideRequestOptions) super.autoClone();
    }


    @NonNull
    @CheckResult
    public final RequestOptions centerCrop() {
        // Scales to fill the target and crops the overflow; fitCenter fits the whole image inside,
        // and centerInside does the same but never enlarges.
        return (GlideRequestOptions) super.centerCrop();
    }


    @NonNull
    @CheckResult
    public final RequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }


    @NonNull
    @CheckResult
    public final RequestOptions circleCrop() {
        // Crops to the largest centred circle, leaving the area outside it transparent.
        return (GlideRequestOptions) super.circleCrop();
    }


    @NonNull
    @CheckResult
    public final RequestOptions decode(@NonNull Class<?> cls) {
        // Sets the class to decode to, which limits the decoders Glide may use.
        return (GlideRequestOptions) super.decode(cls);
    }



    @NonNull
    @CheckResult
    public final RequestOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, which is needed when pixels must be
        // read or drawn in software.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }



    @NonNull
    @CheckResult
    public final RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }



    @NonNull
    @CheckResult
    public final RequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }



    @NonNull
    @CheckResult
    public final RequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }


    @NonNull
    @CheckResult
    public final RequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }


    @NonNull
    @CheckResult
    public final RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestOptions) super.encodeFormat(compressFormat);
    }


    @NonNull
    @CheckResult
    public final RequestOptions encodeQuality(int i) {
        // Quality, from 0 to 100, for bitmaps that Glide encodes into its disk cache.
        return (GlideRequestOptions) super.encodeQuality(i);
    }


    @NonNull
    @CheckResult
    @SuppressLint({"CheckResult"})
    public final RequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }


    @NonNull
    @CheckResult
    public final RequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }



    @NonNull
    @CheckResult
    public final RequestOptions frame(@IntRange(from = 0) long j) {
        // Frame time in microseconds for decoding a single frame of a video.
        return (GlideRequestOptions) super.frame(j);
    }

    @NonNull
    public final RequestOptions lock() {
        // Locks the options; further changes throw unless autoClone is on, and clone gives an
        // unlocked copy.
        return (GlideRequestOptions) super.lock();
    }


    @NonNull
    @CheckResult
    public final RequestOptions onlyRetrieveFromCache(boolean z) {
        // With true, the load fails instead of fetching when the resource is not already cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(z);
    }


    @NonNull
    @CheckResult
    @SuppressLint({"CheckResult"})
    public final RequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }


    @NonNull
    @CheckResult
    @SuppressLint({"CheckResult"})
    public final RequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }


    @NonNull
    @CheckResult
    public final RequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }


    @NonNull
    @CheckResult
    @SuppressLint({"CheckResult"})
    public final RequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }


    @NonNull
    @CheckResult
    public final RequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }


    @NonNull
    @CheckResult
    public final <T> RequestOptions set(@NonNull Option<T> option, @NonNull T t) {
        return (GlideRequestOptions) super.set(option, t);
    }


    @NonNull
    @CheckResult
    public final RequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }


    @NonNull
    @CheckResult
    public final RequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        // Factor from 0 to 1 applied to the target size: 0.25 on a 400x400 view decodes at
        // 100x100.
        return (GlideRequestOptions) super.sizeMultiplier(f);
    }


    @NonNull
    @CheckResult
    public final RequestOptions skipMemoryCache(boolean z) {
        return (GlideRequestOptions) super.skipMemoryCache(z);
    }


    @CheckResult
    public final RequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }


    @NonNull
    @CheckResult
    public final RequestOptions timeout(@IntRange(from = 0) int i) {
        // Timeout in milliseconds for the fetches that honour it.
        return (GlideRequestOptions) super.timeout(i);
    }


    @NonNull
    @CheckResult
    public final RequestOptions transforms(@NonNull Transformation<Bitmap>[] transformationArr) {
        return (GlideRequestOptions) super.transforms(transformationArr);
    }


    @NonNull
    @CheckResult
    public final RequestOptions useAnimationPool(boolean z) {
        return (GlideRequestOptions) super.useAnimationPool(z);
    }


    @NonNull
    @CheckResult
    public final RequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        // With true, source fetches run on an executor without a fixed thread limit.
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(z);
    }
}
