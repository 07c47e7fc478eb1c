/*
 * A Glide DataFetcher that always reports a Bitmap of LOCAL origin for a MediaItem, falling back
 * through several sources until one yields an image. item must be set before loadData runs. cancel
 * only sets a flag that is checked once, at the start of the load, so a load already past that
 * check runs to the end. cleanup has nothing to release.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public final class VideoThumbnailFetcher implements DataFetcher {
    /**
     * When the flag is set before loadData, no lookup happens, but onDataReady is still called
     * with whatever bitmap already holds, null on a fresh fetcher.
     */
    public boolean cancelled;
    /**
     * Carries the result between fallback steps; each step runs only while it is still null.
     */
    public Bitmap bitmap;
    public MediaItem item;

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
        this.cancelled = true;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cleanup() {
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class getDataClass() {
        return Bitmap.class;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        MediaItem mediaItem = this.item;
        try {
            if (!this.cancelled) {
                // Tries the MediaStore thumbnail, then the file itself, then the error image.
                MediaStoreHelper helper = MediaStoreHelper.INSTANCE;
                String id = mediaItem.id;
                helper.getClass();
                Bitmap bitmap = null;
                Bitmap thumbnail = null;
                // A non-numeric id makes Long.parseLong throw, and that is caught here like a
                // MediaStore failure, leaving thumbnail null so the path-based steps run.
                try {
                    thumbnail = MediaStore.Video.Thumbnails.getThumbnail(((GalleryApp) helper.app).getContentResolver(), Long.parseLong(id), 1, null);
                } catch (Exception unused) {
                }
                this.bitmap = thumbnail;
                if (thumbnail == null) {
                    MediaStoreHelper pathHelper = MediaStoreHelper.INSTANCE;
                    String path = mediaItem.path;
                    pathHelper.getClass();
                    this.bitmap = MediaStoreHelper.decodeThumbnail(path);
                }
                if (this.bitmap == null) {
                    MediaStoreHelper videoHelper = MediaStoreHelper.INSTANCE;
                    String videoPath = mediaItem.path;
                    videoHelper.getClass();
                    try {
                        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
                    } catch (Exception unused2) {
                    }
                    this.bitmap = bitmap;
                }
                if (this.bitmap == null) {
                    // The bundled error drawable is the last resort, so a video with no obtainable
                    // frame shows an error image rather than failing the load.
                    this.bitmap = BitmapFactory.decodeResource(GalleryApp.instance.getResources(), R.drawable.bgerror);
                }
            }
        } catch (Exception e) {
            // Exceptions that escape the inner catches, such as a NullPointerException from a null
            // item, are reported as a failed load, and onDataReady is skipped.
            dataCallback.onLoadFailed(e);
            return;
        }
        dataCallback.onDataReady(this.bitmap);
    }
}
