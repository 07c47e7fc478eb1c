package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Paths of the vault: the default album, the side files of a vault file and the folder of the
 * plain temporary copies handed to other apps (share, edit via, wallpaper).
 */
public final class AlbumPaths {
    /**
     * The default vault album; it cannot be renamed.
     */
    public static final String SECURE = new File(AppState.hiddenDir, "Pictures").getAbsolutePath();

    private AlbumPaths() {
    }

    /**
     * The folder of the plain copies: the app's external cache, which the FileProvider serves.
     */
    public static File getTempDir() {
        Context context = GalleryApp.instance;
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "vault_tmp");
        dir.mkdirs();
        return dir;
    }

    /**
     * Deletes every plain copy; called when the vault screens that made them close.
     */
    public static void clear() {
        File[] files = getTempDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtils.deleteQuietly(file);
        }
    }

    public static void release() {
        clear();
    }

    /**
     * A file the app cannot write directly: it lies outside the primary storage and is not
     * writable (removable storage without a granted folder).
     */
    public static boolean isPrivate(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        return !file.getAbsolutePath().startsWith(primary) && !file.canWrite();
    }

    public static long getAvailableSize(String path) {
        return StorageHelper.availableBytes(path);
    }

    /**
     * A new temporary file for a plain copy of the vault file, named like the original file.
     */
    public static File createTempFile(File input) {
        String name = getOriginalName(input);
        File dir = new File(getTempDir(), UUID.randomUUID().toString());
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * A new vault file next to the original for an edited copy: a random name with the given
     * extension, as the vault names its files.
     */
    public static File getEditFile(File original, String extension) {
        return new File(original.getParentFile(), UUID.randomUUID().toString() + extension);
    }

    /**
     * The extension with its dot ("a.mp4" gives ".mp4"), or "" when the name has none.
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static void refreshMedia(Context context, File file) {
        StorageHelper.scanMediaFile(context, Uri.fromFile(file));
    }

    public static File getVideoThumbFile(String path) {
        return StorageHelper.thumbFile(path);
    }

    /**
     * The name the file had before it was moved into the vault, read from its .info side file
     * (encrypted with the fixed name key, as AppState.encryptFile writes it); the vault name when
     * there is none.
     */
    public static String getOriginalName(File vaultFile) {
        File info = StorageHelper.infoFile(vaultFile.getAbsolutePath());
        if (!info.exists()) {
            return vaultFile.getName();
        }
        byte[] nameKey = "NAME_KEY_16BYTES".getBytes();
        try (InputStream in = new CipherInputStream(new FileInputStream(info), nameCipher(nameKey))) {
            String name = IOUtils.toString(in, StandardCharsets.UTF_8);
            return TextUtils.isEmpty(name) ? vaultFile.getName() : name;
        } catch (Exception e) {
            return vaultFile.getName();
        }
    }

    /**
     * Writes the .info side file of a vault file: the original name under the fixed name key.
     */
    public static void writeInfo(File vaultFile, String originalName) {
        byte[] nameKey = "NAME_KEY_16BYTES".getBytes();
        byte[] data;
        try {
            data = nameCipher(nameKey).doFinal(originalName.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            data = originalName.getBytes(StandardCharsets.UTF_8);
        }
        StorageHelper.writeBytes(GalleryApp.instance, StorageHelper.infoFile(vaultFile.getAbsolutePath()), data);
    }

    private static Cipher nameCipher(byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }
}
