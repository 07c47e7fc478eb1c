/*
 * An SQLite helper over two tables of md5, path and extension rows, plus logic that groups
 * duplicate photos and videos. indexFile maps a file extension to a category and calls
 * loadFileGroups. loadFileGroups runs a caller-supplied query and treats any result of two or more
 * rows as one duplicate group. For each row it reads the file's size and modification time from
 * disk, then appends the group to the photo or video list in DupCleanupState. classifyFile files
 * the extension under a category there. Byte and copy totals are static and keep growing across
 * instances and calls, while group counters belong to each instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileInfoDatabase extends SQLiteOpenHelper {
    /**
     * Per-instance group counters, raised once per query that returns more than one row. The new
     * value is stamped on every entry of that group and on the group itself.
     */
    public int photoGroupCount;
    public int videoGroupCount;
    /**
     * Static running totals, counting only the rows after the first in each group: how many extra
     * copies exist and how many bytes they hold. Nothing here resets them.
     */
    public static int videoCount;
    public static long videoBytes;
    public static int photoCount;
    public static long photoBytes;

    /**
     * Lowercases the extension and checks it against four fixed lists in order: photo, video,
     * audio, document. Anything unmatched goes to otherFiles. For example, ".JPG" becomes ".jpg",
     * matches the photo list, and ".jpg" is added to photoFiles.
     */
    public static void classifyFile(String extension) {
        ArrayList fileEntries = DupCleanupState.fileEntries;
        List list = Arrays.asList(".jpg", ".JPG", ".jpeg", ".png", ".bmp", ".tiff", ".tif", ".psd", ".pic", ".gif", ".cpt", ".webp", ".dwg", ".pcd", ".wpg", ".crw", ".cr2", ".raw", ".srf", ".dng", ".kdc", ".nrw", ".orf", ".sr2");
        List list2 = Arrays.asList(".mp4", ".wmv", ".xvid", ".divx", ".asf", ".3gp", ".m4v", ".mov", ".avi");
        List list3 = Arrays.asList(".aac", ".mp3", ".wma", ".m4a", ".wav");
        List list4 = Arrays.asList(".doc", ".docx", ".txt", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".csv", ".xlt", ".xltx", ".rtf", ".chm");
        if (!list.contains(extension.toLowerCase())) {
            if (!list2.contains(extension.toLowerCase())) {
                if (!list3.contains(extension.toLowerCase())) {
                    if (!list4.contains(extension.toLowerCase())) {
                        DupCleanupState.otherFiles.add(extension.toLowerCase());
                        return;
                    }
                    DupCleanupState.documentFiles.add(extension.toLowerCase());
                    return;
                }
                DupCleanupState.audioFiles.add(extension.toLowerCase());
                return;
            }
            DupCleanupState.videoFiles.add(extension.toLowerCase());
            return;
        }
        DupCleanupState.photoFiles.add(extension.toLowerCase());
    }

    /**
     * Empties allFilesInfoTable and leaves allFilesInfoTableNotification untouched. The finally
     * block closes the database even if delete throws.
     */
    public final void clearFileTable() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            writableDatabase.delete("allFilesInfoTable", null, null);
            int index = StoragePaths.initialIndex;
            Uri uri = Main_Act.sPendingUri;
        } finally {
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        }
    }

    /**
     * Switches on the lowercased extension and passes a category string to loadFileGroups. Only
     * "photos" and "videos" lead to any query there, so audio and document cases return without
     * touching the database. The key argument is used only in the default branch.
     */
    public final void indexFile(Context context, String query, String key, String extension) {
        switch (extension.toLowerCase()) {
            case ".3gp":
                loadFileGroups(context, query, "videos", ".3gp");
                return;
            case ".BMP":
                loadFileGroups(context, query, "photos", ".BMP");
                return;
            case ".JPG":
                loadFileGroups(context, query, "photos", ".JPG");
                return;
            case ".nrw":
                loadFileGroups(context, query, "photos", ".NRW");
                return;
            case ".PNG":
                loadFileGroups(context, query, "photos", ".PNG");
                return;
            case ".aac":
                loadFileGroups(context, query, "audios", ".aac");
                return;
            case ".asf":
                loadFileGroups(context, query, "videos", ".asf");
                return;
            case ".avi":
                loadFileGroups(context, query, "videos", ".avi");
                return;
            case ".bmp":
                loadFileGroups(context, query, "photos", ".bmp");
                return;
            case ".chm":
                loadFileGroups(context, query, "documents", ".chm");
                return;
            case ".cr2":
                loadFileGroups(context, query, "photos", ".cr2");
                return;
            case ".cpt":
                loadFileGroups(context, query, "photos", ".cpt");
                return;
            case ".crw":
                loadFileGroups(context, query, "photos", ".crw");
                return;
            case ".csv":
                loadFileGroups(context, query, "documents", ".csv");
                return;
            case ".dng":
                loadFileGroups(context, query, "photos", ".dng");
                return;
            case ".doc":
                loadFileGroups(context, query, "documents", ".doc");
                return;
            case ".dwg":
                loadFileGroups(context, query, "photos", ".dwg");
                return;
            case ".gif":
                loadFileGroups(context, query, "photos", ".gif");
                return;
            case ".jpg":
                loadFileGroups(context, query, "photos", ".jpg");
                return;
            case ".kdc":
                loadFileGroups(context, query, "photos", ".kdc");
                return;
            case ".m4a":
                loadFileGroups(context, query, "audios", ".m4a");
                return;
            case ".m4v":
                loadFileGroups(context, query, "videos", ".m4v");
                return;
            case ".mp3":
                loadFileGroups(context, query, "audios", ".mp3");
                return;
            case ".mp4":
                loadFileGroups(context, query, "videos", ".mp4");
                return;
            case ".mov":
                loadFileGroups(context, query, "videos", ".mov");
                return;
            case ".orf":
                loadFileGroups(context, query, "photos", ".orf");
                return;
            case ".pcd":
                loadFileGroups(context, query, "photos", ".pcd");
                return;
            case ".pdf":
                loadFileGroups(context, query, "documents", ".pdf");
                return;
            case ".pic":
                loadFileGroups(context, query, "photos", ".pic");
                return;
            case ".png":
                loadFileGroups(context, query, "photos", ".png");
                return;
            case ".ppt":
                loadFileGroups(context, query, "documents", ".ppt");
                return;
            case ".psd":
                loadFileGroups(context, query, "photos", ".psd");
                return;
            case ".raw":
                loadFileGroups(context, query, "photos", ".raw");
                return;
            case ".rtf":
                loadFileGroups(context, query, "documents", ".rtf");
                return;
            case ".sr2":
                loadFileGroups(context, query, "photos", ".sr2");
                return;
            case ".srf":
                loadFileGroups(context, query, "photos", ".srf");
                return;
            case ".tif":
                loadFileGroups(context, query, "photos", ".tif");
                return;
            case ".txt":
                loadFileGroups(context, query, "documents", ".txt");
                return;
            case ".wav":
                loadFileGroups(context, query, "audios", ".wav");
                return;
            case ".wma":
                loadFileGroups(context, query, "audios", ".wma");
                return;
            case ".wmv":
                loadFileGroups(context, query, "videos", ".wmv");
                return;
            case ".wpg":
                loadFileGroups(context, query, "photos", ".wpg");
                return;
            case ".xls":
                loadFileGroups(context, query, "documents", ".xls");
                return;
            case ".xlt":
                loadFileGroups(context, query, "documents", ".xlt");
                return;
            case ".JPEG":
                loadFileGroups(context, query, "photos", ".JPEG");
                return;
            case ".divx":
                loadFileGroups(context, query, "videos", ".divx");
                return;
            case ".docx":
                loadFileGroups(context, query, "documents", ".docx");
                return;
            case ".jpeg":
                loadFileGroups(context, query, "photos", ".jpeg");
                return;
            case ".pptx":
                loadFileGroups(context, query, "documents", ".pptx");
                return;
            case ".tiff":
                loadFileGroups(context, query, "photos", ".tiff");
                return;
            case ".webp":
                // ".webp" breaks out of the switch instead of returning, and reaches the photo
                // call after it, so it ends the same way as the other photo cases.
                break;
            case ".xlsx":
                loadFileGroups(context, query, "documents", ".xlsx");
                return;
            case ".xltx":
                loadFileGroups(context, query, "documents", ".xltx");
                return;
            case ".xvid":
                loadFileGroups(context, query, "videos", ".xvid");
                return;
            default:
                // An unlisted extension is recorded only if getExtension's result starts with a
                // dot. It is then added to extensions, and both extensionMap and typeMap map key
                // to it.
                if (DupCleanupState.getExtension(extension.toLowerCase()).startsWith(".")) {
                    DupCleanupState.extensions.add(extension.toLowerCase());
                    DupCleanupState.extensionMap.put(key, extension.toLowerCase());
                    DupCleanupState.typeMap.put(key, extension.toLowerCase());
                }
                return;
        }
        loadFileGroups(context, query, "photos", ".webp");
    }

    /* Groups rows returned by the query; only photos and videos are handled */
    public final void loadFileGroups(Context context, String query, String type, String extension) {
        // Maps the category string to 0 to 4, with -1 for anything else. Only 2 (photos) and 3
        // (videos) are acted on below.
        int typeIndex;
        switch (type) {
            case "audios":
                typeIndex = 0;
                break;
            case "others":
                typeIndex = 1;
                break;
            case "photos":
                typeIndex = 2;
                break;
            case "videos":
                typeIndex = 3;
                break;
            case "documents":
                typeIndex = 4;
                break;
            default:
                typeIndex = -1;
                break;
        }
        Cursor cursor = null;
        // Types 0, 1, 4 and -1 return at once, before any database is opened.
        if (typeIndex != 2) {
            if (typeIndex != 3) {
                return;
            }
            SQLiteDatabase readableDatabase = getReadableDatabase();
            ArrayList videoItems = new ArrayList();
            if (query != null) {
                try {
                    cursor = readableDatabase.rawQuery(query, null);
                    // Starts from the static videoBytes, so setTotal receives the running total
                    // across all video groups. setTotal is not called when the query returns zero
                    // or one row.
                    long total = videoBytes;
                    // A single row is not a duplicate, so at least two are needed. The counter
                    // rises before the loop so every row in this result shares the new group
                    // number.
                    if (cursor != null && cursor.getCount() > 1) {
                        this.videoGroupCount++;
                        if (cursor.moveToFirst()) {
                            int position = 0;
                            do {
                                cursor.getString(0);
                                // Every copy after the first counts as a duplicate
                                if (position != 0) {
                                    String duplicatePath = cursor.getString(0);
                                    ArrayList fileEntries = DupCleanupState.fileEntries;
                                    long length = new File(duplicatePath).length();
                                    // With three rows of 100, 200 and 300 bytes, the first is
                                    // skipped, videoBytes grows by 500 and videoCount by 2.
                                    total = videoBytes += length;
                                    videoCount++;
                                }
                                // position is incremented before it is stored, so entries are
                                // numbered from 1 in cursor order: 1, 2, 3 in the example above.
                                position++;
                                FileInfo videoItem = new FileInfo();
                                videoItem.path = cursor.getString(0);
                                videoItem.isHidden = true;
                                videoItem.mediaType = position;
                                videoItem.count = this.videoGroupCount;
                                String sizePath = cursor.getString(0);
                                ArrayList entries = DupCleanupState.fileEntries;
                                // File.length and File.lastModified return 0 for a path that no
                                // longer exists, so missing files still produce entries, with zero
                                // size and time.
                                videoItem.size = new File(sizePath).length();
                                videoItem.mimeType = DupCleanupState.getVideoTitle(context, cursor.getString(0));
                                String modifiedPath = cursor.getString(0);
                                videoItem.dateModified = new File(modifiedPath).lastModified();
                                videoItems.add(videoItem);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        DupCleanupState.setTotal(total);
                    }
                } catch (Exception unused) {
                    if (readableDatabase != null) {
                        readableDatabase.close();
                    }
                } catch (Throwable th) {
                    if (readableDatabase != null) {
                        readableDatabase.close();
                    }
                }
            }
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            // A group is published only when at least two entries were built. classifyFile is then
            // called once per published group, not once per file.
            if (videoItems.size() > 1) {
                classifyFile(extension);
                VideoGroup videoGroup = new VideoGroup();
                videoGroup.enabled = true;
                // The group name is the lowercased extension, so ".NRW" passed in from indexFile
                // is stored as ".nrw".
                videoGroup.name = extension.toLowerCase();
                videoGroup.count = this.videoGroupCount;
                videoGroup.items = videoItems;
                DupCleanupState.videoGroups.add(videoGroup);
            }
            return;
        }
        // The photo path mirrors the video path but fills MediaFileInfo. The path goes in
        // mimeType, the file length in timestamp, lastModified in duration, the 1-based position
        // in count and the group number in index.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList photoItems = new ArrayList();
        if (query != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
                // Like the video branch, it starts from the static photoBytes so setTotal sees the
                // total across all photo groups.
                long total = photoBytes;
                if (cursor != null && cursor.getCount() > 1) {
                    this.photoGroupCount++;
                    if (cursor.moveToFirst()) {
                        int position = 0;
                        do {
                            cursor.getString(0);
                            cursor.getString(1);
                            cursor.toString();
                            Uri uri = Main_Act.sPendingUri;
                            // Every copy after the first counts as a duplicate
                            if (position != 0) {
                                String duplicatePath = cursor.getString(0);
                                ArrayList fileEntries = DupCleanupState.fileEntries;
                                long length = new File(duplicatePath).length();
                                // Adds the length of each row after the first to photoBytes and
                                // counts one more copy in photoCount.
                                total = photoBytes += length;
                                photoCount++;
                            }
                            position++;
                            MediaFileInfo photoItem = new MediaFileInfo();
                            photoItem.mimeType = cursor.getString(0);
                            photoItem.enabled = true;
                            photoItem.count = position;
                            photoItem.index = this.photoGroupCount;
                            String sizePath = cursor.getString(0);
                            ArrayList entries = DupCleanupState.fileEntries;
                            photoItem.timestamp = new File(sizePath).length();
                            photoItem.title = DupCleanupState.getTitle(cursor.getString(0));
                            String modifiedPath = cursor.getString(0);
                            photoItem.duration = new File(modifiedPath).lastModified();
                            photoItems.add(photoItem);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    DupCleanupState.setTotal(total);
                    Uri uri2 = Main_Act.sPendingUri;
                }
            } catch (Exception unused) {
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
            } catch (Throwable th) {
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
            }
        }
        if (readableDatabase != null) {
            readableDatabase.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        // Publishes the photo group to DupCleanupState.photoGroups under the same two-entry
        // minimum and naming as videos.
        if (photoItems.size() > 1) {
            classifyFile(extension);
            ParsedEntry photoGroup = new ParsedEntry();
            photoGroup.enabled = true;
            photoGroup.name = extension.toLowerCase();
            photoGroup.count = this.photoGroupCount;
            photoGroup.items = photoItems;
            DupCleanupState.photoGroups.add(photoGroup);
        }
    }

    /**
     * Passes the arguments straight to SQLiteOpenHelper; the file is opened only when
     * getReadableDatabase or getWritableDatabase is first called.
     */
    public FileInfoDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Both tables share the same three text columns and have no key or unique constraint, so
        // repeated rows for the same path are allowed.
        db.execSQL("CREATE TABLE allFilesInfoTable( md5 TEXT, path TEXT, extension TEXT)");
        db.execSQL("CREATE TABLE allFilesInfoTableNotification( md5 TEXT, path TEXT, extension TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On any version increase both tables are dropped and rebuilt empty, so all stored rows
        // are discarded.
        db.execSQL("DROP TABLE IF EXISTS allFilesInfoTable");
        db.execSQL("DROP TABLE IF EXISTS allFilesInfoTableNotification");
        onCreate(db);
    }
}
