package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes vault albums (hidden folders under Download/.1Gallery of a storage) and copies files into
 * and out of the vault. instance and creator are the same object.
 */
public final class AlbumCreator {
    public static final AlbumCreator instance = new AlbumCreator();
    public static final AlbumCreator creator = instance;

    private AlbumCreator() {
    }

    /**
     * Creates the vault album folder (with its .nomedia) and returns its path.
     */
    public static String create(String name, String storageDir) {
        String path = instance.createPath(name, storageDir);
        StorageHelper.ensureDirectory(GalleryApp.instance, path);
        AppState.instance.hideFolder(path);
        return path;
    }

    /**
     * The path of the vault album folder called name on the storage whose root is storageDir (the
     * primary storage when storageDir is empty).
     */
    public String createPath(String name, String storageDir) {
        File root;
        if (TextUtils.isEmpty(storageDir)) {
            root = AppState.hiddenDir;
        } else {
            root = new File(new File(storageDir, Environment.DIRECTORY_DOWNLOADS), ".1Gallery");
        }
        return new File(root, name.trim()).getAbsolutePath();
    }

    /**
     * Writes a plain copy of the vault file to outFile (decrypting it); with withSubtitle the
     * subtitle kept next to a video is decrypted next to the copy too.
     */
    public boolean copyFile(File vaultFile, File outFile, boolean withSubtitle, ProgressCallback listener) {
        File parent = outFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long progress = 0;
        try (InputStream in = AppState.instance.openDecryptStream(vaultFile);
             OutputStream out = new FileOutputStream(outFile)) {
            if (in == null) {
                outFile.delete();
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (listener != null) {
                    progress += read;
                    if (progress >= 1048576) {
                        listener.onProgress(progress);
                        progress = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
            return false;
        }
        if (withSubtitle) {
            File subtitle = StorageHelper.findSiblingFile(vaultFile.getAbsolutePath());
            if (subtitle != null && !subtitle.equals(vaultFile)) {
                String suffix = AlbumPaths.getExtension(subtitle.getName());
                String outName = outFile.getName();
                String base = outName.substring(0, outName.length() - AlbumPaths.getExtension(outName).length());
                copyFile(subtitle, new File(parent, base + suffix), false, null);
            }
        }
        return true;
    }

    /**
     * Encrypts a plain file (an edited copy) into the vault as vaultFile, with the side files
     * AppState writes; video also stores the thumbnail and duration.
     */
    public boolean copyEdited(File plainFile, File vaultFile, boolean video, ProgressCallback callback) {
        File parent = vaultFile.getParentFile();
        if (parent != null) {
            StorageHelper.ensureDirectory(GalleryApp.instance, parent.getAbsolutePath());
            AppState.instance.hideFolder(parent.getAbsolutePath());
        }
        return AppState.instance.encryptFile(plainFile, vaultFile, video, callback);
    }
}
