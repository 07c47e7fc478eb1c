/*
 * Draws one animation layer in one of two modes chosen by layerType: type 1 fills a solid-color
 * rectangle, and type 0 draws a bitmap image asset. The same fields hold different kinds of object
 * per mode, so each method casts them to match its branch. getBounds reports the layer's content
 * size mapped through boundsMatrix. addValueCallback stores animated overrides, and drawLayer
 * reads those overrides on every frame before painting.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class LayerDrawable extends BaseLayer {
    /**
     * A Path for solid layers. For image layers, the ImageAsset resolved by refId, or null when
     * the host has no asset catalog.
     */
    public final Object data;
    /**
     * Holds the LayerModel for solid layers. For image layers it holds the drop-shadow
     * OverlayEffect, or null when there is none.
     */
    public Object layerModel;
    public ValueAnimation colorFilterAnimation;
    /**
     * The animated bitmap for image layers; for solid layers, drawLayer reads its value as an
     * Integer color override.
     */
    public ValueAnimation imageAnimation;
    /**
     * Reused on every draw: an eight-float array of rectangle corners for solid layers, a
     * destination Rect for image layers.
     */
    public final Object dstRect;
    public final Parcelable srcRect;
    public final AlphaPaint paint;
    public final int layerType;

    public LayerDrawable(DrawableHost drawableHost, LayerModel layerModel, int type) {
        super(drawableHost, layerModel);
        this.layerType = type;
        switch (type) {
            case 1:
                this.srcRect = new RectF();
                this.paint = new AlphaPaint();
                this.dstRect = new float[8];
                this.data = new Path();
                this.layerModel = layerModel;
                // Starts fully transparent; drawLayer recomputes the alpha on every frame from
                // color, opacity and parent alpha.
                this.paint.setAlpha(0);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(layerModel.solidColor);
                return;
            default:
                this.paint = new AlphaPaint(3, 0);
                this.srcRect = new Rect();
                this.dstRect = new Rect();
                AssetCatalog assetCatalog = drawableHost.assetCatalog;

                if (assetCatalog == null) {
                    this.data = null;
                } else {
                    Map map = assetCatalog.getImages();
                    String str = layerModel.refId;
                    // getImages must return a HashMap here, otherwise the cast throws
                    // ClassCastException.
                    HashMap hashmap = (HashMap) map;
                    this.data = (ImageAsset) hashmap.get(str);
                }
                // A drop shadow on the layer model wraps this layer in an OverlayEffect, which
                // drawLayer applies to the paint.
                ImageDelegate imageDelegate = this.layer.dropShadow;
                if (imageDelegate != null) {
                    this.layerModel = new OverlayEffect(this, this, imageDelegate);
                    return;
                }
                return;
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        switch (this.layerType) {
            case 0:
                super.getBounds(rectF, matrix, z);

                ImageAsset asset = (ImageAsset) this.data;
                if (asset != null) {
                    float density = ImageUtils.dpScale();

                    // Bounds come from the asset's declared size scaled by ImageUtils.dpScale: a
                    // 100x50 asset at scale 2 gives 0,0,200,100 before boundsMatrix maps it. With
                    // no asset, rectF keeps what super.getBounds set.
                    rectF.set(0, 0, asset.width * density, asset.height * density);
                    this.boundsMatrix.mapRect(rectF);
                    break;
                }
                break;
            default:
                super.getBounds(rectF, matrix, z);

                // Uses srcRect as scratch so that no RectF is allocated per call, then copies the
                // mapped result into rectF.
                RectF rect = (RectF) this.srcRect;
                LayerModel layer = (LayerModel) this.layerModel;
                rect.set(0.0f, 0.0f, (float) layer.solidWidth, (float) layer.solidHeight);

                this.boundsMatrix.mapRect(rect);
                rectF.set(rect);
                break;
        }
    }

    @Override
    public final void addValueCallback(ColorFilter colorFilter, IntentTaskLauncher intentTaskLauncher) {
        switch (this.layerType) {
            case 0:
                super.addValueCallback(colorFilter, intentTaskLauncher);

                // Keys are compared by reference, so only the exact key constants register an
                // animation.
                if (colorFilter == PropertyKeys.COLOR_FILTER) {
                    this.colorFilterAnimation = new ValueAnimation(intentTaskLauncher, null);
                } else if (colorFilter == PropertyKeys.IMAGE_KEY) {
                    this.imageAnimation = new ValueAnimation(intentTaskLauncher, null);
                }
                break;
            default:
                super.addValueCallback(colorFilter, intentTaskLauncher);
                if (colorFilter == PropertyKeys.COLOR_FILTER) {
                    this.colorFilterAnimation = new ValueAnimation(intentTaskLauncher, null);
                } else if ((Object) colorFilter == Integer.valueOf(1)) {
                    this.imageAnimation = new ValueAnimation(intentTaskLauncher, null);
                }
                break;
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i) {
        Bitmap decodedBitmap;
        switch (this.layerType) {
            case 0:
                ValueAnimation valueAnimation = this.imageAnimation;
                DrawableHost drawableHost = this.host;

                ImageAsset asset = (ImageAsset) this.data;
                // An animated bitmap, when present, is used and the lookup is skipped. Otherwise
                // the host's image manager is tried first, then the asset's own bitmap.
                if (valueAnimation != null && (decodedBitmap = (Bitmap) valueAnimation.getValue()) != null) {
                } else {
                    String str = this.layer.refId;
                    ConverterMap converterMap = drawableHost.imageManager;
                    if (converterMap != null) {
                        Drawable.Callback callback = drawableHost.getCallback();
                        Context context = null;

                        if (callback != null && (callback instanceof View)) {
                            context = ((View) callback).getContext();
                        }
                        // The cached manager is dropped when its context no longer matches the
                        // context of the View acting as drawable callback; for an
                        // Application-bound manager, the View side is compared as an application
                        // context. Example: for a manager on the Application and a View in an
                        // Activity of that Application, the manager is kept. With no View
                        // callback, the compared context is null and the manager is rebuilt.
                        Context context3 = (Context) converterMap.context;
                        Context context2 = (context3 instanceof Application && context != null) ? context.getApplicationContext() : context;
                        if (context2 != context3) {
                            drawableHost.imageManager = null;
                        }
                    }
                    if (drawableHost.imageManager == null) {
                        // Rebuilt from the host's callback, its images folder and the catalog's
                        // image map.
                        drawableHost.imageManager = new ConverterMap(drawableHost.getCallback(), drawableHost.imagesFolder, drawableHost.assetCatalog.getImages());
                    }

                    ConverterMap converterMap2 = drawableHost.imageManager;
                    if (converterMap2 != null) {
                        String str2 = (String) converterMap2.imagesFolder;

                        ImageAsset assetAtKey = (ImageAsset) ((Map) converterMap2.assets).get(str);
                        // An unknown refId yields no bitmap from the manager; the fallback below
                        // then uses this layer's own asset.
                        if (assetAtKey != null) {
                            decodedBitmap = assetAtKey.bitmap;
                            // A bitmap cached on the asset by an earlier frame is reused without
                            // decoding.
                            if (decodedBitmap != null) {
                            } else {
                                Context context4 = (Context) converterMap2.context;
                                // Without a context nothing can be loaded, and decodedBitmap stays
                                // null until the fallback.
                                if (context4 != null) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inScaled = true;
                                    options.inDensity = 160;
                                    String str3 = assetAtKey.fileName;

                                    // A fileName that starts with data: and contains base64, after
                                    // its first character is decoded inline; every other name is
                                    // opened from the app's assets.
                                    if (!str3.startsWith("data:") || str3.indexOf("base64,") <= 0) {
                                        InputStream openInputStream;
                                        try {
                                            // The path is the images folder concatenated with the
                                            // file name, with no separator added: folder images/
                                            // and name img_0.png open images/img_0.png. An empty
                                            // folder throws IllegalStateException, which the
                                            // IOException handler does not catch, so it propagates
                                            // out of drawLayer.
                                            if (!TextUtils.isEmpty(str2)) {
                                                AssetManager assets = context4.getAssets();
                                                openInputStream = assets.open(str2 + str3);
                                            } else {
                                                throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                                            }
                                        } catch (IOException e) {
                                            // An asset that cannot be opened is logged, and
                                            // loading falls through to the asset fallback.
                                            Logger.error("Unable to open asset.", e);
                                            openInputStream = null;
                                        }
                                        decodedBitmap = null;
                                        if (openInputStream != null) {
                                            Bitmap streamBitmap = null;
                                            boolean decodeFailed = false;
                                            try {
                                                streamBitmap = BitmapFactory.decodeStream(openInputStream, null, options);
                                            } catch (IllegalArgumentException illegalArgumentException) {
                                                Logger.error("Unable to decode image `" + str + "`.", illegalArgumentException);
                                                decodeFailed = true;
                                            } finally {
                                                try {
                                                    openInputStream.close();
                                                } catch (IOException closeException) {
                                                    Logger.error("Unable to close asset.", closeException);
                                                }
                                            }
                                            if (!decodeFailed) {
                                                if (streamBitmap == null) {
                                                    Logger.warn("Decoded image `" + str + "` is null.");
                                                } else {
                                                    int i3 = assetAtKey.width;
                                                    int i4 = assetAtKey.height;
                                                    // The decoded bitmap is resized to the asset's
                                                    // declared width and height. It is written back into
                                                    // the manager's map under ConverterMap.lock, so
                                                    // later frames take the cached branch.
                                                    decodedBitmap = ImageUtils.resizeBitmap(streamBitmap, i3, i4);
                                                    synchronized (ConverterMap.lock) {
                                                        ((ImageAsset) ((Map) converterMap2.assets).get(str)).bitmap = decodedBitmap;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        byte[] bArr = null;

                                        try {
                                            // Only the text after the first comma is
                                            // Base64-decoded. A malformed payload is logged and
                                            // leaves bArr null, so no bitmap is made.
                                            bArr = Base64.decode(str3.substring(str3.indexOf(',') + 1), 0);
                                        } catch (IllegalArgumentException e2) {
                                            Logger.error("data URL did not have correct base64 format.", e2);
                                        }
                                        if (bArr != null) {
                                            Bitmap byteBitmap = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
                                            int i5 = assetAtKey.width;
                                            int i6 = assetAtKey.height;
                                            decodedBitmap = ImageUtils.resizeBitmap(byteBitmap, i5, i6);
                                            synchronized (ConverterMap.lock) {
                                                ((ImageAsset) ((Map) converterMap2.assets).get(str)).bitmap = decodedBitmap;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            decodedBitmap = null;
                        }
                    } else {
                        decodedBitmap = null;
                    }

                    // Falls back to the bitmap already on this layer's own asset when nothing was
                    // loaded.
                    if (decodedBitmap == null) {
                        if (asset != null) {
                            decodedBitmap = asset.bitmap;
                        }
                    }
                }

            // Drawing needs a live bitmap and this layer's asset. A recycled bitmap draws nothing,
            // and so does a null asset, as when the host has no catalog.
            if (decodedBitmap != null && !decodedBitmap.isRecycled() && asset != null) {
                    float density = ImageUtils.dpScale();
                    AlphaPaint paint = this.paint;
                    // The parent alpha i goes straight onto the paint; the color filter animation,
                    // if set, replaces the paint's filter on each frame.
                    paint.setAlpha(i);
                    ValueAnimation valueAnimation2 = this.colorFilterAnimation;
                    if (valueAnimation2 != null) {
                        paint.setColorFilter((ColorFilter) valueAnimation2.getValue());
                    }

                    // save and restore bracket the concat, so the layer matrix does not leak into
                    // later drawing on the same canvas.
                    canvas.save();
                    canvas.concat(matrix);

                    int width = decodedBitmap.getWidth();
                    int height = decodedBitmap.getHeight();
                    Rect rect = (Rect) this.srcRect;
                    // The source rectangle always covers the whole bitmap.
                    rect.set(0, 0, width, height);

                    Rect rect2 = (Rect) this.dstRect;
                    // The destination is the asset's declared size or the bitmap's own size, each
                    // multiplied by the dp scale. Example: a 50x50 bitmap for a 100x100 asset at
                    // scale 2 lands in 200x200 with keepOriginalBounds, and in 100x100 without it.
                    if (drawableHost.keepOriginalBounds) {
                        rect2.set(0, 0, (int) (asset.width * density), (int) (asset.height * density));
                    } else {
                        rect2.set(0, 0, (int) (decodedBitmap.getWidth() * density), (int) (decodedBitmap.getHeight() * density));
                    }

                    OverlayEffect overlayEffect = (OverlayEffect) this.layerModel;
                    if (overlayEffect != null) {
                        // The drop shadow is applied to the paint with the same matrix and alpha
                        // before the bitmap is drawn.
                        overlayEffect.applyTo(paint, matrix, i);
                    }

                    canvas.drawBitmap(decodedBitmap, rect, rect2, paint);
                    canvas.restore();
                }
                break;
            default:
                LayerModel layer = (LayerModel) this.layerModel;
                int alpha = Color.alpha(layer.solidColor);

                // A color with zero alpha skips drawing entirely, even when an animated color
                // override exists.
                if (alpha != 0) {
                    ValueAnimation valueAnimation3 = this.imageAnimation;
                    Integer valueOf = valueAnimation3 == null ? null : (Integer) valueAnimation3.getValue();
                    AlphaPaint paint2 = this.paint;
                    if (valueOf != null) {
                        paint2.setColor(valueOf);
                    } else {
                        paint2.setColor(layer.solidColor);
                    }


                    OpacityAnimation opacityAnimation = this.transform.opacity;
                    // Opacity is a percentage, and it is 100 when the transform has no opacity
                    // animation.
                    int opacityValue = opacityAnimation == null ? 100 : (Integer) opacityAnimation.getValue();
                    float f = ((float) alpha) / 255.0f;

                    // The final alpha multiplies color alpha, opacity and parent alpha, then
                    // truncates. Color alpha 255, opacity 50 and i 255 give 1.0 * 0.5 * 1.0 * 255
                    // = 127.5, which becomes 127.
                    int i7 = (int) (f * opacityValue / 100.0f * (((float) i) / 255.0f) * 255.0f);
                    paint2.setAlpha(i7);
                    ValueAnimation valueAnimation4 = this.colorFilterAnimation;
                    if (valueAnimation4 != null) {
                        paint2.setColorFilter((ColorFilter) valueAnimation4.getValue());
                    }
                    // When the scaled alpha is zero, the path is skipped, although the paint has
                    // already been updated.
                    if (i7 > 0) {
                        // Corners are stored as x,y pairs in the order top-left, top-right,
                        // bottom-right, bottom-left.
                        float[] fArr = (float[]) this.dstRect;
                        fArr[0] = 0.0f;
                        fArr[1] = 0.0f;
                        float f2 = (float) layer.solidWidth;
                        fArr[2] = f2;
                        fArr[3] = 0.0f;
                        fArr[4] = f2;
                        float f3 = (float) layer.solidHeight;
                        fArr[5] = f3;
                        fArr[6] = 0.0f;
                        fArr[7] = f3;

                        // The corners are mapped through matrix in place, so the path is already
                        // in canvas space and the canvas itself is not transformed. A rotating
                        // matrix therefore yields a rotated quadrilateral.
                        matrix.mapPoints(fArr);

                        Path path = (Path) this.data;
                        // The shared Path is reset on each frame before it is rebuilt from the
                        // mapped corners.
                        path.reset();
                        path.moveTo(fArr[0], fArr[1]);
                        path.lineTo(fArr[2], fArr[3]);
                        path.lineTo(fArr[4], fArr[5]);
                        path.lineTo(fArr[6], fArr[7]);
                        path.lineTo(fArr[0], fArr[1]);
                        path.close();

                        canvas.drawPath(path, paint2);
                    }
                }
                break;
        }
    }
}
