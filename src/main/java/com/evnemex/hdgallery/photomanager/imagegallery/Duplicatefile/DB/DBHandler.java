/*
 * Keeps a SQLite table of file fingerprints (md5, path, lowercase extension) and turns
 * caller-supplied queries over it into groups of duplicate photos and videos. Rows are inserted
 * one by one through addMd5ValueOfFiles; getDuplicateFiles then sorts each extension into a
 * category and hands the query text to getDuplicatesFromTable. For photos and videos, that method
 * builds a group from the query rows and appends it to the shared lists in GlobalVarsAndFun. While
 * doing so it adds to static duplicate counts and byte totals and pushes the running figures to
 * DupFoundAndSize. The static counters are shared across instances, and nothing here resets them.
 * clearAllFilesInfoTable empties the table before a new scan.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.CommonUsed;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GlobalVarsAndFun;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Common.GlobalData;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.DupFoundAndSize;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.Md5Item;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideosIndividual;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database "duplicateFilesDb" through SQLiteOpenHelper, so onCreate runs the first time
 * the database is opened and onUpgrade runs when the version passed below is raised.
 */
public class DBHandler extends SQLiteOpenHelper {

    /**
     * Per-instance group tag counters that number duplicate groups 1, 2, 3… in the order they are
     * found; only the photo and video counters are advanced here, and a new DBHandler starts them
     * again at 0.
     */
    public int grpTagMediaAudios = 0;
    public int grpTagMediaDocuments = 0;
    public int grpTagMediaOthers = 0;
    public int grpTagMediaPhotos = 0;
    public int grpTagMediaVideos = 0;
    /**
     * Running byte totals, static so they keep growing across every DBHandler instance and every
     * scan; each duplicate after the first row of a group adds its file size.
     */
    public static long memoryRegainingSpaceDocuments;
    public static long memoryRegainingSpacePhotos;
    public static long memoryRegainingSpaceVideos;

    /**
     * Static running duplicate counts for the main table; a group of n rows adds n − 1.
     */
    public static int totalNumberOfDupAudios;
    public static int totalNumberOfDupOthers;
    public static int totalNumberOfDupPhotos;
    public static int totalNumberOfDupVideos;
    /**
     * Counts used instead of the ones above when the group query is run against any table name
     * other than "allFilesInfoTable".
     */
    public static int totalNumberOfDupPhotosForNotif;
    public static int totalNumberOfDupVideosForNotif;

    /**
     * Version 1; increasing it makes onUpgrade drop and recreate both tables, losing every stored
     * row.
     */
    public DBHandler(Context context) {
        super(context, "duplicateFilesDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CommonUsed.logError("MD5 database Created");
        // Neither table has a key or unique constraint, so inserting the same path twice stores
        // two rows; grouping relies only on what the query selects.
        db.execSQL("CREATE TABLE allFilesInfoTable( " +
                "md5 TEXT, " +
                "path TEXT, " +
                "extension TEXT" +
                ")");
        db.execSQL("CREATE TABLE allFilesInfoTableNotification( " +
                "md5 TEXT, " +
                "path TEXT, " +
                "extension TEXT" +
                ")");
    }

    /**
     * Opens, inserts one row and closes the database on every call; the extension is lowercased so
     * later comparisons see one spelling, and a null extension throws NullPointerException before
     * anything is written.
     */
    public void addMd5ValueOfFiles(Md5Item md5Item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("md5", md5Item.getMd5Value());
        values.put("path", md5Item.getFilePath());
        values.put("extension", md5Item.getExtension().toLowerCase());
        db.insert("allFilesInfoTable", null, values);
        db.close();
    }

    public void clearAllFilesInfoTable() {
        // The database is closed in finally so it is released even if the delete throws.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // A delete with no where clause removes every row and returns how many were removed;
            // that count is stored in GlobalData.cnt1.
            GlobalData.cnt1 = db.delete("allFilesInfoTable", null, null);
            Uri uri = Main_Act.statictdata;
        } finally {
            if (db != null)
                db.close();
        }

    }

    /**
     * The fileName argument is forwarded unchanged as the SQL text that the group builders
     * execute, while fileExtension picks the category and path is only used to record unknown
     * extensions.
     */
    public void getDuplicateFiles(Context context, String fileName, String path, String fileExtension) {

        // The key is lowercased before matching, so an input of ".JPG" is handled by the ".jpg"
        // case.
        switch (fileExtension.toLowerCase()) {
            // Each case passes a category string and an extension label; the category chooses the
            // branch taken in getDuplicatesFromTable.
            case ".m4a":
                getDuplicatesFromTable(context, fileName, "audios", ".m4a", path);
                break;
            case ".mp3":
                getDuplicatesFromTable(context, fileName, "audios", ".mp3", path);
                break;
            case ".wav":
                getDuplicatesFromTable(context, fileName, "audios", ".wav", path);
                break;
            case ".wma":
                getDuplicatesFromTable(context, fileName, "audios", ".wma", path);
                break;
            case ".aac":
                getDuplicatesFromTable(context, fileName, "audios", ".aac", path);
                break;

            // Video extensions go to the "videos" branch, which runs the query and builds a
            // VideosIndividual group.
            case ".mp4":
                getDuplicatesFromTable(context, fileName, "videos", ".mp4", path);
                break;
            case ".mov":
                getDuplicatesFromTable(context, fileName, "videos", ".mov", path);
                break;
            case ".avi":
                getDuplicatesFromTable(context, fileName, "videos", ".avi", path);
                break;
            case ".3gp":
                getDuplicatesFromTable(context, fileName, "videos", ".3gp", path);
                break;
            case ".wmv":
                getDuplicatesFromTable(context, fileName, "videos", ".wmv", path);
                break;
            case ".m4v":
                getDuplicatesFromTable(context, fileName, "videos", ".m4v", path);
                break;
            case ".divx":
                getDuplicatesFromTable(context, fileName, "videos", ".divx", path);
                break;
            case ".xvid":
                getDuplicatesFromTable(context, fileName, "videos", ".xvid", path);
                break;
            case ".asf":
                getDuplicatesFromTable(context, fileName, "videos", ".asf", path);
                break;


            // Photo extensions go to the "photos" branch, which builds a PhotosIndividual group
            // from the query rows.
            case ".jpg":
                getDuplicatesFromTable(context, fileName, "photos", ".jpg", path);
                break;
            case ".JPG":
                getDuplicatesFromTable(context, fileName, "photos", ".JPG", path);
                break;
            case ".jpeg":
                getDuplicatesFromTable(context, fileName, "photos", ".jpeg", path);
                break;
            case ".JPEG":
                getDuplicatesFromTable(context, fileName, "photos", ".JPEG", path);
                break;
            case ".png":
                getDuplicatesFromTable(context, fileName, "photos", ".png", path);
                break;
            case ".PNG":
                getDuplicatesFromTable(context, fileName, "photos", ".PNG", path);
                break;
            case ".gif":
                getDuplicatesFromTable(context, fileName, "photos", ".gif", path);
                break;
            case ".bmp":
                getDuplicatesFromTable(context, fileName, "photos", ".bmp", path);
                break;
            case ".BMP":
                getDuplicatesFromTable(context, fileName, "photos", ".BMP", path);
                break;
            case ".webp":
                getDuplicatesFromTable(context, fileName, "photos", ".webp", path);
                break;
            case ".wpg":
                getDuplicatesFromTable(context, fileName, "photos", ".wpg", path);
                break;
            case ".tif":
                getDuplicatesFromTable(context, fileName, "photos", ".tif", path);
                break;
            case ".tiff":
                getDuplicatesFromTable(context, fileName, "photos", ".tiff", path);
                break;
            case ".pic":
                getDuplicatesFromTable(context, fileName, "photos", ".pic", path);
                break;
            case ".raw":
                getDuplicatesFromTable(context, fileName, "photos", ".raw", path);
                break;
            case ".cr2":
                getDuplicatesFromTable(context, fileName, "photos", ".cr2", path);
                break;
            case ".sr2":
                getDuplicatesFromTable(context, fileName, "photos", ".sr2", path);
                break;
            case ".nrw":
                // This case passes the label ".NRW", but groupTheExtensions and setGrpExtension
                // both lowercase it, so the group is recorded as ".nrw".
                getDuplicatesFromTable(context, fileName, "photos", ".NRW", path);
                break;
            case ".orf":
                getDuplicatesFromTable(context, fileName, "photos", ".orf", path);
                break;
            case ".srf":
                getDuplicatesFromTable(context, fileName, "photos", ".srf", path);
                break;
            case ".crw":
                getDuplicatesFromTable(context, fileName, "photos", ".crw", path);
                break;
            case ".kdc":
                getDuplicatesFromTable(context, fileName, "photos", ".kdc", path);
                break;
            case ".dng":
                getDuplicatesFromTable(context, fileName, "photos", ".dng", path);
                break;
            case ".psd":
                getDuplicatesFromTable(context, fileName, "photos", ".psd", path);
                break;
            case ".pcd":
                getDuplicatesFromTable(context, fileName, "photos", ".pcd", path);
                break;
            case ".cpt":
                getDuplicatesFromTable(context, fileName, "photos", ".cpt", path);
                break;
            case ".dwg":
                getDuplicatesFromTable(context, fileName, "photos", ".dwg", path);
                break;


            // Document extensions go to the "documents" category.
            case ".txt":
                getDuplicatesFromTable(context, fileName, "documents", ".txt", path);
                break;
            case ".pdf":
                getDuplicatesFromTable(context, fileName, "documents", ".pdf", path);
                break;
            case ".doc":
                getDuplicatesFromTable(context, fileName, "documents", ".doc", path);
                break;
            case ".docx":
                getDuplicatesFromTable(context, fileName, "documents", ".docx", path);
                break;
            case ".xls":
                getDuplicatesFromTable(context, fileName, "documents", ".xls", path);
                break;
            case ".xlt":
                getDuplicatesFromTable(context, fileName, "documents", ".xlt", path);
                break;
            case ".xlsx":
                getDuplicatesFromTable(context, fileName, "documents", ".xlsx", path);
                break;
            case ".xltx":
                getDuplicatesFromTable(context, fileName, "documents", ".xltx", path);
                break;
            case ".rtf":
                getDuplicatesFromTable(context, fileName, "documents", ".rtf", path);
                break;
            case ".ppt":
                getDuplicatesFromTable(context, fileName, "documents", ".ppt", path);
                break;
            case ".pptx":
                getDuplicatesFromTable(context, fileName, "documents", ".pptx", path);
                break;
            case ".csv":
                getDuplicatesFromTable(context, fileName, "documents", ".csv", path);
                break;
            case ".chm":
                getDuplicatesFromTable(context, fileName, "documents", ".chm", path);
                break;


            // Extensions matched by no case are recorded in the three collections below only when
            // GlobalVarsAndFun.getFileName of the lowercased extension starts with ".".
            default:
                if (GlobalVarsAndFun.getFileName(fileExtension.toLowerCase()).startsWith(".")) {
                    GlobalVarsAndFun.uniqueOthersExtBeforeDup.add(fileExtension.toLowerCase());
                    // The two maps are keyed by path, so a later call for the same path replaces
                    // the extension stored for it.
                    GlobalVarsAndFun.uniqueOtherExtMap.put(path, fileExtension.toLowerCase());
                    GlobalVarsAndFun.notifUniqueOtherExtensionsMap.put(path, fileExtension.toLowerCase());
                }
                break;
        }
    }

    /**
     * Adds the lowercased extension to the collection of the first category list that contains it,
     * checked in the order photos, videos, audios, documents; anything unmatched goes to the
     * "others after duplicates" collection.
     */
    private void groupTheExtensions(String path, String fileExtension) {
        if (GlobalVarsAndFun.getListOfPhotosExt().contains(fileExtension.toLowerCase())) {
            GlobalVarsAndFun.uniquePhotosExt.add(fileExtension.toLowerCase());

        } else if (GlobalVarsAndFun.getListOfVideosExt().contains(fileExtension.toLowerCase())) {
            GlobalVarsAndFun.uniqueVideosExt.add(fileExtension.toLowerCase());

        } else if (GlobalVarsAndFun.getListOfAudiosExte().contains(fileExtension.toLowerCase())) {
            GlobalVarsAndFun.uniqueAudiosExt.add(fileExtension.toLowerCase());

        } else if (GlobalVarsAndFun.getListOfDocsExt().contains(fileExtension.toLowerCase())) {
            GlobalVarsAndFun.uniqueDocExt.add(fileExtension.toLowerCase());

        } else {
            GlobalVarsAndFun.uniqueOthersExtAfterDup.add(fileExtension.toLowerCase());
        }
    }

    /**
     * Builds and stores one duplicate group for the given category; command is the SQL text run
     * against the table, and extension labels the resulting group.
     */
    public void getDuplicatesFromTable(Context context, String command, String table, String extension, String path) {

        switch (table) {
            case "audios":

                break;
            case "videos":

                // Always runs against "allFilesInfoTable", so the main static counters are updated
                // rather than the notification ones.
                List<VideoItem> listOfIndividualGrpDupVideos = individualGroupVideos(context, command, "allFilesInfoTable");
                // The builder returns an empty list unless the query produced at least two rows,
                // so a group is only created for real duplicates.
                if (listOfIndividualGrpDupVideos.size() > 1) {
                    groupTheExtensions(path, extension);
                    VideosIndividual videosIndividual = new VideosIndividual();
                    videosIndividual.setCheckBox(true);
                    videosIndividual.setGroupExtension(extension.toLowerCase());
                    // Read after individualGroupVideos has incremented grpTagMediaVideos, so the
                    // group carries the same tag as each of its items.
                    videosIndividual.setGroupTag(grpTagMediaVideos);
                    videosIndividual.setIndividualGrpOfDupes(listOfIndividualGrpDupVideos);
                    GlobalVarsAndFun.listOfGrpDupVideos.add(videosIndividual);
                }
                break;
            case "photos":

                // Same flow as the video branch, using individualGroupPhotos and the photo tag
                // counter.
                List<PhotoItem> listOfIndividualGrpDupPics = individualGroupPhotos(command, "allFilesInfoTable");
                if (listOfIndividualGrpDupPics.size()>1) {
                    groupTheExtensions(path, extension);
                    PhotosIndividual photosIndividual = new PhotosIndividual();
                    photosIndividual.setPicCheckBox(true);
                    photosIndividual.setGrpExtension(extension.toLowerCase());
                    photosIndividual.setGrpTag(grpTagMediaPhotos);
                    photosIndividual.setPicGrpOfDupes(listOfIndividualGrpDupPics);
                    GlobalVarsAndFun.listOfGrpDupPhotos.add(photosIndividual);
                }

                break;

            case "documents":

                break;
            case "others":

                break;
        }
    }

    /**
     * Runs the query, expecting column 0 to be a file path, and turns every row into a PhotoItem.
     * The static photo totals are updated for every row after the first. The result is empty when
     * command is null or fewer than two rows come back.
     */
    private List<PhotoItem> individualGroupPhotos(String command, String table) {

        SQLiteDatabase db = this.getReadableDatabase();
        List<PhotoItem> photoItemList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (command != null) {
                // No selection arguments are bound; the command text is executed exactly as given.
                cursor = db.rawQuery(command, null);
                // The locals start from the current static totals, so the values published below
                // are the cumulative totals over every group found so far, not this group's share.
                long memoryRegainingPhotosLocal = memoryRegainingSpacePhotos;

                int totalNumberOfDupPhotosLocal;


                if (table.equals("allFilesInfoTable")) {
                    totalNumberOfDupPhotosLocal = totalNumberOfDupPhotos;
                } else {
                    totalNumberOfDupPhotosLocal = totalNumberOfDupPhotosForNotif;
                }

                // A single matching row is not a duplicate, so the tag is only advanced, and items
                // only built, when there are at least two rows.
                if (cursor != null && cursor.getCount() > 1) {
                    grpTagMediaPhotos++;
                    if (cursor.moveToFirst()) {
                        int pos = 0;
                        do {
                            CommonUsed.logError(" photos Path: " + cursor.getString(0) + " Extension: " + cursor.getString(1));
                            Uri uri = Main_Act.statictdata;
                            // The first row adds neither bytes nor a count. For example, rows
                            // sized 100, 200 and 300 bytes add 500 to memoryRegainingSpacePhotos
                            // and 2 to the duplicate count.
                            if (pos != 0) {
                                memoryRegainingPhotosLocal = memoryRegainingSpacePhotos(GlobalVarsAndFun.getFileSize(cursor.getString(0)));
                                if (table.equals("allFilesInfoTable")) {
                                    totalNumberOfDupPhotosLocal = totalNumberOfDuplicatesPhotos();
                                } else {
                                    // For any other table, the notification counter is incremented
                                    // directly instead of through totalNumberOfDuplicatesPhotos.
                                    totalNumberOfDupPhotosLocal = totalNumberOfDupPhotosForNotif + 1;
                                    totalNumberOfDupPhotosForNotif = totalNumberOfDupPhotosLocal;
                                }
                            }
                            // pos is incremented before use, so items are numbered from 1 within
                            // their group.
                            pos++;
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setImage(cursor.getString(0));
                            photoItem.setImageCheckBox(true);
                            photoItem.setPos(pos);
                            photoItem.setImageItemGrpTag(grpTagMediaPhotos);
                            // The file size, resolution and date are each looked up again from the
                            // path for every row.
                            photoItem.setSizeOfFile(GlobalVarsAndFun.getFileSize(cursor.getString(0)));
                            photoItem.setImgResolution(GlobalVarsAndFun.getImageResolution(cursor.getString(0)));
                            photoItem.setDateAndTime(GlobalVarsAndFun.getDateAndTime(cursor.getString(0)));
                            photoItemList.add(photoItem);
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                    // The cumulative byte total is converted to a string by
                    // getStringSizeLengthFile before it is published for the main table.
                    String memoryRegainedUpdate = GlobalVarsAndFun.getStringSizeLengthFile(memoryRegainingPhotosLocal);
                    if (table.equals("allFilesInfoTable")) {
                        DupFoundAndSize.setMemoryRegainedPhotos(memoryRegainedUpdate);
                        DupFoundAndSize.setTotalDuplicatePhotos(totalNumberOfDupPhotosLocal);
                        CommonUsed.logError("Photo's: Tag: " + grpTagMediaPhotos + "Total size: " + DupFoundAndSize.getMemoryRegainedPhotos() + "Total Duplicates: " + DupFoundAndSize.getTotalDuplicatePhotos());
                        Uri uri = Main_Act.statictdata;
                    } else {
                        // For any other table, only the duplicate count is published, to the
                        // notification field.
                        DupFoundAndSize.setNotificationTotalDuplicatePhotos(totalNumberOfDupPhotosLocal);
                    }
                }
            }
        } catch (Throwable e) {
            if (db != null) {
                db.close();
            }
        }
        // The database and cursor are closed here on both the normal and the failure path.
        if (db != null) {
            db.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return photoItemList;
    }

    /**
     * Mirrors individualGroupPhotos for videos, building VideoItem entries. It uses the Context to
     * read each video's duration and updates the static video totals. It publishes the byte total
     * only for "allFilesInfoTable".
     */
    private List<VideoItem> individualGroupVideos(Context context, String command, String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<VideoItem> videoItemList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (command != null) {
                cursor = db.rawQuery(command, null);
                // Starts from the cumulative totals, so the published figures cover every video
                // group found so far.
                long memoryRegainingVideosLocal = memoryRegainingSpaceVideos;

                int totalNumberOfDupVideosLocal;

                if (table.equals("allFilesInfoTable")) {
                    totalNumberOfDupVideosLocal = totalNumberOfDupVideos;
                } else {
                    totalNumberOfDupVideosLocal = totalNumberOfDupVideosForNotif;
                }
                // Groups need at least two rows; otherwise the tag is unchanged and an empty list
                // is returned.
                if (cursor != null && cursor.getCount() > 1) {
                    grpTagMediaVideos++;
                    if (cursor.moveToFirst()) {
                        int pos = 0;
                        do {
                            CommonUsed.logError(" Video Path: " + cursor.getString(0));
                            // Only rows after the first add to the regainable bytes and the
                            // duplicate count.
                            if (pos != 0) {
                                memoryRegainingVideosLocal = memoryRegainingSpaceVideos(GlobalVarsAndFun.getFileSize(cursor.getString(0)));
                                if (table.equals("allFilesInfoTable")) {
                                    totalNumberOfDupVideosLocal = totalNumberOfDuplicatesVideos();
                                } else {
                                    totalNumberOfDupVideosLocal = totalNumberOfDupVideosForNotif + 1;
                                    totalNumberOfDupVideosForNotif = totalNumberOfDupVideosLocal;
                                }
                            }
                            pos++;
                            VideoItem videoItem = new VideoItem();
                            videoItem.setVideo(cursor.getString(0));
                            videoItem.setVideoCheckBox(true);
                            videoItem.setPosition(pos);
                            videoItem.setVideoItemGrpTag(grpTagMediaVideos);
                            videoItem.setSizeOfTheFile(GlobalVarsAndFun.getFileSize(cursor.getString(0)));
                            videoItem.setVideoDuration(GlobalVarsAndFun.getVideoDur(context, cursor.getString(0)));
                            videoItem.setVideodateTime(GlobalVarsAndFun.getDateAndTime(cursor.getString(0)));
                            videoItemList.add(videoItem);
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                    // Unlike the photo path, the size string is formatted only inside this branch,
                    // because the notification branch publishes just the count.
                    if (table.equals("allFilesInfoTable")) {
                        String memoryUpdate = GlobalVarsAndFun.getStringSizeLengthFile(memoryRegainingVideosLocal);
                        DupFoundAndSize.setMemoryRegainedVideos(memoryUpdate);
                        DupFoundAndSize.setTotalDuplicateVideos(totalNumberOfDupVideosLocal);
                        CommonUsed.logError("Video's: Tag: " + grpTagMediaVideos + "Total size: " + DupFoundAndSize.getMemoryRegainedVideos() + "Total Duplicates: " + DupFoundAndSize.getTotalDuplicateVideos());
                    } else {
                        DupFoundAndSize.setNotificationTotalDuplicateVideos(totalNumberOfDupVideosLocal);
                    }
                }
            }
        } catch (Throwable e) {
            if (db != null) {
                db.close();
            }
        }
        if (db != null) {
            db.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return videoItemList;
    }

    /**
     * Adds the bytes to the static photo total and returns the new total; e.g. 2048 then 1024
     * takes a total of 0 to 2048 and then to 3072.
     */
    private long memoryRegainingSpacePhotos(long memoryRegainingBytes) {
        memoryRegainingSpacePhotos = memoryRegainingSpacePhotos + memoryRegainingBytes;
        return memoryRegainingSpacePhotos;
    }

    /**
     * Same accumulation for the static video total.
     */
    private long memoryRegainingSpaceVideos(long memoryRegainingBytes) {
        memoryRegainingSpaceVideos = memoryRegainingSpaceVideos + memoryRegainingBytes;
        return memoryRegainingSpaceVideos;
    }

    /**
     * Increments the static photo duplicate count by one and returns the new value.
     */
    private int totalNumberOfDuplicatesPhotos() {
        int duplicatePhotos = totalNumberOfDupPhotos + 1;
        totalNumberOfDupPhotos = duplicatePhotos;
        return totalNumberOfDupPhotos;
    }

    /**
     * Increments the static video duplicate count by one and returns the new value.
     */
    private int totalNumberOfDuplicatesVideos() {
        int duplicateVideos = totalNumberOfDupVideos + 1;
        totalNumberOfDupVideos = duplicateVideos;
        return totalNumberOfDupVideos;
    }

    /**
     * Drops both tables and recreates them through onCreate, discarding every stored fingerprint.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CommonUsed.logError("MD5 database updated");
        db.execSQL("DROP TABLE IF EXISTS allFilesInfoTable");
        db.execSQL("DROP TABLE IF EXISTS allFilesInfoTableNotification");
        onCreate(db);
    }
}
