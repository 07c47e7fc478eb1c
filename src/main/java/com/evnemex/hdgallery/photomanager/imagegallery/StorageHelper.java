/*
 * Static file helpers for the gallery: shared folder paths, the .info, .thumb and .duration
 * companion names beside media files, and writing, creating, checking and deleting files.
 * openOutputStream, deleteFile, fileExists and ensureDirectory each try plain java.io on the path
 * first. If that fails, they fall back to the Storage Access Framework. getStorageRoots finds
 * which secondary volume holds the file, and findDocumentRef maps the file onto a document URI
 * under a granted tree permission.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Stack;

import org.apache.commons.io.FilenameUtils;

public abstract class StorageHelper {
    /**
     * Path of DCIM/Camera on primary storage, resolved once at class load; when DCIM itself is
     * missing the Camera path is still used, so that folder may not exist.
     */
    public static final String cameraPath;
    public static final String dataPath;
    public static final File externalStorageDir;
    /**
     * Replacement suffixes that findSiblingFile tries in this order, so a .sub match wins over a
     * .txt one.
     */
    public static final ArrayList extensions;

    static {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file;
        if (externalStoragePublicDirectory.exists()) {
            file = new File(externalStoragePublicDirectory, "Camera/");
            if (!file.exists()) {
                file = new File(externalStoragePublicDirectory, "");
                if (!file.exists()) {
                    file = new File(externalStoragePublicDirectory, "");
                }
            }
        } else {
            file = new File(externalStoragePublicDirectory, "Camera/");
        }
        cameraPath = file.getAbsolutePath();
        dataPath = Environment.getDataDirectory().getAbsolutePath();
        externalStorageDir = Environment.getExternalStorageDirectory();
        ArrayList arrayList = new ArrayList();
        extensions = arrayList;
        arrayList.add("");
        extensions.add(".sub");
        extensions.add(".txt");
    }

    public static File infoFile(String str) {
        return new File(ErrorFactory.withSuffix(str, ".info"));
    }

    /**
     * Returns the absolute path of str in the Download folder of primary external storage; for
     * example "a.jpg" gives .../Download/a.jpg.
     */
    public static String downloadPath(String str) {
        if (TextUtils.isEmpty(null)) {
            return new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS,
                    str).getAbsolutePath();
        }
        return new File((String) null, str).getAbsolutePath();
    }

    /**
     * A direct File.delete is tried first, and the document route only when that fails; null
     * input, no granted tree covering the file, or any exception gives false.
     */
    public static boolean deleteFile(Context context, File file) {
        if (file == null) {
            return false;
        }
        if (file.delete()) {
            return true;
        }
        try {
            DocumentRef findDocumentRef = findDocumentRef(context, file, false, false);
            if (findDocumentRef == null) {
                return false;
            }
            Uri uri = findDocumentRef.uri;
            // z starts true, so a FileNotFoundException from deleteDocument makes the method
            // return true.
            boolean z = true;
            // A document that resolves to a file-scheme URI is deleted as a plain file after
            // DocumentRef.prepareFile.
            if ("file".equals(uri.getScheme())) {
                File file2 = new File(uri.getPath());
                DocumentRef.prepareFile(file2);
                return file2.delete();
            }
            Context context2 = findDocumentRef.context;
            try {
                z = DocumentsContract.deleteDocument(context2.getContentResolver(), uri);
            } catch (FileNotFoundException ignored) {
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Free bytes of the volume holding str when it lies under a secondary storage root, using
     * GalleryApp.instance as context; an empty path or a path elsewhere measures primary external
     * storage.
     */
    public static long availableBytes(String str) {
        StatFs statFs;
        if (TextUtils.isEmpty(str)) {
            statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        } else if (isStoragePath(GalleryApp.instance, str)) {
            Context context = GalleryApp.instance;
            statFs = new StatFs(getStorageRoot(context, new File(str)));
        } else {
            statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        }
        return statFs.getAvailableBytes();
    }

    // Resolves a file on removable storage to a document reference through the granted tree permission,
    // creating the missing entry when asked to.
    public static DocumentRef findDocumentRef(Context context, File file, boolean create, boolean isDirectory) {
        StringFlag stringFlag;
        String displayName;
        if (file == null) {
            return null;
        }
        // Without a UriPermission from ErrorNotifier.findPermission, a tree URI, or a secondary
        // root containing the file, the result is null.
        UriPermission findPermission = ErrorNotifier.findPermission(context, file);
        if (findPermission == null) {
            return null;
        }
        Uri uri = findPermission.getUri();
        if (uri == null) {
            return null;
        }
        String storageRoot = getStorageRoot(context, file);
        if (TextUtils.isEmpty(storageRoot)) {
            return null;
        }
        // The path relative to the volume root is appended directly to the tree's document id. For
        // root /storage/ABCD-1234 and file /storage/ABCD-1234/DCIM/a.jpg, removing the root and
        // the slash after it leaves DCIM/a.jpg.
        String path = file.getPath();
        if (path.contains(storageRoot)) {
            path = path.replace(storageRoot, "");
            if (path.length() > 0) {
                path = path.substring(1);
            }
        }
        DocumentRef ofUri = DocumentRef.ofUri(context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri) + path));
        Uri uri2 = ofUri.uri;
        if ("file".equals(uri2.getScheme())) {
            File file2 = new File(uri2.getPath());
            StringFlag stringFlag2 = new StringFlag();
            file2.canRead();
            file2.canWrite();
            stringFlag2.flag = file2.exists();
            if (!file2.isDirectory()) {
                String name = file2.getName();
                int lastIndexOf = name.lastIndexOf(46);
                if (lastIndexOf >= 0) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(lastIndexOf + 1).toLowerCase());
                }
            }
            Uri.fromFile(file2);
            file2.isDirectory();
            file2.isFile();
            file2.lastModified();
            file2.length();
            stringFlag2.name = file2.getName();
            Uri.fromFile(file2.getParentFile());
            stringFlag = stringFlag2;
        } else {
            ofUri.parent();
            Context context2 = ofUri.context;
            StringFlag stringFlag3 = new StringFlag();
            try {
                // A content target exists when the query returns at least one row; a query
                // exception leaves stringFlag null, so the name is later taken from
                // getDisplayName().
                Cursor cursor = context2.getContentResolver().query(ofUri.uri, new String[]{"mime_type", "last_modified", "_size", "flags", "_display_name"}, null, null, null);
                stringFlag3.flag = false;
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            stringFlag3.flag = true;
                        }
                    } catch (Throwable ignored) {
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                stringFlag3 = null;
            }
            stringFlag = stringFlag3;
        }
        // An existing target is returned whatever create says; past this point the target is
        // missing or its state is unknown.
        if (stringFlag != null && stringFlag.flag) {
            return ofUri;
        }
        if (stringFlag == null) {
            displayName = ofUri.getDisplayName();
        } else {
            displayName = stringFlag.name;
        }
        String str2 = displayName;
        DocumentRef parent = ofUri.parent();
        if (!create) {
            return null;
        }
        // Climbs the ancestors, stacking each missing one until an existing ancestor is reached; a
        // content ancestor exists when its document_id query returns a row, and a failed query
        // counts as missing.
        Stack stack = new Stack();
        while (parent != null) {
            Uri uri3 = parent.uri;
            boolean exists;
            if ("file".equals(uri3.getScheme())) {
                exists = new File(uri3.getPath()).exists();
            } else {
                ContentResolver contentResolver = parent.context.getContentResolver();
                Uri uri4 = parent.uri;
                Cursor cursor2 = null;
                try {
                    cursor2 = contentResolver.query(uri4, new String[]{"document_id"}, null, null, null);
                    exists = cursor2.getCount() > 0;
                } catch (Exception e) {
                    exists = false;
                } finally {
                    org.apache.commons.io.IOUtils.closeQuietly(cursor2);
                }
            }
            if (exists) {
                break;
            }
            stack.push(parent);
            parent = parent.parent();
        }
        // Popping the stack visits the missing ancestors from the top down, calling child() with
        // each name on the level above, so for a missing a/b, a comes before b.
        if (!(parent == null || stack.empty())) {
            while (!stack.empty()) {
                parent = parent.child(((DocumentRef) stack.pop()).getDisplayName());
            }
        }
        DocumentRef parent2 = ofUri.parent();
        // A directory request ends with child() of the parent for the target's name.
        if (isDirectory) {
            return parent2.child(str2);
        }
        Uri uri5 = parent2.uri;
        Context context3 = parent2.context;
        if ("file".equals(uri5.getScheme())) {
            File dir = new File(uri5.getPath());
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(null);
            String fileName = extension != null ? ErrorFactory.concat(str2, ".", extension) : str2;
            File file3 = new File(dir, fileName);
            try {
                // createNewFile returns false when the file already exists, so that case also
                // yields null, like an IOException.
                if (file3.createNewFile()) {
                    return new DocumentRef(parent2, context3, Uri.fromFile(file3));
                }
                return null;
            } catch (IOException e) {
                e.toString();
                return null;
            }
        }
        try {
            // For a content parent the document is created with a null MIME type and the display
            // name; a null URI or a FileNotFoundException yields null.
            Uri uri6 = DocumentsContract.createDocument(context3.getContentResolver(), uri5, null, str2);
            if (uri6 != null) {
                return new DocumentRef(parent2, context3, uri6);
            }
            return null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Lists secondary volume roots by cutting each app-specific external files dir at
     * /Android/data and canonicalising the prefix. For example,
     * /storage/ABCD-1234/Android/data/<package>/files/external gives /storage/ABCD-1234. The
     * primary volume's dir and null entries are left out, and if canonicalising fails the raw
     * prefix is kept.
     */
    public static String[] getStorageRoots(Context context) {
        ArrayList arrayList = new ArrayList();
        File[] externalFilesDirs = context.getExternalFilesDirs("external");
        int length = externalFilesDirs.length;
        for (File file : externalFilesDirs) {
            if (!(file == null || file.equals(context.getExternalFilesDir("external")))) {
                int lastIndexOf = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (lastIndexOf < 0) {
                    Uri uri = Main_Act.sPendingUri;
                    file.getAbsolutePath();
                } else {
                    String substring = file.getAbsolutePath().substring(0, lastIndexOf);
                    try {
                        substring = new File(substring).getCanonicalPath();
                    } catch (IOException e) {
                    }
                    arrayList.add(substring);
                }
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Returns the first root that starts the file's canonical path, or null for a null file, a
     * file on primary storage, or any error; isStorageFile, isStoragePath and availableBytes build
     * on this.
     */
    public static String getStorageRoot(Context context, File file) {
        if (file == null) {
            return null;
        }
        try {
            for (String str : getStorageRoots(context)) {
                if (file.getCanonicalPath().startsWith(str)) {
                    return str;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the media extension with its dot, followed by any .thumb, .duration or .info suffix,
     * checked in that order; only the first suffix found is removed before the extension is read.
     * For a.jpg.thumb this gives .jpg.thumb, and for b.mp4 it gives .mp4; a null name is caught
     * and gives an empty string.
     */
    public static String getFileSuffix(String str) {
        String str2;
        String str3 = ".info";
        try {
            if (str.contains(".thumb")) {
                str2 = ".thumb";
                str = str.replace(str2, "");
            } else if (str.contains(".duration")) {
                str2 = ".duration";
                str = str.replace(str2, "");
            } else if (str.contains(str3)) {
                str2 = str3;
                str = str.replace(str2, "");
            } else {
                str2 = "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append(".");
            sb.append(FilenameUtils.getExtension(str));
            sb.append(str2);
            String sb2 = sb.toString();
            if (TextUtils.isEmpty(str2)) {
                sb2 = sb.toString();
            }
            return sb2;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like infoFile and thumbFile, this only builds a File for the companion name; getFileSuffix
     * strips these three suffixes back off.
     */
    public static File durationFile(String str) {
        return new File(ErrorFactory.withSuffix(str, ".duration"));
    }

    public static File thumbFile(String str) {
        return new File(ErrorFactory.withSuffix(str, ".thumb"));
    }

    /**
     * Writes through a plain FileOutputStream when canWriteFile allows it. Otherwise the target is
     * resolved as a document, created if missing, and opened through the ContentResolver. A null
     * result means no document could be resolved.
     */
    public static OutputStream openOutputStream(Context context, File file) throws FileNotFoundException {
        if (canWriteFile(file)) {
            return new FileOutputStream(file);
        }
        DocumentRef findDocumentRef = findDocumentRef(context, file, true, false);
        if (findDocumentRef == null) {
            return null;
        }
        return context.getContentResolver().openOutputStream(findDocumentRef.uri);
    }

    /**
     * Replaces the suffix from getFileSuffix with each entry of extensions in turn and returns the
     * first file that exists, or null. For /d/a.jpg the candidates include /d/a.sub and /d/a.txt.
     * String.replace changes every occurrence of the suffix in the whole path.
     */
    public static File findSiblingFile(String str) {
        String fileSuffix = getFileSuffix(new File(str).getName());
        int i = 0;
        while (true) {
            ArrayList arrayList = extensions;
            if (i >= arrayList.size()) {
                return null;
            }
            File file = new File(str.replace(fileSuffix, (CharSequence) arrayList.get(i)));
            if (file.exists()) {
                return file;
            }
            i++;
        }
    }

    /**
     * Counts the file as present when java.io sees it or a document resolves for it; that lookup
     * passes create false, so nothing is made.
     */
    public static boolean fileExists(Context context, File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        return findDocumentRef(context, file, false, false) != null;
    }

    /**
     * Finds a free name in the file's folder, creating the folder if needed; the suffix from
     * getFileSuffix is stripped and str is used as the new one. The first candidate comes from
     * ErrorFactory.withSuffix, and later ones add -1, -2 and so on, e.g. a-1.png and a-2.png for
     * a.jpg with ".png".
     */
    public static File uniqueFile(File file, String str) {
        File file3 = new File(file.getParent());
        String name = file.getName();
        if (!file3.exists()) {
            file3.mkdirs();
        }
        String str2 = "";
        try {
            str2 = name.replace(getFileSuffix(name), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        int i = 0;
        File file4 = new File(file3, ErrorFactory.withSuffix(str2, str));
        while (file4.exists()) {
            i++;
            file4 = new File(file3, str2 + "-" + i + str);
        }
        return file4;
    }

    public static boolean isStorageFile(Context context, File file) {
        return getStorageRoot(context, file) != null;
    }

    public static boolean isStoragePath(Context context, String str) {
        return !TextUtils.isEmpty(str) && isStorageFile(context, new File(str));
    }

    /**
     * The document route is tried only when mkdirs fails, and its outcome is not reported back.
     */
    public static void ensureDirectory(GalleryApp galleryApp, String str) {
        File file = new File(str);
        if (!file.exists() && !file.mkdirs()) {
            findDocumentRef(galleryApp, file, true, true);
        }
    }

    /**
     * Probes writability by opening the file in append mode, which keeps existing content, and
     * closing it. A file that did not exist before is deleted again after canWrite has been read.
     * An IOException is ignored, and the answer comes from canWrite.
     */
    public static boolean canWriteFile(File file) {
        boolean exists = file.exists();
        try {
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
        }
        boolean canWrite = file.canWrite();
        if (!exists) {
            file.delete();
        }
        return canWrite;
    }

    /**
     * The same path with its extension replaced by extension (".jpg"), or added when the name has
     * none. The file itself is not touched.
     */
    public static File changeExtension(File file, String extension) {
        String name = file.getName();
        // dot > 0 keeps a name that starts with a dot whole, so .nomedia with ".jpg" becomes
        // .nomedia.jpg.
        int dot = name.lastIndexOf('.');
        return new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + extension);
    }

    public static void scanMediaFile(Context context, Uri uri) {
        // Broadcasts a media scanner request for the URI so the file gets indexed for media
        // queries.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }

    public static boolean writeBytes(GalleryApp galleryApp, File file, byte[] bArr) {
        OutputStream out;
        try {
            // Failing to open the stream returns false before anything is written.
            out = openOutputStream(galleryApp, file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        boolean written = true;
        try {
            // A null stream from openOutputStream throws here and so also gives false.
            out.write(bArr);
        } catch (Throwable th) {
            // a failed write returns false; the stream is still closed below
            written = false;
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return written;
    }
}
