/*
 * Glide fetcher that finds a video thumbnail by trying sources in order: ThumbnailUtils on the
 * file path, then AlbumRepository.extractVideoFrame, then the MediaStore thumbnail for the item's
 * id, and finally the bundled bgerror drawable. Each source runs only when the previous ones left
 * the bitmap null. The cancel flag is read once, before any source is tried.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public final class VideoThumbnailFetcher2
implements DataFetcher<Bitmap> {
    public boolean cancelled;
    public Bitmap bitmap;
    public MediaPreview mediaItem;

    public void cancel() {
        this.cancelled = true;
    }

    public void cleanup() {
    }

    public Class getDataClass() {
        return Bitmap.class;
    }

    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        MediaPreview mediaItem2 = this.mediaItem;
        try {
            if (!this.cancelled) {
                String string = mediaItem2.path;
                Bitmap bitmap = null;
                Bitmap bitmap2 = null;
                try {
                    bitmap2 = ThumbnailUtils.createVideoThumbnail(string, 2);
                } catch (Exception exception) {
                    // no thumbnail from the file; try the next source
                }
                this.bitmap = bitmap2;
                if (bitmap2 == null) {
                    this.bitmap = AlbumRepository.extractVideoFrame(mediaItem2.path);
                }
                if (this.bitmap == null) {
                    AlbumRepository albumRepository = AlbumRepository.secondaryInstance;
                    String id = mediaItem2.id;
                    try {
                        // A non-numeric id, a target that is not a GalleryApp, or a null
                        // secondaryInstance each throws inside this try, and the load falls
                        // through to the error image.
                        bitmap = MediaStore.Video.Thumbnails.getThumbnail(((GalleryApp) albumRepository.target).getContentResolver(), Long.parseLong(id), 1, null);
                    } catch (Exception exception) {
                        // no thumbnail from the media store; fall back to the error image
                    }
                    this.bitmap = bitmap;
                }
                if (this.bitmap == null) {
                    this.bitmap = BitmapFactory.decodeResource(GalleryApp.instance.getResources(), R.drawable.bgerror);
                }
            }
        }
        catch (Exception exception) {
            // Failures outside the inner tries, such as a null mediaItem, end here. The return
            // keeps onDataReady from also being called.
            dataCallback.onLoadFailed(exception);
            return;
        }
        // This is also reached after cancellation, and then hands over whatever bitmap the field
        // already holds.
        dataCallback.onDataReady(this.bitmap);
    }
}
