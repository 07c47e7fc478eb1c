/*
 * Scans device storage on a background thread, computing an MD5 checksum for each eligible file
 * and storing its path, checksum and extension as rows in allFilesInfoTable, then groups rows that
 * share a checksum and extension into duplicate sets by format. onPreExecute first clears
 * preferences, static collections in GlobalVarsAndFun, counters in DupFoundAndSize and the table,
 * so results from an earlier scan cannot mix in. doInBackground walks primary storage plus at most
 * one removable location, and onPostExecute notifies the callback. A stop flag in
 * DupFileRemoverSharedPrefs is polled throughout so the walk and the grouping can end early, and
 * progress strings reach the callback on the UI thread.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ReadFile;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.CommonUsed;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupFileRemoverSharedPrefs;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GlobalVarsAndFun;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.DupFoundAndSize;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.Md5Item;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.SingleDbHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.SearchCallb;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public class AllFilesRead extends AsyncTask<Void, String, Void> {
    private static final String LOG_TAG = "ReadingAllFiles";
    Context context;
    /**
     * Candidate removable-card roots; doInBackground tries them in its own fixed order (ext_card,
     * external_sd, extSdCard, mnt extSdCard, mnt external_sd, sdcard1) and walks only the first
     * that exists.
     */
    File extCardDir = new File("/ext_card/");
    File extSdCardDir = new File("/storage/extSdCard/");
    File externalSdDir = new File("/mnt/sdcard/external_sd/");
    File mntExtSdCardDir = new File("/mnt/extSdCard/");
    File mntExternalSdDir = new File("/mnt/external_sd/");
    File sdcard1Dir = new File("/storage/sdcard1/");
    /**
     * Incremented before each report, so the first counted file is published as 2 (1, then ++
     * gives 2).
     */
    int scanCount = 1;
    SearchCallb searchCallb;
    /**
     * Holds the latest progress message; groupDupAccToFormats republishes whatever it holds when
     * grouping starts.
     */
    String[] strings;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Uri uri = Main_Act.statictdata;
        // Runs on the UI thread before doInBackground, so the table and static sets are empty
        // before the walk starts writing to them.
        resetAllBeforeStartScan();
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Primary storage is always walked; the else-if chain below adds a single extra root,
        // falling back to the volume lookup only when none of the fixed paths exists.
        walkDir(Environment.getExternalStorageDirectory());
        if (this.extCardDir.exists()) {
            walkDir(this.extCardDir);
        } else if (this.externalSdDir.exists()) {
            walkDir(this.externalSdDir);
        } else if (this.extSdCardDir.exists()) {
            walkDir(this.extSdCardDir);
        } else if (this.mntExtSdCardDir.exists()) {
            walkDir(this.mntExtSdCardDir);
        } else if (this.mntExternalSdDir.exists()) {
            walkDir(this.mntExternalSdDir);
        } else if (this.sdcard1Dir.exists()) {
            walkDir(this.sdcard1Dir);
        } else {
            // Null when getExternalStorageDir finds no volume, in which case only primary storage
            // is scanned.
            String sDCardPath_M = getSD_CardPath_M(this.context);
            if (sDCardPath_M != null) {
                walkDir(new File(sDCardPath_M));
            }
        }
        // A stop during the walk skips grouping, and onPostExecute checks the same flag, so the
        // callback never hears about a stopped scan.
        if (DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
            return null;
        }
        // Set before grouping so that groupDupAccToFormats' first publishProgress shows the
        // sorting message instead of the last file count.
        this.strings = new String[]{"Sorting", this.context.getString(R.string.please_wait)};
        groupDupAccToFormats();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        Uri uri = Main_Act.statictdata;
        if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
            this.searchCallb.checkScanFinish();
        }
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Values are either {"Scanning", count} from walkDir or {"Sorting", please-wait text} from
        // grouping; the callback decides how to show them.
        this.searchCallb.updateUi(values);
    }

    public AllFilesRead(Context context, SearchCallb searchCallb) {
        this.context = context;
        this.searchCallb = searchCallb;
    }

    /**
     * Depth-first recursion over directories. listFiles returns null for an unreadable path, which
     * ends this branch silently, and the stop flag is rechecked before every entry so a stop takes
     * effect within one file.
     */
    public void walkDir(File file) {
        String md5Checksum;
        File[] listFiles = file.listFiles();
        if (listFiles != null && !DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
            for (int i = 0; i < listFiles.length; i++) {
                if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                    if (!listFiles[i].isDirectory()) {
                        String absolutePath = listFiles[i].getAbsolutePath();
                        if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                            // Both locked lists are read from preferences again for each file, so
                            // a lock set during the scan is honoured for later files.
                            ArrayList<PhotoItem> lockedImages = DupFileRemoverSharedPrefs.getLockedImages(this.context);
                            ArrayList<VideoItem> lockedVideos = DupFileRemoverSharedPrefs.getLockedVideos(this.context);
                            // Skips names starting with a dot, names ending in .cer, and any path
                            // found in either locked list; only files passing all four checks are
                            // counted and hashed.
                            if (!GlobalVarsAndFun.getFileName(absolutePath).startsWith(".") && !GlobalVarsAndFun.getFileName(absolutePath).endsWith(".cer") && !fileLockedPhotos(absolutePath, lockedImages) && !fileLockedVideos(absolutePath, lockedVideos)) {
                                this.scanCount++;
                                String[] progress = {"Scanning", "" + this.scanCount};
                                this.strings = progress;
                                publishProgress(progress);
                                Md5Item md5Item = new Md5Item();
                                // The checksum is the grouping key; together with the extension it
                                // decides which rows later count as duplicates of each other.
                                md5Checksum = GlobalVarsAndFun.getMd5Checksum(absolutePath, this.context);
                                md5Item.setMd5Value(md5Checksum);
                                md5Item.setFilePath(absolutePath);
                                md5Item.setExtension("." + GlobalVarsAndFun.getExtension(absolutePath));
                                // Every extension seen with a checksum is kept, so each one is
                                // grouped on its own.
                                GlobalVarsAndFun.uniqueMd5Value.computeIfAbsent(md5Checksum, key -> new HashSet<>()).add("." + GlobalVarsAndFun.getExtension(absolutePath));
                                // Records every extension seen across the whole scan, independent
                                // of checksum.
                                GlobalVarsAndFun.uniqueExte.add("." + GlobalVarsAndFun.getExtension(absolutePath));
                                // One row per file; duplicates are found later by querying these
                                // rows, not during the walk.
                                addToDb(md5Item);
                            }
                        }
                    } else if (!listFiles[i].getName().equalsIgnoreCase("Android") && !listFiles[i].getName().equalsIgnoreCase("system") && !listFiles[i].getName().equalsIgnoreCase("LOST.DIR") && !listFiles[i].getName().startsWith(".") && !listFiles[i].getName().toLowerCase().equalsIgnoreCase("cache")) {
                        walkDir(listFiles[i]);
                    }
                }
            }
        }
    }

    /**
     * Matches the path case-insensitively; once the stop flag is set no comparison succeeds, so
     * the method returns false and the caller's own stop checks end the work.
     */
    private boolean fileLockedVideos(String path, ArrayList<VideoItem> lockedList) {
        if (lockedList == null) {
            return false;
        }
        for (int i = 0; i < lockedList.size(); i++) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context) && lockedList.get(i).getVideo().equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as fileLockedVideos, applied to locked photos through getImage.
     */
    private boolean fileLockedPhotos(String path, ArrayList<PhotoItem> lockedList) {
        if (lockedList == null) {
            return false;
        }
        for (int i = 0; i < lockedList.size(); i++) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context) && lockedList.get(i).getImage().equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A handler is constructed with the context before the shared instance is read, the same
     * pairing used for every database call in this class.
     */
    private void addToDb(Md5Item md5Item) {
        new SingleDbHandler(this.context);
        SingleDbHandler.getInstance().addMd5ValueOfFiles(md5Item);
    }

    /**
     * Collects roots of removable volumes by cutting each app-specific directory at "/Android";
     * for example "/storage/1A2B-3C4D/Android/data/pkg/files" becomes "/storage/1A2B-3C4D".
     */
    public static String[] getExternalStorageDir(Context context) {
        ArrayList<String> list = new ArrayList<>();
        int i = 0;
        try {
            for (File dir : context.getExternalFilesDirs(null)) {
                // getExternalFilesDirs gives null for a volume that is not available; it is skipped.
                if (dir == null) {
                    continue;
                }
                String path = dir.getPath().split("/Android")[0];
                // Only removable volumes are kept, so primary storage, which doInBackground
                // already walks, is not returned here.
                if (Environment.isExternalStorageRemovable(dir)) {
                    list.add(path);
                }
            }
            Uri uri = Main_Act.statictdata;
            list.toString();
        } catch (Exception e) {
            // ignored, falls back to the mount table below
        }
        // Used only when the API lookup gave nothing: runs a shell mount listing filtered to vold
        // block devices and takes the field at index 2 of each line as a path.
        if (list.isEmpty()) {
            String output = "";
            try {
                Process process = new ProcessBuilder().command(new String[]{"sh", "-c", "mount | grep /dev/block/vold"}).redirectErrorStream(true).start();
                // The output is read after the process ends, appended chunk by chunk up to 1024
                // bytes at a time.
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output = output + new String(buffer, 0, read);
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!output.trim().isEmpty()) {
                for (String line : output.split("\n")) {
                    list.add(line.split(" ")[2]);
                }
            }
        }
        // keep only paths that end in a volume id like "1a2b-3c4d"
        for (int index = 0; index < list.size(); index++) {
            // Matching is on the lowercased path, so upper-case volume ids pass; after a removal
            // index is stepped back so the element shifted into this slot is also checked.
            if (!list.get(index).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                String removed = list.get(index);
                list.remove(index);
                index--;
            }
        }
        // i is still 0 from its declaration at the top, so the copy starts at the first element.
        String[] dirs = new String[list.size()];
        for (; i < list.size(); i++) {
            dirs[i] = list.get(i);
        }
        return dirs;
    }

    /**
     * Returns mount points from the mount command's output: lines that mention asec are dropped,
     * the remaining lines must contain vold, one of the listed file systems and rw, and from each
     * such line every field starting with "/" and not containing vold is added, with duplicates
     * merged by the set.
     */
    public static HashSet<String> getExternalMounts() {
        String output = "";
        try {
            Process process = new ProcessBuilder().command(new String[]{"mount"}).redirectErrorStream(true).start();
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(output);
                sb.append(new String(buffer, 0, read));
                output = sb.toString();
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] lines = output.split("\n");
        HashSet<String> mounts = new HashSet<>();
        for (String line : lines) {
            if (!line.toLowerCase(Locale.US).contains("asec") && line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                for (String part : line.split(" ")) {
                    if (part.startsWith("/") && !part.toLowerCase(Locale.US).contains("vold")) {
                        mounts.add(part);
                    }
                }
            }
        }
        return mounts;
    }

    /**
     * Returns the first volume from getExternalStorageDir with a trailing slash, or null when
     * there is none.
     */
    public static String getSD_CardPath_M(Context context) {
        String[] externalStorageDir = getExternalStorageDir(context);
        if (externalStorageDir.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(externalStorageDir[0]);
        sb.append("/");
        return sb.toString();
    }

    /**
     * For each checksum and each extension recorded with it, the matching rows of
     * allFilesInfoTable are read and passed to the handler, which sorts them into duplicate
     * groups. Afterwards every per-format filter map is rebuilt from its extension set with each
     * extension unselected.
     */
    private void groupDupAccToFormats() {
        publishProgress(this.strings);
        for (Map.Entry<String, HashSet<String>> entry : GlobalVarsAndFun.uniqueMd5Value.entrySet()) {
            for (String ext : entry.getValue()) {
                if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                    new SingleDbHandler(this.context);
                    SingleDbHandler.getInstance().getDuplicateFiles(this.context, GlobalVarsAndFun.readDupFiles(entry.getKey(), ext, "allFilesInfoTable"), entry.getKey(), ext);
                }
            }
        }
        // Cleared first so extensions from an earlier scan do not survive in the filter maps.
        GlobalVarsAndFun.tempPhotosFilterList.clear();
        GlobalVarsAndFun.tempVideosFilterList.clear();
        GlobalVarsAndFun.tempAudiosFilterList.clear();
        GlobalVarsAndFun.tempDocumentsFilterList.clear();
        GlobalVarsAndFun.tempOthersFilterList.clear();
        for (String ext : GlobalVarsAndFun.uniquePhotosExt) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                GlobalVarsAndFun.tempPhotosFilterList.put(ext, false);
            }
        }
        for (String ext : GlobalVarsAndFun.uniqueVideosExt) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                GlobalVarsAndFun.tempVideosFilterList.put(ext, false);
            }
        }
        for (String ext : GlobalVarsAndFun.uniqueAudiosExt) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                GlobalVarsAndFun.tempAudiosFilterList.put(ext, false);
            }
        }
        for (String ext : GlobalVarsAndFun.uniqueDocExt) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                GlobalVarsAndFun.tempDocumentsFilterList.put(ext, false);
            }
        }
        // Each entry pairs a checksum key with an extension value. Single quotes are doubled
        // before being placed in the SQL literals, so a quote inside a value cannot end the string
        // early.
        for (Map.Entry entry : GlobalVarsAndFun.uniqueOtherExtMap.entrySet()) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                CommonUsed.logError("In others: " + ((String) entry.getKey()) + "ext: " + ((String) entry.getValue()));
                new SingleDbHandler(this.context);
                SingleDbHandler.getInstance().getDuplicatesFromTable(this.context, "select path,extension from allFilesInfoTable where md5 = '" + ((String) entry.getKey()).replace("'", "''") + "' and extension = '" + ((String) entry.getValue()).replace("'", "''") + "'", "others", (String) entry.getValue(), (String) entry.getKey());
            }
        }
        CommonUsed.logError("Others File extensions: " + GlobalVarsAndFun.uniqueOthersExtAfterDup);
        // Filled by the others query above, so this loop must run after it.
        for (String ext : GlobalVarsAndFun.uniqueOthersExtAfterDup) {
            if (!DupFileRemoverSharedPrefs.isScannigStop(this.context)) {
                GlobalVarsAndFun.tempOthersFilterList.put(ext, false);
            }
        }
    }

    /**
     * Order matters: the stop flag is cleared first so a stop left from an earlier scan does not
     * cut this one short. Sort order returns to dateDown, every page is flagged to refresh after
     * the scan, and the table and all counters are emptied.
     */
    private void resetAllBeforeStartScan() {
        DupFileRemoverSharedPrefs.setStopScan(this.context, false);
        DupFileRemoverSharedPrefs.setSortBy(this.context, GlobalVarsAndFun.dateDown);
        DupFileRemoverSharedPrefs.setInitiateRescanAndEnterImagePageFirstTimeAfterScan(this.context, true);
        DupFileRemoverSharedPrefs.setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(this.context, true);
        DupFileRemoverSharedPrefs.setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(this.context, true);
        DupFileRemoverSharedPrefs.setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(this.context, true);
        DupFileRemoverSharedPrefs.setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(this.context, true);
        clearFilterList();
        new SingleDbHandler(this.context);
        SingleDbHandler.getInstance().clearAllFilesInfoTable();
        GlobalVarsAndFun.resetOneTimePopUp();
        DupFoundAndSize.setMemoryRegainedPhotos("");
        DupFoundAndSize.setMemoryRegainedVideos("");
        DupFoundAndSize.setMemoryRegainedAudios("");
        DupFoundAndSize.setMemoryRegainedDocuments("");
        DupFoundAndSize.setMemoryRegainedOthers("");
        DupFoundAndSize.setTotalDuplicatePhotos(0);
        DupFoundAndSize.setTotalDuplicateVideos(0);
        DupFoundAndSize.setTotalDuplicateAudios(0);
        DupFoundAndSize.setTotalDuplicateDocuments(0);
        DupFoundAndSize.setTotalDuplicateOthers(0);
        new SingleDbHandler(this.context);
        // Group-tag counters start again at 0 for each media type on every scan.
        SingleDbHandler.getInstance().grpTagMediaPhotos = 0;
        new SingleDbHandler(this.context);
        SingleDbHandler.getInstance().grpTagMediaVideos = 0;
        new SingleDbHandler(this.context);
        SingleDbHandler.getInstance().grpTagMediaAudios = 0;
        new SingleDbHandler(this.context);
        SingleDbHandler.getInstance().grpTagMediaDocuments = 0;
        new SingleDbHandler(this.context);
        SingleDbHandler.getInstance().grpTagMediaOthers = 0;
        GlobalVarsAndFun.listOfGrpDupPhotos.clear();
        GlobalVarsAndFun.listOfGrpDupVideos.clear();
        // Without this, checksums from the previous scan would be grouped again against the
        // emptied table.
        GlobalVarsAndFun.uniqueMd5Value.clear();
        GlobalVarsAndFun.uniqueExte.clear();
        GlobalVarsAndFun.uniqueOtherExtMap.clear();
        GlobalVarsAndFun.notifUniqueOtherExtensionsMap.clear();
        GlobalVarsAndFun.uniqueAudiosExt.clear();
        GlobalVarsAndFun.uniqueDocExt.clear();
        GlobalVarsAndFun.uniquePhotosExt.clear();
        GlobalVarsAndFun.uniqueVideosExt.clear();
        GlobalVarsAndFun.uniqueOthersExtAfterDup.clear();
        GlobalVarsAndFun.uniqueOthersExtBeforeDup.clear();
    }

    /**
     * The filter maps belong to the image and video screens and may be null when those screens
     * have not set them; only existing maps are cleared.
     */
    private void clearFilterList() {
        HashMap<String, Boolean> filterPhotos = DupImageAct.ArrFilterPhotos;
        if (filterPhotos != null) {
            filterPhotos.clear();
        }
        HashMap<String, Boolean> filterVideos = DupVideoAct.filterarrVideos;
        if (filterVideos != null) {
            filterVideos.clear();
        }
    }
}
