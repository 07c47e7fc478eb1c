package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What a duplicate scan collects: the hash of every file, the extensions seen, and the sets the
 * grouping fills (shared with DupCleanupState).
 */
public final class DuplicateStore {
    // Hash -> extensions (each with its dot) of the files seen with that hash.
    public static final HashMap<String, HashSet<String>> md5Extensions = new HashMap<>();
    public static final Set<String> extensionList = new HashSet<>();
    public static final HashMap<String, String> otherMd5Extensions = DupCleanupState.extensionMap;
    public static final HashMap<String, String> mediaMd5s = DupCleanupState.typeMap;
    public static final HashSet<String> extraPaths = DupCleanupState.extensions;

    public static final HashSet<String> imageMd5s = DupCleanupState.photoFiles;
    public static final HashSet<String> videoMd5s = DupCleanupState.videoFiles;
    public static final HashSet<String> audioMd5s = DupCleanupState.audioFiles;
    public static final HashSet<String> documentMd5s = DupCleanupState.documentFiles;
    public static final HashSet<String> otherMd5s = DupCleanupState.otherFiles;

    public static final HashMap<String, Boolean> imageChecks = DupCleanupState.imageGroupMap;
    public static final HashMap<String, Boolean> videoChecks = DupCleanupState.videoGroupMap;
    public static final HashMap<String, Boolean> audioChecks = new HashMap<>();
    public static final HashMap<String, Boolean> documentChecks = new HashMap<>();
    public static final HashMap<String, Boolean> otherChecks = new HashMap<>();

    public static final ArrayList scanList = new ArrayList();
    public static final ArrayList imageItems = DupCleanupState.photoGroups;
    public static final ArrayList videoItems = DupCleanupState.videoGroups;

    // Extensions a duplicate query is built for; any other extension gets no query.
    private static final Set<String> KNOWN_EXTENSIONS = new HashSet<>(Arrays.asList(
            ".jpg", ".jpeg", ".png", ".bmp", ".tiff", ".tif", ".psd", ".pic", ".gif", ".cpt", ".webp", ".dwg",
            ".pcd", ".wpg", ".csv", ".crw", ".cr2", ".raw", ".srf", ".dng", ".kdc", ".nrw", ".orf", ".sr2",
            ".avi", ".mp4", ".wmv", ".xvid", ".divx", ".asf", ".3gp", ".m4v", ".mov",
            ".doc", ".docx", ".txt", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".xlt", ".xltx", ".rtf", ".chm",
            ".wav", ".mp3", ".aac", ".wma", ".m4a"));

    // "/x/y/pic.png" gives "pic.png".
    public static String getFileName(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    // The text after the last dot, lower case and without the dot: "a.b.JPG" gives "jpg".
    public static String getExtension(String path) {
        String[] parts = path.split("\\.");
        return parts[parts.length - 1].toLowerCase(Locale.ROOT);
    }

    /**
     * MD5 of the whole file as 32 lower-case hex digits. Reading stops early once the scan is
     * stopped; null when the file cannot be read.
     */
    public static String getMd5(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0 && !DupLogger.isScanAborted(context)) {
                digest.update(buffer, 0, read);
            }
            String hex = new BigInteger(1, digest.digest()).toString(16);
            return String.format("%32s", hex).replace(' ', '0');
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The query for the rows with this hash and extension, or null when the hash is not an MD5
     * digest or the extension is not one the finder groups.
     */
    public static String findByMd5(String md5, String extension) {
        if (md5 == null || extension == null || !md5.matches("[0-9a-f]{32}")) {
            return null;
        }
        String ext = extension.toLowerCase(Locale.ROOT);
        if (!KNOWN_EXTENSIONS.contains(ext)) {
            return null;
        }
        return "select path,extension from allFilesInfoTable where md5 = '" + md5 + "' and extension = '" + ext + "'";
    }
}
