/*
 * Wraps Glide's RequestBuilder so that every chained option call hands back this same type,
 * letting callers mix Glide's options with the with-prefixed aliases in one chain. Each override
 * calls the superclass and casts the result. The casts hold because Glide returns either this
 * builder or a clone of it, and a clone keeps the runtime class. The model, options and listeners
 * live in the inherited builder state, which each call changes in place unless autoClone is set.
 * Callers set the model and options first and pass the builder to into last, as GifPagerFragment
 * does with withLoad and setListener.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Raw generic types are used, so the decoded resource type is fixed only by the Class given to a
 * constructor, not checked by the compiler.
 */
public final class GlideImageRequestBuilder extends RequestBuilder {


    @Override
    public final RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        // Copies the options that requestOptions has set onto this builder; options it leaves
        // unset keep their current values here.
        return (GlideImageRequestBuilder) super.apply(requestOptions);
    }


    @Override
    public final RequestBuilder clone() {
        // Returns a separate builder with its own copy of the options, so changes to the copy do
        // not reach this one.
        return (GlideImageRequestBuilder) super.clone();
    }


    @Override
    public final BaseRequestOptions error(Drawable drawable) {
        return (GlideImageRequestBuilder) super.error(drawable);
    }


    @Override
    public final BaseRequestOptions fallback(Drawable drawable) {
        return (GlideImageRequestBuilder) super.fallback(drawable);
    }


    @NonNull
    public final GlideImageRequestBuilder setListener(RequestListener requestListener) {
        return (GlideImageRequestBuilder) super.listener(requestListener);
    }


    @NonNull
    public final GlideImageRequestBuilder appendListener(RequestListener requestListener) {
        return (GlideImageRequestBuilder) super.addListener(requestListener);
    }


    /**
     * Same merge as apply, but typed to return this class so the chain can continue with the
     * aliases.
     */
    public final GlideImageRequestBuilder applyOptions(BaseRequestOptions requestOptions) {
        return (GlideImageRequestBuilder) super.apply(requestOptions);
    }


    /**
     * Glide chooses how to fetch from the model's runtime type, so both a String path and a File
     * built from it come through here.
     */
    public final RequestBuilder load(Object obj) {
        return (GlideImageRequestBuilder) super.load(obj);
    }

    public final BaseRequestOptions optionalTransform(Transformation transformation) {
        return (GlideImageRequestBuilder) super.optionalTransform(transformation);
    }



    /**
     * Fixes the decode size in pixels instead of taking it from the target view's measured size.
     */
    public final BaseRequestOptions override(int i, int i2) {
        return (GlideImageRequestBuilder) super.override(i, i2);
    }


    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideImageRequestBuilder) super.placeholder(drawable);
    }


    /**
     * The thumbnail request runs alongside the main one, and its image is shown until the full
     * image arrives.
     */
    @NonNull
    public final RequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return (GlideImageRequestBuilder) super.thumbnail(requestBuilder);
    }


    public final BaseRequestOptions transform(Transformation transformation) {
        return (GlideImageRequestBuilder) super.transform(transformation);
    }


    public final BaseRequestOptions optionalTransform(Class cls, Transformation transformation) {
        return (GlideImageRequestBuilder) super.optionalTransform(cls, transformation);
    }


    /**
     * Uses the one value for both sides, so override(300) behaves like override(300, 300).
     */
    public final BaseRequestOptions override(int i) {
        return (GlideImageRequestBuilder) super.override(i);
    }


    public final BaseRequestOptions placeholder(int i) {
        return (GlideImageRequestBuilder) super.placeholder(i);
    }


    /**
     * The given transformations are combined and run in array order on the decoded bitmap.
     */
    public final BaseRequestOptions transform(Transformation[] transformationArr) {
        return (GlideImageRequestBuilder) super.transform(transformationArr);
    }


    public final BaseRequestOptions error(int i) {
        return (GlideImageRequestBuilder) super.error(i);
    }


    public final BaseRequestOptions fallback(int i) {
        return (GlideImageRequestBuilder) super.fallback(i);
    }


    public final BaseRequestOptions transform(Class cls, Transformation transformation) {
        return (GlideImageRequestBuilder) super.transform(cls, transformation);
    }


    @NonNull
    public final RequestBuilder thumbnail(RequestBuilder[] requestBuilderArr) {
        return (GlideImageRequestBuilder) super.thumbnail(requestBuilderArr);
    }


    /**
     * The second request is started only when this one fails, and its result is shown in place of
     * the failed image.
     */
    @NonNull
    public final RequestBuilder error(RequestBuilder requestBuilder) {
        return (GlideImageRequestBuilder) super.error(requestBuilder);
    }


    @NonNull
    public final RequestBuilder error(Object obj) {
        return (GlideImageRequestBuilder) super.error(obj);
    }


    public final RequestBuilder load(Bitmap bitmap) {
        return (GlideImageRequestBuilder) super.load(bitmap);
    }


    public final RequestBuilder load(Drawable drawable) {
        return (GlideImageRequestBuilder) super.load(drawable);
    }


    public final RequestBuilder load(String str) {
        return (GlideImageRequestBuilder) super.load(str);
    }


    public final RequestBuilder load(Uri uri) {
        return (GlideImageRequestBuilder) super.load(uri);
    }


    public final RequestBuilder load(File file) {
        return (GlideImageRequestBuilder) super.load(file);
    }



    public final RequestBuilder load(Integer num) {
        return (GlideImageRequestBuilder) super.load(num);
    }



    public final RequestBuilder load(URL url) {
        return (GlideImageRequestBuilder) super.load(url);
    }

    public final RequestBuilder load(byte[] bArr) {
        return (GlideImageRequestBuilder) super.load(bArr);
    }



    public final RequestBuilder listener(RequestListener requestListener) {
        return (GlideImageRequestBuilder) super.listener(requestListener);
    }


    @NonNull
    public final RequestBuilder thumbnail(List list) {
        return (GlideImageRequestBuilder) super.thumbnail(list);
    }

    @NonNull
    public final RequestBuilder thumbnail(float f) {
        // Loads the same model at a fraction of the target size as a preview; withThumbnailScale
        // passes 0.4.
        return (GlideImageRequestBuilder) super.thumbnail(f);
    }

    @NonNull
    public final GlideImageRequestBuilder withCenterCrop() {
        return (GlideImageRequestBuilder) super.centerCrop();
    }

    /**
     * Builds a request for another resource class that starts from an existing builder's model and
     * options; getDownloadOnlyRequest uses it with File.class.
     */
    public GlideImageRequestBuilder(Class cls, RequestBuilder requestBuilder) {
        super(cls, requestBuilder);
    }


    /**
     * Main constructor taking the Glide instance, the owning RequestManager, the class results are
     * decoded to, and a context.
     */
    public GlideImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }


    /**
     * Typed alias of clone, so the copy can be chained with this class's own methods.
     */
    public final GlideImageRequestBuilder duplicate() {
        return (GlideImageRequestBuilder) super.clone();
    }

    public final GlideImageRequestBuilder withDontAnimate() {
        return (GlideImageRequestBuilder) super.dontAnimate();
    }


    public final GlideImageRequestBuilder withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideImageRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final GlideImageRequestBuilder withErrorResource(int i) {
        return (GlideImageRequestBuilder) super.error(i);
    }

    public final GlideImageRequestBuilder withFitCenter() {
        return (GlideImageRequestBuilder) super.fitCenter();
    }

    /**
     * Typed alias of load(Object), which GifPagerFragment uses to pass its File or String path.
     */
    public final GlideImageRequestBuilder withLoad(Object obj) {
        return (GlideImageRequestBuilder) super.load(obj);
    }

    /**
     * SIZE_ORIGINAL on both sides makes Glide decode at the source's own dimensions rather than
     * the view's, so a 4000x3000 picture is decoded at full size.
     */
    public final GlideImageRequestBuilder withOriginalSize() {
        return (GlideImageRequestBuilder) super.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }


    /**
     * The key becomes part of the cache key, so changing it makes Glide miss entries cached under
     * the old key.
     */
    public final GlideImageRequestBuilder withSignature(Key key) {
        return (GlideImageRequestBuilder) super.signature(key);
    }


    public final GlideImageRequestBuilder withPlaceholderResource(int i) {
        return (GlideImageRequestBuilder) super.placeholder(i);
    }

    /**
     * Passing true keeps the result out of the memory cache; disk caching still follows the disk
     * cache strategy.
     */
    public final GlideImageRequestBuilder withSkipMemoryCache(boolean z) {
        return (GlideImageRequestBuilder) super.skipMemoryCache(z);
    }

    /**
     * The given builder becomes the preview request, shown until this request finishes.
     */
    public final GlideImageRequestBuilder withThumbnail(GlideImageRequestBuilder fastSmooth) {
        return (GlideImageRequestBuilder) super.thumbnail(fastSmooth);
    }

    public final GlideImageRequestBuilder withTransition(DrawableTransitionOptions drawableTransitionOptions) {
        return (GlideImageRequestBuilder) super.transition(drawableTransitionOptions);
    }


    /**
     * The preview is decoded at 0.4 of the target size: a 500x400 view gets a 200x160 preview.
     */
    public final GlideImageRequestBuilder withThumbnailScale() {
        return (GlideImageRequestBuilder) super.thumbnail(0.4f);
    }

    @NonNull
    public final RequestBuilder addListener(RequestListener requestListener) {
        return (GlideImageRequestBuilder) super.addListener(requestListener);
    }


    @NonNull
    public final RequestBuilder getDownloadOnlyRequest() {
        // Makes a File-typed builder from this one's model and options, then applies the inherited
        // download-only options, so the request delivers a file rather than a decoded image.
        return (GlideImageRequestBuilder) new GlideImageRequestBuilder(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }


    @CheckResult
    public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return (GlideImageRequestBuilder) super.useUnlimitedSourceGeneratorsPool(z);
    }


    @CheckResult
    public final BaseRequestOptions autoClone() {
        // Once this is set, each later option call works on a copy and returns it, so the result
        // of every call must be kept.
        return (GlideImageRequestBuilder) super.autoClone();
    }

    @CheckResult
    public final BaseRequestOptions centerCrop() {
        return (GlideImageRequestBuilder) super.centerCrop();
    }

    @CheckResult
    public final BaseRequestOptions centerInside() {
        return (GlideImageRequestBuilder) super.centerInside();
    }

    @CheckResult
    public final BaseRequestOptions circleCrop() {
        return (GlideImageRequestBuilder) super.circleCrop();
    }

    @CheckResult
    public final BaseRequestOptions decode(@NonNull Class cls) {
        return (GlideImageRequestBuilder) super.decode(cls);
    }

    @CheckResult
    public final BaseRequestOptions disallowHardwareConfig() {
        return (GlideImageRequestBuilder) super.disallowHardwareConfig();
    }

    /**
     * Chooses what Glide writes to and reads from its disk cache for this request.
     */
    @CheckResult
    public final BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideImageRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public final BaseRequestOptions dontAnimate() {
        return (GlideImageRequestBuilder) super.dontAnimate();
    }

    @CheckResult
    public final BaseRequestOptions dontTransform() {
        return (GlideImageRequestBuilder) super.dontTransform();
    }

    @CheckResult
    public final BaseRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        // Decides how the source is scaled down toward the requested size while decoding.
        return (GlideImageRequestBuilder) super.downsample(downsampleStrategy);
    }

    @CheckResult
    public final BaseRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideImageRequestBuilder) super.encodeFormat(compressFormat);
    }

    @CheckResult
    public final BaseRequestOptions encodeQuality(int i) {
        // Compression quality, from 0 to 100, for bitmaps that Glide encodes into its disk cache.
        return (GlideImageRequestBuilder) super.encodeQuality(i);
    }

    @CheckResult
    @SuppressLint({"CheckResult"})
    public final BaseRequestOptions fitCenter() {
        return (GlideImageRequestBuilder) super.fitCenter();
    }

    @CheckResult
    public final BaseRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (GlideImageRequestBuilder) super.format(decodeFormat);
    }

    @CheckResult
    public final BaseRequestOptions frame(@IntRange(from = 0) long j) {
        // Frame time in microseconds, used when the model is a video and one frame is decoded from
        // it.
        return (GlideImageRequestBuilder) super.frame(j);
    }

    @NonNull
    public final BaseRequestOptions lock() {
        // Freezes the options; later changes throw unless autoClone is set, in which case they go
        // to copies instead.
        return (GlideImageRequestBuilder) super.lock();
    }

    @CheckResult
    public final BaseRequestOptions onlyRetrieveFromCache(boolean z) {
        // With true, the request fails rather than fetching when the result is not already cached.
        return (GlideImageRequestBuilder) super.onlyRetrieveFromCache(z);
    }

    @CheckResult
    @SuppressLint({"CheckResult"})
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideImageRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @SuppressLint({"CheckResult"})
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideImageRequestBuilder) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions optionalCircleCrop() {
        return (GlideImageRequestBuilder) super.optionalCircleCrop();
    }

    @CheckResult
    @SuppressLint({"CheckResult"})
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideImageRequestBuilder) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions priority(@NonNull Priority priority) {
        return (GlideImageRequestBuilder) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions set(@NonNull Option option, @NonNull Object t) {
        return (GlideImageRequestBuilder) super.set(option, t);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions signature(@NonNull Key key) {
        return (GlideImageRequestBuilder) super.signature(key);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        // Scales the target size by a factor from 0 to 1: 0.5 on a 200x200 view decodes at
        // 100x100.
        return (GlideImageRequestBuilder) super.sizeMultiplier(f);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions skipMemoryCache(boolean z) {
        return (GlideImageRequestBuilder) super.skipMemoryCache(z);
    }

    @CheckResult
    public final BaseRequestOptions theme(@Nullable Resources.Theme theme) {
        return (GlideImageRequestBuilder) super.theme(theme);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions timeout(@IntRange(from = 0) int i) {
        // Timeout in milliseconds for the fetches that use it, such as network loads.
        return (GlideImageRequestBuilder) super.timeout(i);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions transforms(@NonNull Transformation[] transformationArr) {
        return (GlideImageRequestBuilder) super.transforms(transformationArr);
    }

    @NonNull
    public final RequestBuilder transition(@NonNull TransitionOptions transitionOptions) {
        // Sets the animation played when the loaded image replaces what the target was showing.
        return (GlideImageRequestBuilder) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    public final BaseRequestOptions useAnimationPool(boolean z) {
        // With true, the load runs on Glide's executor for animated resources instead of the usual
        // source executor.
        return (GlideImageRequestBuilder) super.useAnimationPool(z);
    }
}
