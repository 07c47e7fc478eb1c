/*
 * Scans device storage for files, hashes each accepted file, and stores its hash, path and
 * lowercased extension as a row of allFilesInfoTable; it then groups the collected hashes for the
 * duplicate-file screens. The constructor that runs picks mode 0 (general files, host is a
 * MessageListener), 1 (image names, ScanningImageAct) or 2 (video names, ScanningVideoAct), and
 * every lifecycle method switches on that mode. onPreExecute empties the shared static collections
 * in DuplicateStore and the file table. doInBackground then walks primary storage plus at most one
 * secondary root through the recursive scanDirectory. After that it hands each hash and extension
 * pair to FileInfoDatabase and rebuilds the per-category check maps, and onPostExecute reports
 * completion unless the scan was aborted.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An AsyncTask with no parameters, String[] progress values and no result. Progress arrays are
 * pairs such as {"Scanning", "42"} or {"Sorting", waitText}: the second element is either the
 * running file count or the localized please_wait text.
 */
public final class FileScanTask extends AsyncTask<Void, String, Void> {

    public final Context context;
    /**
     * Receives progress and completion. Mode 0 casts it back to MessageListener, and modes 1 and 2
     * cast it to ScanningImageAct or ScanningVideoAct, so the object must have the type that
     * matches the constructor that stored it.
     */
    public final BaseActivity3 host;
    /**
     * Holds 0, 1 or 2, fixed by the constructor that ran; it selects the file filter in
     * scanDirectory and the host callbacks elsewhere. Any value other than 0 or 1 takes the video
     * branch in every switch.
     */
    public final int mode;
    /**
     * The count sent with each Scanning progress pair. It starts at 1 and is incremented before
     * each publish, so the first accepted file reports 2 and the second reports 3. onPreExecute
     * does not reset it; only a new task instance starts again from 1.
     */
    public int scanCount = 1;

    /**
     * Fixed mount points that doInBackground tries in this order after primary storage. Only the
     * first one that exists is scanned, and the removable-storage lookup runs only when none of
     * the six exist.
     */
    public final File extCardDir = new File("/ext_card/");
    public final File externalSdDir = new File("/mnt/sdcard/external_sd/");
    public final File extSdCardDir = new File("/storage/extSdCard/");
    public final File mntExtSdCardDir = new File("/mnt/extSdCard/");
    public final File externalSdAltDir = new File("/mnt/external_sd/");
    public final File sdcard1Dir = new File("/storage/sdcard1/");

    /**
     * Constructor for mode 0, the general scan. The MessageListener is cast to BaseActivity3 here,
     * so passing a listener that is not a BaseActivity3 fails with ClassCastException at
     * construction.
     */
    public FileScanTask(Context context, MessageListener host) {
        this.mode = 0;
        this.context = context;
        this.host = (BaseActivity3) host;
    }

    /**
     * Constructor for mode 1: scanDirectory keeps only files whose names end in one of the listed
     * image suffixes, and progress goes to showProgress on this activity.
     */
    public FileScanTask(Context context, ScanningImageAct activity) {
        this.mode = 1;
        this.context = context;
        this.host = activity;
    }

    /**
     * Constructor for mode 2: it follows the same flow as mode 1, but filters on video suffixes
     * and reports to ScanningVideoAct.
     */
    public FileScanTask(Context context, ScanningVideoAct activity) {
        this.mode = 2;
        this.context = context;
        this.host = activity;
    }

    // Escapes single quotes for use inside an SQL string literal
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside its SQL literal; for example, "it's" becomes
        // "it''s". A null value passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Depth-first walk of root. Each accepted file costs one MD5 computation and one inserted row,
     * and its dotted extension is added to DuplicateStore.md5Extensions and extensionList. Each
     * accepted subdirectory is walked by a recursive call before the loop moves on to the next
     * entry. The three branches differ in which files they accept: mode 0 takes nearly all names,
     * mode 1 takes image suffixes and the default branch takes video suffixes.
     */
    public final void scanDirectory(File root) {
        switch (mode) {
            case 0:
                // listFiles returns null for a path that is not a readable directory, and the
                // method then returns without scanning anything.
                File[] listFiles = root.listFiles();
                if (listFiles != null) {
                    // The abort check runs once per directory, before any entry is read, so any
                    // recursive call started after an abort returns at once.
                    if (DupLogger.isScanAborted(context)) {
                        return;
                    }
                    for (int i = 0; i < listFiles.length; i++) {
                        // Checked for each entry: once STOP_SCANNING is true, the remaining files
                        // and directories are passed over without work, so no deeper recursion
                        // starts, but the loop still runs to its end.
                        if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                            if (!listFiles[i].isDirectory()) {
                                String path = listFiles[i].getAbsolutePath();

                                if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                                    // Both lists are fetched again for each file that reaches this
                                    // point. A null list means its check below is skipped and the
                                    // file is kept.
                                    ArrayList<MediaFileInfo> audioList = DupLogger.getMediaFiles(context);
                                    ArrayList<FileInfo> docList = DupLogger.getFileInfos(context);

                                    // In mode 0, hidden names (a leading dot) and names ending in
                                    // .cer are not hashed. The name tested comes from
                                    // DuplicateStore.getFileName, not from File.getName.
                                    if (DuplicateStore.getFileName(path).startsWith(".") || DuplicateStore.getFileName(path).endsWith(".cer"))
                                        continue;

                                    // Skip if already in audio list
                                    if (audioList != null) {
                                        boolean skip = false;
                                        for (int j = 0; j < audioList.size(); j++) {
                                            if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                                                if (audioList.get(j).mimeType.equalsIgnoreCase(path)) {
                                                    skip = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (skip) continue;
                                    }

                                    // Skip if already in document list
                                    if (docList != null) {
                                        // equalsIgnoreCase makes this lookup ignore case: a stored
                                        // path "/sdcard/Doc.PDF" causes "/sdcard/doc.pdf" to be
                                        // skipped without hashing.
                                        boolean skip = false;
                                        for (int j = 0; j < docList.size(); j++) {
                                            if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                                                if (docList.get(j).path.equalsIgnoreCase(path)) {
                                                    skip = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (skip) continue;
                                    }

                                    // Counting and publishing happen only after every filter has
                                    // passed, so skipped files never advance the reported number.
                                    // publishProgress delivers the pair to onProgressUpdate on the
                                    // main thread.
                                    scanCount++;
                                    super.publishProgress("Scanning", "" + scanCount);
                                    // The hash is computed before anything is stored, and the same
                                    // value serves as the grouping key in md5Extensions and as the
                                    // md5 column of the row.
                                    String md5 = DuplicateStore.getMd5(context, path);
                                    String extension = "." + DuplicateStore.getExtension(path);
                                    // md5Extensions keeps every extension found for a hash, so
                                    // each one is grouped on its own.
                                    DuplicateStore.md5Extensions.computeIfAbsent(md5, key -> new HashSet<>()).add("." + DuplicateStore.getExtension(path));
                                    // extensionList receives the same dotted extension for each
                                    // accepted file, in addition to the per-hash set above.
                                    DuplicateStore.extensionList.add("." + DuplicateStore.getExtension(path));
                                    // A ServiceFactory is constructed with the context before each
                                    // static getDuplicateFilesDb call; every database access in
                                    // this class uses the same pairing.
                                    new ServiceFactory(context);
                                    FileInfoDatabase dbInstance = ServiceFactory.getDuplicateFilesDb();
                                    SQLiteDatabase db = dbInstance.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("md5", md5);
                                    values.put("path", path);
                                    // The column holds the lowercased form; for example, a file
                                    // named "IMG.JPG" is stored with extension ".jpg".
                                    values.put("extension", extension.toLowerCase());
                                    // The writable database is opened for this single insert and
                                    // closed right after it, once for each accepted file.
                                    db.insert("allFilesInfoTable", null, values);
                                    db.close();
                                }
                            } else if (!listFiles[i].getName().equalsIgnoreCase("Android") && !listFiles[i].getName().equalsIgnoreCase("system") && !listFiles[i].getName().equalsIgnoreCase("LOST.DIR") && !listFiles[i].getName().startsWith(".") && !listFiles[i].getName().toLowerCase().equalsIgnoreCase("cache")) {
                                // Directories named Android, system, LOST.DIR or cache (in any
                                // case), and any directory whose name starts with a dot, are not
                                // entered. Every other subdirectory is scanned recursively in the
                                // same mode.
                                scanDirectory(listFiles[i]);
                            }
                        }
                    }
                    // Reached when the loop ends, whether each entry was processed or the rest
                    // were passed over because of STOP_SCANNING.
                    return;
                }
                return;
            case 1:
                // Image branch: acceptance depends only on the name-suffix test below, with no
                // dot-name, .cer or stored-list checks as in mode 0.
                File[] imageFiles = root.listFiles();
                if (imageFiles != null && !DupLogger.isScanAborted(context)) {
                    for (int i = 0; i < imageFiles.length; i++) {
                        // Once STOP_SCANNING is set, this continue turns each remaining entry,
                        // subdirectories included, into a no-op.
                        if (DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                            continue;
                        }
                        if (imageFiles[i].isDirectory()) {
                            if (!imageFiles[i].getName().equalsIgnoreCase("Android") && !imageFiles[i].getName().equalsIgnoreCase("system") && !imageFiles[i].getName().equalsIgnoreCase("LOST.DIR") && !imageFiles[i].getName().startsWith(".") && !imageFiles[i].getName().toLowerCase().equalsIgnoreCase("cache")) {
                                scanDirectory(imageFiles[i]);
                            }
                        } else {
                            String absolutePath = imageFiles[i].getAbsolutePath();
                            if (DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                                continue;
                            }
                            ArrayList<MediaFileInfo> mediaFiles = DupLogger.getMediaFiles(context);
                            ArrayList<FileInfo> fileInfos = DupLogger.getFileInfos(context);
                            // The suffix test is case-sensitive. ".jpg" and ".JPG" are both
                            // listed, but "photo.Jpg" or "scan.PNG" is not accepted, and ".NRW"
                            // matches only in upper case.
                            if (DuplicateStore.getFileName(absolutePath).endsWith(".jpg") || DuplicateStore.getFileName(absolutePath).endsWith(".JPG") || DuplicateStore.getFileName(absolutePath).endsWith(".jpeg") || DuplicateStore.getFileName(absolutePath).endsWith(".png") || DuplicateStore.getFileName(absolutePath).endsWith(".bmp") || DuplicateStore.getFileName(absolutePath).endsWith(".tiff") || DuplicateStore.getFileName(absolutePath).endsWith(".psd") || DuplicateStore.getFileName(absolutePath).endsWith(".pic") || DuplicateStore.getFileName(absolutePath).endsWith(".gif") || DuplicateStore.getFileName(absolutePath).endsWith(".dwg") || DuplicateStore.getFileName(absolutePath).endsWith(".raw") || DuplicateStore.getFileName(absolutePath).endsWith(".srf") || DuplicateStore.getFileName(absolutePath).endsWith(".dng") || DuplicateStore.getFileName(absolutePath).endsWith(".kdc") || DuplicateStore.getFileName(absolutePath).endsWith(".NRW") || DuplicateStore.getFileName(absolutePath).endsWith(".orf") || DuplicateStore.getFileName(absolutePath).endsWith(".cpt") || DuplicateStore.getFileName(absolutePath).endsWith(".webp")) {
                                this.scanCount++;
                                super.publishProgress("Scanning", "" + this.scanCount);
                                String md5 = DuplicateStore.getMd5(context, absolutePath);
                                String extension = "." + DuplicateStore.getExtension(absolutePath);
                                DuplicateStore.md5Extensions.computeIfAbsent(md5, key -> new HashSet<>()).add("." + DuplicateStore.getExtension(absolutePath));
                                DuplicateStore.extensionList.add("." + DuplicateStore.getExtension(absolutePath));
                                new ServiceFactory(context);
                                FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                                SQLiteDatabase sQLiteDatabase = duplicateFilesDb.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("md5", md5);
                                contentValues.put("path", absolutePath);
                                contentValues.put("extension", extension.toLowerCase());
                                // The row has the same layout as in mode 0, so the others query
                                // built in doInBackground reads rows from any mode in the same
                                // way.
                                sQLiteDatabase.insert("allFilesInfoTable", null, contentValues);
                                sQLiteDatabase.close();
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                // Video branch, taken for mode 2 and any other value except 0 and 1; it mirrors
                // the image branch with a different suffix list.
                File[] videoFiles = root.listFiles();
                if (videoFiles != null && !DupLogger.isScanAborted(context)) {
                    for (int i = 0; i < videoFiles.length; i++) {
                        if (DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                            continue;
                        }
                        if (videoFiles[i].isDirectory()) {
                            if (!videoFiles[i].getName().equalsIgnoreCase("Android") && !videoFiles[i].getName().equalsIgnoreCase("system") && !videoFiles[i].getName().equalsIgnoreCase("LOST.DIR") && !videoFiles[i].getName().startsWith(".") && !videoFiles[i].getName().toLowerCase().equalsIgnoreCase("cache")) {
                                scanDirectory(videoFiles[i]);
                            }
                        } else {
                            String videoPath = videoFiles[i].getAbsolutePath();
                            if (DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                                continue;
                            }
                            ArrayList<MediaFileInfo> mediaFiles = DupLogger.getMediaFiles(context);
                            ArrayList<FileInfo> fileInfos = DupLogger.getFileInfos(context);
                            // This test is case-sensitive as well: "clip.mp4" passes, while
                            // "clip.MP4" or "clip.mkv" is skipped.
                            if (DuplicateStore.getFileName(videoPath).endsWith(".mp4") || DuplicateStore.getFileName(videoPath).endsWith(".wmv") || DuplicateStore.getFileName(videoPath).endsWith(".xvid") || DuplicateStore.getFileName(videoPath).endsWith(".divx") || DuplicateStore.getFileName(videoPath).endsWith(".asf") || DuplicateStore.getFileName(videoPath).endsWith(".3gp") || DuplicateStore.getFileName(videoPath).endsWith(".m4v") || DuplicateStore.getFileName(videoPath).endsWith(".mov") || DuplicateStore.getFileName(videoPath).endsWith(".avi")) {
                                this.scanCount++;
                                super.publishProgress("Scanning", "" + this.scanCount);
                                String md5 = DuplicateStore.getMd5(context, videoPath);
                                String extension = "." + DuplicateStore.getExtension(videoPath);
                                DuplicateStore.md5Extensions.computeIfAbsent(md5, key -> new HashSet<>()).add("." + DuplicateStore.getExtension(videoPath));
                                DuplicateStore.extensionList.add("." + DuplicateStore.getExtension(videoPath));
                                new ServiceFactory(context);
                                FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                                SQLiteDatabase sQLiteDatabase = duplicateFilesDb.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("md5", md5);
                                contentValues.put("path", videoPath);
                                contentValues.put("extension", extension.toLowerCase());
                                sQLiteDatabase.insert("allFilesInfoTable", null, contentValues);
                                sQLiteDatabase.close();
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }


    /**
     * Returns the first removable storage root whose lowercased path ends in a volume name of the
     * form xxxx-xxxx (hex digits), with a slash appended, or null when none is found. App-specific
     * external directories are tried first, and mount output is parsed only when they yield no
     * removable root. Mode 0 of doInBackground calls this method, while modes 1 and 2 repeat the
     * same steps inline.
     */
    public static String findRemovableStorageRoot(Context context) {
        List<String> allStorageRoots = new ArrayList<>();
        try {
            // Any exception in this block is swallowed and keeps whatever roots were collected
            // before it; an empty list then triggers the mount fallback below.
            for (File dir : context.getExternalFilesDirs(null)) {
                // Keeps the text before the first "/Android":
                // "/storage/1A2B-3C4D/Android/data/pkg/files" gives "/storage/1A2B-3C4D".
                // getExternalFilesDirs may return null entries for storage that is not available.
                // Such entries are skipped.
                if (dir == null) {
                    continue;
                }
                String root = dir.getPath().split("/Android")[0];
                // Only volumes that Environment.isExternalStorageRemovable reports as removable
                // are kept as candidates.
                if (Environment.isExternalStorageRemovable(dir)) {
                    allStorageRoots.add(root);
                }
            }
            Uri pendingUri = Main_Act.sPendingUri;
            allStorageRoots.toString();
        } catch (Exception e) {

        }

        // Fallback used when no removable volume was found: it runs a shell pipeline and treats
        // each output line as one mounted volume.
        if (allStorageRoots.isEmpty()) {
            String result = "";
            try {
                // sh -c lets the shell interpret the pipe, so only mount lines containing
                // /dev/block/vold reach the output; stderr is merged into the same stream.
                Process process = new ProcessBuilder()
                        .command("sh", "-c", "mount | grep /dev/block/vold")
                        .redirectErrorStream(true)
                        .start();
                // The output is read only after the process has exited.
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                int count;
                // Bytes are appended in chunks of up to 1024 until read returns -1 at the end of
                // the stream.
                while ((count = inputStream.read(buffer)) != -1) {
                    result += new String(buffer, 0, count);
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Blank output leaves the list empty, and the method then returns null further down.
            if (!result.trim().isEmpty()) {
                // Split output into lines
                String[] mountLines = result.split("\n");
                for (String line : mountLines) {
                    // Extract mount path from mount command output
                    String mountPath = line.split(" ")[2];
                    // For a line such as "/dev/block/vold/public:179,65 on /mnt/media_rw/1A2B-3C4D
                    // type vfat (rw)", the third field is "/mnt/media_rw/1A2B-3C4D", which then
                    // passes the filter below.
                    allStorageRoots.add(mountPath);
                }
            }
        }


        // Keeps only roots that end in four hex digits, a hyphen and four more. matches() needs
        // the whole string to fit, so "/storage/1A2B-3C4D" (lowercased for the test) is kept,
        // while "/storage/emulated/0" or any path with a trailing slash is removed. A kept entry
        // retains its original case.
        for (int i = 0; i < allStorageRoots.size(); i++) {
            if (!allStorageRoots.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                allStorageRoots.remove(allStorageRoots.get(i));
                // remove(Object) deletes the first equal element and shifts later ones left, so i
                // steps back to re-examine the element now at the same index. For example, with
                // ["/a", "/storage/1a2b-3c4d"], i=0 removes "/a", i drops to -1, and the loop's
                // i++ returns it to 0 to check the survivor.
                i--;
            }
        }

        List<String> arrayList = allStorageRoots;
        // The filtered list is copied into an array of the same size, but only its first element
        // is used.
        int k = arrayList.size();
        String[] array = new String[k];

        for (int i = 0; i < allStorageRoots.size(); i++) {
            array[i] = allStorageRoots.get(i);
        }

        int length = k;
        if (length == 0) {
            return null; // No removable storage found
        }

        // Use the first removable storage root
        String removableStorageRoot = array[0];
        // The result is built by GalleryUtils.appendTwo from the chosen root and a slash, the same
        // helper doInBackground uses to close its SQL literals.
        return GalleryUtils.appendTwo(new StringBuilder(), removableStorageRoot, "/");
    }


    /**
     * Runs off the main thread. It scans primary external storage and then at most one secondary
     * root. Unless the scan was aborted, it then indexes every hash and extension pair, refills
     * the category check maps with false entries, runs loadFileGroups for each entry of
     * otherMd5Extensions and fills otherChecks last. Every path returns null; the results live in
     * DuplicateStore and the database.
     */
    @Override
    public final Void doInBackground(Void... voidArr) {
        switch (mode) {
            case 0: {

                // Primary external storage is scanned in every mode before any secondary location,
                // so its files receive the lower progress counts.
                scanDirectory(Environment.getExternalStorageDirectory());
                // Because of the else-if chain, a device that exposes two of these paths has only
                // the first one scanned, in field order.
                if (extCardDir.exists()) {
                    scanDirectory(extCardDir);
                } else if (externalSdDir.exists()) {
                    scanDirectory(externalSdDir);
                } else if (extSdCardDir.exists()) {
                    scanDirectory(extSdCardDir);
                } else if (mntExtSdCardDir.exists()) {
                    scanDirectory(mntExtSdCardDir);
                } else if (externalSdAltDir.exists()) {
                    scanDirectory(externalSdAltDir);
                } else if (sdcard1Dir.exists()) {
                    scanDirectory(sdcard1Dir);

                } else {
                    // No known storage directory exists, fall back to the detected removable storage root
                    String removableStorageRootPath = findRemovableStorageRoot(context);
                    // A null result (no removable root detected) means only primary storage is
                    // scanned.
                    if (removableStorageRootPath != null) {
                        File removableStorageRoot = new File(removableStorageRootPath);
                        scanDirectory(removableStorageRoot);
                    }
                }

                // An abort during the walk skips the whole grouping stage, and onPostExecute then
                // makes no completion call to the host either.
                if (DupLogger.isScanAborted(context)) {
                    return null;
                }
                // The pair tells the host that the walk is over and grouping has begun; the second
                // element is the localized please_wait text.
                String[] messages = {"Sorting", this.context.getString(R.string.please_wait)};
                super.onProgressUpdate(messages);
                ((MessageListener) host).onMessages(messages);
                // Each hash goes to indexFile once for every extension recorded for it during the
                // scan.
                for (Map.Entry<String, HashSet<String>> entry : DuplicateStore.md5Extensions.entrySet()) {
                    for (String ext : entry.getValue()) {
                        if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                            new ServiceFactory(context);
                            FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                            // indexFile receives the context, the result of
                            // DuplicateStore.findByMd5 for this hash and extension, and both keys.
                            // The category sets below are read only after this loop has finished.
                            duplicateFilesDb.indexFile(context, DuplicateStore.findByMd5(entry.getKey(), ext), entry.getKey(), ext);
                        }
                    }
                }
                // The check maps are emptied before refilling so they hold only hashes from this
                // run, each marked false. Hashes skipped while STOP_SCANNING was set are left out
                // of the maps.
                DuplicateStore.documentChecks.clear();
                DuplicateStore.audioChecks.clear();
                DuplicateStore.imageChecks.clear();
                DuplicateStore.videoChecks.clear();
                DuplicateStore.otherChecks.clear();

                for (String md5 : DuplicateStore.documentMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.documentChecks.put(md5, false);
                    }
                }
                for (String md5 : DuplicateStore.audioMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.audioChecks.put(md5, false);
                    }
                }
                for (String md5 : DuplicateStore.imageMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.imageChecks.put(md5, false);
                    }
                }
                for (String md5 : DuplicateStore.videoMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.videoChecks.put(md5, false);
                    }
                }
                // Each entry pairs one hash with one extension. For hash "abc" and ".dat", the
                // query becomes select path,extension from allFilesInfoTable where md5 = 'abc' and
                // extension = '.dat', with the closing quote added by appendTwo. The query is then
                // passed to loadFileGroups under the "others" label together with the extension.
                for (Map.Entry<String, String> entry : DuplicateStore.otherMd5Extensions.entrySet()) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        new ServiceFactory(context);
                        FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                        StringBuilder sb = new StringBuilder();
                        sb.append("select path,extension from allFilesInfoTable where md5 = '");
                        // escapeSql doubles any single quote in the value, so a quote inside the
                        // hash or extension stays part of the literal.
                        sb.append(escapeSql(entry.getKey()));
                        sb.append("' and extension = '");
                        duplicateFilesDb.loadFileGroups(context, GalleryUtils.appendTwo(sb, escapeSql(entry.getValue()), "'"), "others", entry.getValue());
                    }
                }
                HashSet<String> hashSet = DuplicateStore.otherMd5s;
                Objects.toString(hashSet);
                // otherChecks is filled last, after the others queries, with one false entry per
                // hash in otherMd5s.
                for (String md5 : hashSet) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.otherChecks.put(md5, false);
                    }
                }
                return null;
            }
            // Image mode runs the same three stages as mode 0, but writes the removable-root
            // lookup out inline instead of calling findRemovableStorageRoot and sends progress to
            // ScanningImageAct.showProgress.
            case 1: {

                // This cast fails with ClassCastException unless the task was built with the
                // ScanningImageAct constructor, which is the constructor that sets mode 1.
                ScanningImageAct activity = (ScanningImageAct) this.host;
                Uri pendingUri = Main_Act.sPendingUri;


                scanDirectory(Environment.getExternalStorageDirectory());
                if (extCardDir.exists()) {
                    scanDirectory(extCardDir);
                } else if (externalSdDir.exists()) {
                    scanDirectory(externalSdDir);
                } else if (extSdCardDir.exists()) {
                    scanDirectory(extSdCardDir);
                } else if (mntExtSdCardDir.exists()) {
                    scanDirectory(mntExtSdCardDir);
                } else if (externalSdAltDir.exists()) {
                    scanDirectory(externalSdAltDir);
                } else if (sdcard1Dir.exists()) {
                    scanDirectory(sdcard1Dir);
                } else {
                    // No known storage directory exists, fall back to the detected removable storage root

                    List<String> allStorageRoots = new ArrayList<>();
                    // This is the same lookup as findRemovableStorageRoot: removable app
                    // directories first, then mount output, then the hex volume-name filter. A
                    // change to one copy has to be mirrored here and in the video branch.
                    try {
                        for (File dir : context.getExternalFilesDirs(null)) {
                            if (dir == null) {
                                continue;
                            }
                            String root = dir.getPath().split("/Android")[0];
                            if (Environment.isExternalStorageRemovable(dir)) {
                                allStorageRoots.add(root);
                            }
                        }
                        Uri currentUri = Main_Act.sPendingUri;
                        allStorageRoots.toString();
                    } catch (Exception e) {

                    }

                    if (allStorageRoots.isEmpty()) {
                        String result = "";
                        try {
                            Process process = new ProcessBuilder()
                                    .command("sh", "-c", "mount | grep /dev/block/vold")
                                    .redirectErrorStream(true)
                                    .start();
                            process.waitFor();
                            InputStream inputStream = process.getInputStream();
                            byte[] buffer = new byte[1024];
                            int count;
                            while ((count = inputStream.read(buffer)) != -1) {
                                result += new String(buffer, 0, count);
                            }
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!result.trim().isEmpty()) {
                            // Split output into lines
                            String[] mountLines = result.split("\n");
                            for (String line : mountLines) {
                                // Extract mount path from mount command output
                                String mountPath = line.split(" ")[2];
                                allStorageRoots.add(mountPath);
                            }
                        }
                    }
                    for (int i = 0; i < allStorageRoots.size(); i++) {
                        if (!allStorageRoots.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                            allStorageRoots.remove(allStorageRoots.get(i));
                            i--;
                        }
                    }

                    List<String> arrayList = allStorageRoots;
                    int k = arrayList.size();
                    String[] array = new String[k];

                    for (int i = 0; i < allStorageRoots.size(); i++) {
                        array[i] = allStorageRoots.get(i);
                    }


                    int length = k;
                    String removableStorageRoot;
                    if (length == 0) {
                        removableStorageRoot = null; // No removable storage found
                    } else {
                        // Use the first removable storage root
                        removableStorageRoot = GalleryUtils.appendTwo(new StringBuilder(), array[0], "/");
                    }

                    // With no detected root and none of the fixed paths present, the walk covers
                    // primary storage alone.
                    if (removableStorageRoot != null) {
                        File sdCardDir = new File(removableStorageRoot);
                        scanDirectory(sdCardDir);
                    }
                }


                if (DupLogger.isScanAborted(context)) {
                    return null;
                }
                // The wait text gets two trailing spaces here, unlike in mode 0.
                String[] messages = {"Sorting", this.context.getString(R.string.please_wait) + "  "};
                // bool is false, the value stored for every hash that goes into the check maps
                // below.
                Boolean bool = false;
                super.onProgressUpdate(messages);
                activity.showProgress(messages);
                for (Map.Entry<String, HashSet<String>> entry : DuplicateStore.md5Extensions.entrySet()) {
                    for (String ext : entry.getValue()) {
                        // Unlike modes 0 and 2, an exception from findByMd5 or indexFile is caught
                        // per pair and dropped. The loop then moves on to the next extension, and
                        // the check maps are still rebuilt.
                        try {
                            if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                                new ServiceFactory(context);
                                FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                                duplicateFilesDb.indexFile(context, DuplicateStore.findByMd5(entry.getKey(), ext), entry.getKey(), ext);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                DuplicateStore.documentChecks.clear();
                DuplicateStore.audioChecks.clear();
                DuplicateStore.imageChecks.clear();
                DuplicateStore.videoChecks.clear();
                DuplicateStore.otherChecks.clear();
                for (String md5 : DuplicateStore.documentMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.documentChecks.put(md5, bool);
                    }
                }
                for (String md5 : DuplicateStore.audioMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.audioChecks.put(md5, bool);
                    }
                }
                for (String md5 : DuplicateStore.imageMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.imageChecks.put(md5, bool);
                    }
                }
                for (String md5 : DuplicateStore.videoMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.videoChecks.put(md5, bool);
                    }
                }
                // The query is built exactly as in mode 0: the hash and the extension each pass
                // through escapeSql before being placed between quotes.
                for (Map.Entry<String, String> entry : DuplicateStore.otherMd5Extensions.entrySet()) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        new ServiceFactory(context);
                        FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                        StringBuilder sb = new StringBuilder();
                        sb.append("select path,extension from allFilesInfoTable where md5 = '");
                        sb.append(escapeSql(entry.getKey()));
                        sb.append("' and extension = '");
                        duplicateFilesDb.loadFileGroups(context, GalleryUtils.appendTwo(sb, escapeSql(entry.getValue()), "'"), "others", entry.getValue());
                    }
                }
                HashSet<String> hashSet = DuplicateStore.otherMd5s;
                Objects.toString(hashSet);
                for (String md5 : hashSet) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.otherChecks.put(md5, bool);
                    }
                }

                return null;
            }


            // Video mode mirrors mode 1 step for step, except that, as in mode 0, the indexFile
            // loop has no try/catch around each pair.
            default: {


                // This cast fails with ClassCastException unless the task was built with the
                // ScanningVideoAct constructor.
                ScanningVideoAct activity = (ScanningVideoAct) this.host;
                scanDirectory(Environment.getExternalStorageDirectory());
                if (extCardDir.exists()) {
                    scanDirectory(extCardDir);
                } else if (externalSdDir.exists()) {
                    scanDirectory(externalSdDir);
                } else if (extSdCardDir.exists()) {
                    scanDirectory(extSdCardDir);
                } else if (mntExtSdCardDir.exists()) {
                    scanDirectory(mntExtSdCardDir);
                } else if (externalSdAltDir.exists()) {
                    scanDirectory(externalSdAltDir);
                } else if (sdcard1Dir.exists()) {
                    scanDirectory(sdcard1Dir);
                } else {
                    // No known storage directory exists, fall back to the detected removable storage root

                    List<String> allStorageRoots = new ArrayList<>();
                    try {
                        for (File dir : context.getExternalFilesDirs(null)) {
                            if (dir == null) {
                                continue;
                            }
                            String root = dir.getPath().split("/Android")[0];
                            if (Environment.isExternalStorageRemovable(dir)) {
                                allStorageRoots.add(root);
                            }
                        }
                        Uri pendingUri = Main_Act.sPendingUri;
                        allStorageRoots.toString();
                    } catch (Exception e) {

                    }

                    // Mount-output fallback, run only when no removable app-specific directory was
                    // found above.
                    if (allStorageRoots.isEmpty()) {
                        String result = "";
                        try {
                            Process process = new ProcessBuilder()
                                    .command("sh", "-c", "mount | grep /dev/block/vold")
                                    .redirectErrorStream(true)
                                    .start();
                            process.waitFor();
                            InputStream inputStream = process.getInputStream();
                            byte[] buffer = new byte[1024];
                            int count;
                            while ((count = inputStream.read(buffer)) != -1) {
                                result += new String(buffer, 0, count);
                            }
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!result.trim().isEmpty()) {
                            // Split output into lines
                            String[] mountLines = result.split("\n");
                            for (String line : mountLines) {
                                // Extract mount path from mount command output
                                String mountPath = line.split(" ")[2];
                                allStorageRoots.add(mountPath);
                            }
                        }
                    }
                    for (int i = 0; i < allStorageRoots.size(); i++) {
                        if (!allStorageRoots.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                            allStorageRoots.remove(allStorageRoots.get(i));
                            i--;
                        }
                    }

                    List<String> arrayList = allStorageRoots;
                    int k = arrayList.size();
                    String[] array = new String[k];

                    for (int i = 0; i < allStorageRoots.size(); i++) {
                        array[i] = allStorageRoots.get(i);
                    }


                    int length = k;
                    String removableStorageRoot;
                    if (length == 0) {
                        removableStorageRoot = null; // No removable storage found
                    } else {
                        // Use the first removable storage root
                        removableStorageRoot = GalleryUtils.appendTwo(new StringBuilder(), array[0], "/");
                    }

                    if (removableStorageRoot != null) {
                        File sdCardDir = new File(removableStorageRoot);
                        scanDirectory(sdCardDir);
                    }
                }

                // As in the other modes, an abort during the walk skips grouping, and no
                // completion callback follows.
                if (DupLogger.isScanAborted(context)) {
                    return null;
                }
                String[] messages = {"Sorting", this.context.getString(R.string.please_wait) + "  "};
                Boolean bool = false;
                super.onProgressUpdate(messages);
                activity.showProgress(messages);
                for (Map.Entry<String, HashSet<String>> entry : DuplicateStore.md5Extensions.entrySet()) {
                    for (String ext : entry.getValue()) {
                        if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                            new ServiceFactory(context);
                            FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                            duplicateFilesDb.indexFile(context, DuplicateStore.findByMd5(entry.getKey(), ext), entry.getKey(), ext);
                        }
                    }
                }
                DuplicateStore.documentChecks.clear();
                DuplicateStore.audioChecks.clear();
                DuplicateStore.imageChecks.clear();
                DuplicateStore.videoChecks.clear();
                DuplicateStore.otherChecks.clear();
                for (String md5 : DuplicateStore.documentMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.documentChecks.put(md5, bool);
                    }
                }
                for (String md5 : DuplicateStore.audioMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.audioChecks.put(md5, bool);
                    }
                }
                for (String md5 : DuplicateStore.imageMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.imageChecks.put(md5, bool);
                    }
                }
                for (String md5 : DuplicateStore.videoMd5s) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.videoChecks.put(md5, bool);
                    }
                }
                for (Map.Entry<String, String> entry : DuplicateStore.otherMd5Extensions.entrySet()) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        new ServiceFactory(context);
                        FileInfoDatabase duplicateFilesDb = ServiceFactory.getDuplicateFilesDb();
                        StringBuilder sb = new StringBuilder();
                        sb.append("select path,extension from allFilesInfoTable where md5 = '");
                        sb.append(escapeSql(entry.getKey()));
                        sb.append("' and extension = '");
                        duplicateFilesDb.loadFileGroups(context, GalleryUtils.appendTwo(sb, escapeSql(entry.getValue()), "'"), "others", entry.getValue());
                    }
                }
                HashSet<String> hashSet = DuplicateStore.otherMd5s;
                Objects.toString(hashSet);
                for (String md5 : hashSet) {
                    if (!DupLogger.getPrefs(context).getBoolean("STOP_SCANNING", false)) {
                        DuplicateStore.otherChecks.put(md5, bool);
                    }
                }

                return null;
            }
        }
    }

    /**
     * Runs on the main thread before doInBackground and resets what a previous scan left behind:
     * preferences, the duplicate screens' selections, the file table and group counters, and each
     * DuplicateStore collection. The three branches are identical, so the reset does not depend on
     * mode. scanDirectory and the grouping stage only add to these collections, so a skipped clear
     * would mix old hashes or paths into this run's groups.
     */
    @Override
    public final void onPreExecute() {

        switch (mode) {
            case 0: {
                super.onPreExecute();

                Uri pendingUri = Main_Act.sPendingUri;
                DupLogger.setScanState(context, false);
                ArrayList<?> scanList = DuplicateStore.scanList;
                // commit() writes synchronously, so the "dateDown" sort order and the flags below
                // are stored before the worker starts.
                DupLogger.getPrefs(context).edit().putString("sortBy", "dateDown").commit();
                // All five rescan first-time flags are set to true on each run: photo and video
                // through DupLogger helpers, and audio, document and other directly by key.
                DupLogger.setPhotoRescanFirstTime(context, true);
                DupLogger.setVideoRescanFirstTime(context, true);
                DupLogger.getPrefs(context).edit().putBoolean("AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                DupLogger.getPrefs(context).edit().putBoolean("DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                DupLogger.getPrefs(context).edit().putBoolean("OTHER_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();

                // Either static map may be null, so each is cleared only when present, which drops
                // the integer-keyed Uri entries left by the previous run.
                HashMap<Integer, Uri> linkedHashMapPhoto = DupImageAct.selectedPaths;
                if (linkedHashMapPhoto != null) {
                    linkedHashMapPhoto.clear();
                }
                HashMap<Integer, Uri> linkedHashMapVideo = DupVideoAct.scanCache;
                if (linkedHashMapVideo != null) {
                    linkedHashMapVideo.clear();

                }
                new ServiceFactory(context);
                // clearFileTable is called before any row of this run is inserted by
                // scanDirectory.
                ServiceFactory.getDuplicateFilesDb().clearFileTable();
                new ServiceFactory(context);
                // Both group counters on the shared database object restart at 0 for each scan.
                ServiceFactory.getDuplicateFilesDb().photoGroupCount = 0;
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().videoGroupCount = 0;
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                DuplicateStore.imageItems.clear();
                DuplicateStore.videoItems.clear();
                // md5Extensions and the category sets must be empty before doInBackground starts,
                // because the grouping stage iterates over everything they contain.
                DuplicateStore.md5Extensions.clear();
                DuplicateStore.extensionList.clear();
                DuplicateStore.otherMd5Extensions.clear();
                DuplicateStore.mediaMd5s.clear();
                DuplicateStore.imageMd5s.clear();
                DuplicateStore.videoMd5s.clear();
                DuplicateStore.documentMd5s.clear();
                DuplicateStore.audioMd5s.clear();
                DuplicateStore.otherMd5s.clear();
                DuplicateStore.extraPaths.clear();
                return;
            }
            // The same reset as mode 0, step for step.
            case 1: {
                super.onPreExecute();
                Uri pendingUri = Main_Act.sPendingUri;
                DupLogger.setScanState(context, false);
                ArrayList<?> scanList = DuplicateStore.scanList;
                DupLogger.getPrefs(context).edit().putString("sortBy", "dateDown").commit();
                DupLogger.setPhotoRescanFirstTime(context, true);
                DupLogger.setVideoRescanFirstTime(context, true);
                DupLogger.getPrefs(context).edit().putBoolean("AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                DupLogger.getPrefs(context).edit().putBoolean("DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                DupLogger.getPrefs(context).edit().putBoolean("OTHER_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                HashMap<Integer, Uri> linkedHashMapPhoto = DupImageAct.selectedPaths;
                if (linkedHashMapPhoto != null) {
                    linkedHashMapPhoto.clear();
                }
                HashMap<Integer, Uri> linkedHashMapVideo = DupVideoAct.scanCache;
                if (linkedHashMapVideo != null) {
                    linkedHashMapVideo.clear();
                }

                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().clearFileTable();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().photoGroupCount = 0;
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().videoGroupCount = 0;
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                DuplicateStore.imageItems.clear();
                DuplicateStore.videoItems.clear();
                DuplicateStore.md5Extensions.clear();
                DuplicateStore.extensionList.clear();
                DuplicateStore.otherMd5Extensions.clear();
                DuplicateStore.mediaMd5s.clear();
                DuplicateStore.imageMd5s.clear();
                DuplicateStore.videoMd5s.clear();
                DuplicateStore.documentMd5s.clear();
                DuplicateStore.audioMd5s.clear();
                DuplicateStore.otherMd5s.clear();
                DuplicateStore.extraPaths.clear();
                return;
            }
            default: {
                super.onPreExecute();
                Uri pendingUri = Main_Act.sPendingUri;
                DupLogger.setScanState(context, false);
                ArrayList<?> scanList = DuplicateStore.scanList;
                DupLogger.getPrefs(context).edit().putString("sortBy", "dateDown").commit();
                DupLogger.setPhotoRescanFirstTime(context, true);
                DupLogger.setVideoRescanFirstTime(context, true);
                DupLogger.getPrefs(context).edit().putBoolean("AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                DupLogger.getPrefs(context).edit().putBoolean("DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                DupLogger.getPrefs(context).edit().putBoolean("OTHER_RESCAN_ENTER_PAGE_FIRST_TIME", true).commit();
                HashMap<Integer, Uri> linkedHashMapPhoto = DupImageAct.selectedPaths;
                if (linkedHashMapPhoto != null) {
                    linkedHashMapPhoto.clear();
                }
                HashMap<Integer, Uri> linkedHashMapVideo = DupVideoAct.scanCache;
                if (linkedHashMapVideo != null) {
                    linkedHashMapVideo.clear();
                }

                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().clearFileTable();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().photoGroupCount = 0;
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb().videoGroupCount = 0;
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                new ServiceFactory(context);
                ServiceFactory.getDuplicateFilesDb();
                DuplicateStore.imageItems.clear();
                DuplicateStore.videoItems.clear();
                DuplicateStore.md5Extensions.clear();
                DuplicateStore.extensionList.clear();
                DuplicateStore.otherMd5Extensions.clear();
                DuplicateStore.mediaMd5s.clear();
                DuplicateStore.imageMd5s.clear();
                DuplicateStore.videoMd5s.clear();
                DuplicateStore.documentMd5s.clear();
                DuplicateStore.audioMd5s.clear();
                DuplicateStore.otherMd5s.clear();
                DuplicateStore.extraPaths.clear();
                return;
            }
        }

    }

    /**
     * Runs on the main thread after doInBackground returns, whether or not the scan was aborted.
     * The host is told the scan finished only when DupLogger.isScanAborted is false, through the
     * callback that matches the mode; an aborted run gets no completion call from here.
     */
    @Override
    public final void onPostExecute(Void voidR) {
        switch (mode) {
            case 0: {
                super.onPostExecute(voidR);
                Uri pendingUri = Main_Act.sPendingUri;
                if (!DupLogger.isScanAborted(context)) {
                    ((MessageListener) host).onDone();
                    return;
                }
                return;
            }
            case 1: {
                super.onPostExecute(voidR);
                Uri pendingUri = Main_Act.sPendingUri;
                if (!DupLogger.isScanAborted(context)) {
                    ((ScanningImageAct) host).onScanFinished();
                    return;
                }
                return;
            }
            default: {
                super.onPostExecute(voidR);
                Uri pendingUri = Main_Act.sPendingUri;
                if (!DupLogger.isScanAborted(context)) {
                    ((ScanningVideoAct) host).onScanFinished();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Receives each publishProgress pair on the main thread and forwards it unchanged to the
     * mode's host: MessageListener.onMessages for mode 0, and showProgress on the image or video
     * activity for the other modes.
     */
    @Override
    public final void onProgressUpdate(String[] strArr) {
        switch (mode) {
            case 0: {
                String[] messages = strArr;
                super.onProgressUpdate(messages);
                ((MessageListener) host).onMessages(messages);
                return;
            }
            case 1: {
                String[] messages = strArr;
                super.onProgressUpdate(messages);
                ((ScanningImageAct) host).showProgress(messages);
                return;
            }
            default: {
                String[] messages = strArr;
                super.onProgressUpdate(messages);
                ((ScanningVideoAct) host).showProgress(messages);
                return;
            }
        }
    }
}
