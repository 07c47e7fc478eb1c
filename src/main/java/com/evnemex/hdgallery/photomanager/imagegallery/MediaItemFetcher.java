/*
 * Glide's fetcher for one MediaItem: loadData opens the item's file and hands the stream to the
 * callback, and cleanup closes it after Glide is done with it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the file of a MediaItem for Glide; vault files are decrypted by StreamOpener.
 */
public final class MediaItemFetcher implements DataFetcher<InputStream> {
    public MediaItem mediaItem;
    public String cacheSuffix;
    public InputStream stream;

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            stream = new StreamOpener().open(new File(mediaItem.path));
            callback.onDataReady(stream);
        } catch (IOException e) {
            // An IOException from the open is reported to Glide instead of being thrown, and
            // stream is not assigned.
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Null when loadData failed or never ran.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is nothing to stop, because the open finishes within loadData.
     */
    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
