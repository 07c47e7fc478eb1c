/*
 * Hides media in an encrypted vault and restores it, with small static helpers for sizes, sorting,
 * sharing and editing. encryptFile streams a file through AES/CTR with the instance key. It then
 * writes an encrypted-name sidecar and, on request, a thumbnail, a duration file and a
 * re-encrypted sibling next to the output. restoreFile reverses this: it reads the name back from
 * the sidecar, decrypts the content through openDecryptStream and removes the sidecar files.
 * initKey builds keySpec and iv lazily on the first call that needs them, and both copy loops
 * share the cancelled flag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;

public final class AppState {
    /**
     * Static, so every AppState sees the last value initKey stored, while keySpec and iv below
     * belong to each instance.
     */
    public static String secretKey;

    public static AppState instance = null;
    /**
     * This and legacyHiddenDir resolve to the same Downloads/.1Gallery path on external storage.
     */
    public static final File hiddenDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS, ".1Gallery");
    public static final File legacyHiddenDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS, ".1Gallery");
    /**
     * Target folder for restoreFile when it gets no directory.
     */
    public static final File picturesDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
    /**
     * Null until initKey runs; every crypto method checks both keySpec and iv and calls initKey
     * when either is missing.
     */
    public SecretKeySpec keySpec;
    public IvParameterSpec iv;
    /**
     * Checked once per buffer by restoreFile and encryptFile; the loop that sees it deletes its
     * partial output and clears the flag, so one request stops one copy.
     */
    public boolean cancelled;

    public GalleryApp app;

    public static String hiddenPath(String filePath) {
        // TextUtils.isEmpty(null) is true, so filePath is resolved under hiddenDir.
        return TextUtils.isEmpty(null) ? new File(hiddenDir, filePath).getAbsolutePath() : new File(new File((String) null, ".1Gallery"), filePath).getAbsolutePath();
    }

    /**
     * Creates an empty .nomedia file in the folder so the Android media scanner skips it; an
     * existing one is left alone and any failure is only logged.
     */
    public final void hideFolder(String folderPath) {
        try {
            GalleryApp app = this.app;
            File nomedia = new File(folderPath, ".nomedia");
            if (StorageHelper.fileExists(app, nomedia)) {
                return;
            }
            try {
                FileWriter fw = new FileWriter(nomedia);
                fw.flush();
                fw.close();
            } catch (Exception e) {
                // When FileWriter cannot create the file directly, creation goes through
                // StorageHelper.findDocumentRef instead.
                StorageHelper.findDocumentRef(app, nomedia, true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts inFile into directory, or picturesDir when directory is null or empty, and returns
     * the new file. Returns null on cancel or failure. inFile itself is never deleted here.
     */
    public final File restoreFile(File
                                          inFile, boolean restoreSiblings, String directory, OnProgressListener listener) {
        File outDir;
        if (!TextUtils.isEmpty(directory)) {
            outDir = new File(directory);
        } else {
            outDir = picturesDir;
        }
        String outDirPath = outDir.getAbsolutePath();
        StorageHelper.ensureDirectory(app, outDirPath);

        // The original file name is kept encrypted in a sidecar info file.
        File infoFile = StorageHelper.infoFile(inFile.getAbsolutePath());
        String fileName;
        InputStream inputStream = null;
        // The same bytes serve as key and IV, and encryptFile uses the same bytes for names;
        // change both together or restored files fall back to the hidden file's name.
        byte[] oldKey = "NAME_KEY_16BYTES".getBytes();
        String outputFileName = inFile.getName();
        try {
            SecretKeySpec keySpec = new SecretKeySpec(oldKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(oldKey);

            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

            inputStream = new FileInputStream(infoFile);
            CipherInputStream cipherReader = new CipherInputStream(inputStream, cipher);
            fileName = IOUtils.toString(cipherReader, StandardCharsets.UTF_8);
        } catch (Exception e) {
            fileName = null;
        }
        // inputStream is still null when the sidecar could not be opened; closeQuietly accepts
        // that.
        IOUtils.closeQuietly(inputStream);
        // An unreadable or empty sidecar leaves the hidden file's own name in place.
        outputFileName = !TextUtils.isEmpty(fileName) ? fileName : outputFileName;

        File outFile = new File(outDir, outputFileName);
        OutputStream outStream = null;
        CipherInputStream cipherReader = null;
        try {
            GalleryApp app = this.app;

            outStream = StorageHelper.openOutputStream(app, outFile);
            cipherReader = openDecryptStream(inFile);
            byte[] buffer = new byte[8096];
            int bytesRead;
            // Bytes read since the last report; at 8096 bytes per read, the 130th read brings it
            // to 1052480, which passes 1048576 and is reported, then the count restarts. A final
            // remainder under 1 MiB is never reported.
            long progress = 0;
            while ((bytesRead = cipherReader.read(buffer)) != -1) {
                if (cancelled) {
                    IOUtils.closeQuietly(cipherReader);
                    IOUtils.closeQuietly(outStream);
                    StorageHelper.deleteFile(app, outFile);
                    cancelled = false;
                    return null;
                }
                if (listener != null) {
                    progress += bytesRead;
                    if (progress >= 1048576) {
                        listener.onProgress(progress);
                        progress = 0;
                    }
                }
                outStream.write(buffer, 0, bytesRead);
            }
            cipherReader.close();
            outStream.close();
            // Nulling outStream after a clean close keeps the catch below from deleting the
            // finished file if a later sibling step throws.
            outStream = null;

            File infoFileInDir = StorageHelper.infoFile(inFile.getAbsolutePath());
            StorageHelper.deleteFile(app, infoFileInDir);
            if (restoreSiblings) {
                File thumbFile = StorageHelper.thumbFile(inFile.getAbsolutePath());
                StorageHelper.deleteFile(app, thumbFile);
                File durationFile = StorageHelper.durationFile(inFile.getAbsolutePath());
                StorageHelper.deleteFile(app, durationFile);
                File siblingFile = StorageHelper.findSiblingFile(inFile.getAbsolutePath());
                if (StorageHelper.fileExists(app, siblingFile)
                        && restoreFile(siblingFile, false, outFile.getParent(), null) != null) {
                    StorageHelper.deleteFile(app, siblingFile);
                }
            }
            return outFile;
        } catch (Exception e) {
            e.printStackTrace();
            // If openDecryptStream returned null, the first read throws a NullPointerException and
            // arrives here with outStream open, so the empty output is deleted.
            if (outStream != null) {
                IOUtils.closeQuietly(cipherReader);
                IOUtils.closeQuietly(outStream);
                try {
                    StorageHelper.deleteFile(this.app, outFile);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Encrypts inFile into outFile and returns true on success, false on cancel or failure. Only a
     * re-encrypted sibling is deleted afterwards; inFile stays where it was.
     */
    public final boolean encryptFile(File inFile, File outFile, boolean writeSiblings, ProgressCallback cb) {
        GalleryApp app = this.app;
        CipherOutputStream cipherOut = null;
        BufferedInputStream inputStream = null;
        try {
            if (this.keySpec == null || this.iv == null) {
                initKey();
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, this.keySpec, this.iv);
            // CipherOutputStream writes to this buffered stream, and closing cipherOut closes it
            // too.
            BufferedOutputStream outputStream = new BufferedOutputStream(StorageHelper.openOutputStream(app, outFile));
            cipherOut = new CipherOutputStream(outputStream, cipher);
            byte[] buffer = new byte[8096];
            long progress = 0;
            inputStream = new BufferedInputStream(new FileInputStream(inFile));
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                if (cancelled) {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(cipherOut);
                    StorageHelper.deleteFile(app, outFile);
                    cancelled = false;
                    return false;
                }
                if (cb != null) {
                    progress += len;
                    if (progress >= 1048576) {
                        cb.onProgress(progress);
                        progress = 0;
                    }
                }
                cipherOut.write(buffer, 0, len);
            }
            cipherOut.close();
            // From here on, the catch no longer deletes outFile, because cipherOut is null.
            cipherOut = null;
            inputStream.close();

            // A stale sidecar is removed before the new encrypted name is written.
            File fileInfo = StorageHelper.infoFile(outFile.getAbsolutePath());
            StorageHelper.deleteFile(app, fileInfo);
            // Names use this separate fixed key rather than the file key so that restoreFile can
            // read them back with the same bytes. If the cipher fails, the plain name bytes are
            // stored.
            byte[] oldKey = "NAME_KEY_16BYTES".getBytes();
            String inFileName = inFile.getName();
            byte[] encryptedFileName;
            try {
                SecretKeySpec keySpec = new SecretKeySpec(oldKey, "AES");
                IvParameterSpec iv = new IvParameterSpec(oldKey);

                Cipher fileNameCipher = Cipher.getInstance("AES/CTR/NoPadding");
                fileNameCipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
                encryptedFileName = fileNameCipher.doFinal(inFileName.getBytes());
            } catch (Exception e) {
                encryptedFileName = inFileName.getBytes();
            }
            StorageHelper.writeBytes(app, fileInfo, encryptedFileName);
            // Old thumbnail and duration files for outFile go first, so no stale duration survives
            // when the new media has none.
            if (writeSiblings) {
                File thumbFile = StorageHelper.thumbFile(outFile.getAbsolutePath());
                StorageHelper.deleteFile(app, thumbFile);

                File durationFile = StorageHelper.durationFile(outFile.getAbsolutePath());
                StorageHelper.deleteFile(app, durationFile);

                String thumbPath = inFile.getPath();
                Bitmap thumbImage = null;
                try {
                    thumbImage = ThumbnailUtils.createVideoThumbnail(thumbPath, 2);
                } catch (Exception ex) {
                    // No thumbnail is stored when it cannot be created
                }
                byte[] thumbData;
                if (thumbImage == null) {
                    thumbData = null;
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compressed to JPEG at quality 100 and then recycled, because only the bytes
                    // are kept.
                    thumbImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    thumbData = baos.toByteArray();
                    thumbImage.recycle();
                }
                // Encrypted with the file key, so it decrypts with the same cipher setup as the
                // content.
                byte[] encThumb = encryptBytes(thumbData);
                StorageHelper.writeBytes(app, thumbFile, encThumb);

                String videoPath = inFile.getAbsolutePath();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String durationStr = null;
                try {
                    retriever.setDataSource(videoPath);
                    // METADATA_KEY_DURATION yields milliseconds as a decimal string, which is
                    // stored unencrypted.
                    durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException ex) {
                    // No duration is stored when the media has none
                } finally {
                    try {
                        // Released in finally so the retriever is freed even when setDataSource
                        // throws.
                        retriever.release();
                    } catch (IOException ex) {
                        // Ignore failures while releasing media
                    }
                }
                if (durationStr != null) {
                    byte[] durationBytes = durationStr.getBytes();
                    StorageHelper.writeBytes(app, durationFile, durationBytes);
                }

                File siblingFile = StorageHelper.findSiblingFile(inFile.getAbsolutePath());
                if (!StorageHelper.fileExists(app, siblingFile)) {
                    return true;
                }
                // The sibling keeps its own suffix but takes outFile's base name.
                String siblingFileSuffix = StorageHelper.getFileSuffix(siblingFile.getName());
                String outFileName = outFile.getName();
                String name;
                try {
                    // Base name is outFileName with the text that getFileSuffix returns removed;
                    // on failure the base becomes empty.
                    name = outFileName.replace(StorageHelper.getFileSuffix(outFileName), "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    name = "";
                }

                File outSiblingFile = new File(outFile.getParent(), name + siblingFileSuffix);
                if (StorageHelper.fileExists(app, outSiblingFile)) {
                    StorageHelper.deleteFile(app, outSiblingFile);
                }

                // Recursing with writeSiblings false and no callback stops the chain after one
                // sibling; the plain sibling is deleted only after its encryption succeeds.
                if (encryptFile(siblingFile, outSiblingFile, false, null)) {
                    StorageHelper.deleteFile(app, siblingFile);
                }
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
            if (cipherOut != null) {
                IOUtils.closeQuietly(inputStream);
                try {
                    // close flushes into a null stream when openOutputStream found no target
                    cipherOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StorageHelper.deleteFile(app, outFile);
            }
        }
        return false;
    }

    /**
     * CTR needs no padding, so the file can be decrypted as a stream from its first byte. Returns
     * null on any failure, and the caller must close the stream.
     */
    public final CipherInputStream openDecryptStream(File inFile) {
        try {
            if (this.keySpec == null || this.iv == null) {
                initKey();
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.iv);
            InputStream inputStream = new FileInputStream(inFile);
            return new CipherInputStream(inputStream, cipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One-shot form of the file cipher: its output decrypts with openDecryptStream's setup,
     * because both start from the same key and IV. Returns null on any failure.
     */
    public final byte[] encryptBytes(byte[] data) {
        try {
            if (this.keySpec == null || this.iv == null) {
                initKey();
            }
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, this.keySpec, this.iv);
            return cipher.doFinal(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds keySpec and iv from the same secretKey bytes. AES/CTR requires a 16-byte IV, so the
     * key string must be exactly 16 bytes or every later Cipher.init fails. Failures are only
     * logged and leave the fields unchanged.
     */
    public final void initKey() {
        try {
            GalleryApp app = this.app;
            String keyTag = "abctest";
            if (keyTag != null && !TextUtils.isEmpty(keyTag)) {
                secretKey = "FILE_KEY_16BYTES";
            } else {

                ErrorNotifier.reportMissingKey(app);
                secretKey = null;
            }

            this.keySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            this.iv = new IvParameterSpec(secretKey.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * True while the app is visible to the user (not only running in the background).
     */
    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with the importance of this app's own process.
        ActivityManager.getMyMemoryState(info);
        // Lower importance numbers rank higher, so IMPORTANCE_FOREGROUND (100) passes, while
        // IMPORTANCE_PERCEPTIBLE (230) and background levels fail.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * Size in binary units with at most one decimal: 104857600 gives "100 MB", 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        // Starts at -1 because the first division moves to KB; values under 1024 have already
        // returned, so the index is at least 0.
        int unit = -1;
        // Stops at TB, so 1125899906842624 bytes gives "1024 TB" rather than an index past the
        // array.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // "#.#" drops a trailing .0 and rounds half-even, for example 1572864 gives 1536 then 1.5,
        // which becomes "1.5 MB".
        return new DecimalFormat("#.#").format(value) + " " + units[unit];
    }

    /**
     * Newest first, as the vault lists its media.
     */
    public static void sortMedias(ArrayList<MediaModel> medias) {
        Collections.sort(medias, new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel a, MediaModel b) {
                // Comparing b before a gives descending order, and Long.compare avoids the
                // overflow a subtraction cast to int could hit.
                return Long.compare(b.getDateModified(), a.getDateModified());
            }
        });
    }

    /**
     * A content Uri of the app's FileProvider for a file on external storage, to hand to other apps
     * (MediaFiles.getUriForPath, under the manifest's provider authority).
     */
    public static Uri toUri(Context context, String path) {
        return MediaFiles.getUriForPath(context, path);
    }

    /**
     * Same result as toUri.
     */
    public static Uri getUri(Context context, String path) {
        return toUri(context, path);
    }

    /**
     * Every chooser below returns with request 108, on which the screens delete the plain copies.
     */
    public static void shareFiles(Activity activity, ArrayList<Uri> uris) {
        // An empty list opens no chooser.
        if (uris.isEmpty()) {
            return;
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // A generic type lets a mixed image and video selection go to one target.
        intent.setType("*/*");
        // Lets the receiving app read the content Uris without its own storage access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(intent, null), 108);
    }

    public static void shareUri(Activity activity, Uri uri) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        shareFiles(activity, uris);
    }

    public static void editVia(Activity activity, Uri uri, boolean video) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(uri, video ? "video/*" : "image/*");
        // The write grant lets the chosen editor save back through the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Set before the chooser starts, so the flag is already true by the time the request-108
        // result arrives.
        GalleryApp.pendingEdit = true;
        activity.startActivityForResult(Intent.createChooser(intent, null), 108);
    }

    public static void useAsWallpaper(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(intent, null), 108);
    }
}
