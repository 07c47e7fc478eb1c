package com.evnemex.hdgallery.photomanager.imagegallery;

import android.webkit.MimeTypeMap;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Builds the MediaModel of a file kept in a vault album. Its id is the file path, its album id the
 * folder path, its name the original name from the .info side file.
 */
public final class ItemModelFactory {
    private ItemModelFactory() {
    }

    /**
     * The mime type guessed from the file name only (the content is encrypted), or null.
     */
    public static String guessMimeType(String name) {
        String mime = URLConnection.guessContentTypeFromName(name);
        if (mime == null) {
            String ext = AlbumPaths.getExtension(name);
            if (ext.length() > 1) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase());
            }
        }
        return mime;
    }

    public static boolean isMedia(String name) {
        String mime = guessMimeType(name);
        return mime != null && (mime.startsWith("image") || mime.startsWith("video"));
    }

    public static MediaModel create(File file) {
        MediaModel media = new MediaModel();
        String path = file.getAbsolutePath();
        media.setId(path);
        media.setPath(path);
        media.setName(AlbumPaths.getOriginalName(file));
        media.setItemType(ItemType.PRIVACY);
        File parent = file.getParentFile();
        media.setIdAlbum(parent != null ? parent.getAbsolutePath() : null);
        media.setSize(file.length());
        media.setDateModified(file.lastModified() / 1000);
        String mime = guessMimeType(file.getName());
        media.setMimeType(mime);
        if (mime != null && mime.startsWith("video")) {
            media.setMediaType(MediaType2.VIDEO);
            media.setDuration(readDuration(file));
        } else {
            media.setMediaType(MediaType2.PHOTO);
        }
        return media;
    }

    /**
     * The video length in ms kept in plain text in the .duration side file, 0 when unknown.
     */
    public static long readDuration(File file) {
        File durationFile = StorageHelper.durationFile(file.getAbsolutePath());
        if (!durationFile.exists()) {
            return 0;
        }
        try (InputStream in = new FileInputStream(durationFile)) {
            return Long.parseLong(IOUtils.toString(in, StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
