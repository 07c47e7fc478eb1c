/*
 * Glide RequestManager whose builders are created by the as() override as GlideImageRequestBuilder
 * instances. The overridden methods delegate to the base class and only narrow the returned type
 * by a cast. The extra asXxxRequest and loadXxx methods expose that narrowed type so callers need
 * no cast of their own. setRequestOptions makes sure the stored options are a GlideRequestOptions,
 * wrapping any plain RequestOptions first.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public final class  ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide paramGlide, Lifecycle paramLifecycle, RequestManagerTreeNode paramRequestManagerTreeNode, Context paramContext) {
        super(paramGlide, paramLifecycle, paramRequestManagerTreeNode, paramContext);
    }

    @NonNull
    @Override
    public final RequestBuilder asFile() {
        // The cast succeeds because the base asFile builds its request through as(File.class) and
        // applies options on that same builder.
        return (GlideImageRequestBuilder) super.asFile();
    }

    @NonNull
    @Override
    public final <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Typed builders are created here and bound to this manager's Glide instance and context;
        // the base asBitmap, asDrawable, asGif, asFile and download paths reach this method, which
        // is what lets their results be cast.
        return new GlideImageRequestBuilder(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public final RequestBuilder asBitmap() {
        return (GlideImageRequestBuilder) super.asBitmap();
    }

    @NonNull
    @Override
    public final RequestBuilder asDrawable() {
        return (GlideImageRequestBuilder) super.asDrawable();
    }

    @NonNull
    @Override
    public final RequestBuilder asGif() {
        return (GlideImageRequestBuilder) super.asGif();
    }

    /**
     * Unlike asBitmap, this is declared to return GlideImageRequestBuilder, so callers can chain
     * its own options without casting.
     */
    @NonNull
    public final GlideImageRequestBuilder asBitmapRequest() {
        return (GlideImageRequestBuilder) super.asBitmap();
    }

    @NonNull
    public final GlideImageRequestBuilder asDrawableRequest() {
        return (GlideImageRequestBuilder) super.asDrawable();
    }

    @NonNull
    public final GlideImageRequestBuilder asGifRequest() {
        return (GlideImageRequestBuilder) super.asGif();
    }

    @NonNull
    @Override
    public final synchronized RequestManager clearOnStop() {
        // The base method returns this manager, so the cast only narrows the type back to
        // ImageRequestManager for chaining.
        return (ImageRequestManager) super.clearOnStop();
    }

    @NonNull
    @Override
    public final RequestBuilder download(Object paramObject) {
        return (GlideImageRequestBuilder) super.download(paramObject);
    }

    @NonNull
    @Override
    public final RequestBuilder downloadOnly() {
        return (GlideImageRequestBuilder) super.downloadOnly();
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Bitmap paramBitmap) {
        // Each load overload starts from asDrawable in the base class, so the returned builder
        // targets Drawable, and the cast again relies on as() having built it.
        return (GlideImageRequestBuilder) super.load(paramBitmap);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Drawable paramDrawable) {
        return (GlideImageRequestBuilder) super.load(paramDrawable);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable String paramString) {
        return (GlideImageRequestBuilder) super.load(paramString);
    }

    /**
     * loadObject and loadString repeat the load overloads but are declared to return
     * GlideImageRequestBuilder, sparing callers the cast.
     */
    @NonNull
    public final GlideImageRequestBuilder loadObject(Object paramObject) {
        return (GlideImageRequestBuilder) super.load(paramObject);
    }

    @NonNull
    public final GlideImageRequestBuilder loadString(String paramString) {
        return (GlideImageRequestBuilder) super.load(paramString);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Uri paramUri) {
        return (GlideImageRequestBuilder) super.load(paramUri);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable File paramFile) {
        return (GlideImageRequestBuilder) super.load(paramFile);
    }

    @NonNull
    public final GlideImageRequestBuilder loadFile(@Nullable File paramFile) {
        return (GlideImageRequestBuilder) super.load(paramFile);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Integer paramInteger) {
        return (GlideImageRequestBuilder) super.load(paramInteger);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable URL paramURL) {
        return (GlideImageRequestBuilder) super.load(paramURL);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable byte[] paramArrayOfbyte) {
        return (GlideImageRequestBuilder) super.load(paramArrayOfbyte);
    }

    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Object paramObject) {
        return (GlideImageRequestBuilder) super.load(paramObject);
    }

    @Override
    public final void setRequestOptions(@NonNull RequestOptions paramRequestOptions) {
        // Options that already are GlideRequestOptions are stored as given; any other
        // RequestOptions are first applied onto a new GlideRequestOptions, so the stored options
        // always have that subtype.
        if (paramRequestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(paramRequestOptions);
            return;
        }
        super.setRequestOptions((new GlideRequestOptions()).applyRequestOptions(paramRequestOptions));
    }

    @NonNull
    @Override
    public final synchronized RequestManager setDefaultRequestOptions(@NonNull RequestOptions paramRequestOptions) {
        // The base method stores the options through setRequestOptions above, so these defaults
        // get the same wrapping.
        return (ImageRequestManager) super.setDefaultRequestOptions(paramRequestOptions);
    }

    @NonNull
    @Override
    public final synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull RequestOptions paramRequestOptions) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(paramRequestOptions);
    }

    @NonNull
    @Override
    public final RequestManager addDefaultRequestListener(RequestListener<Object> paramRequestListener) {
        return (ImageRequestManager) super.addDefaultRequestListener(paramRequestListener);
    }
}
