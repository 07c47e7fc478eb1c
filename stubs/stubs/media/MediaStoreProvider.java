// Stand-in for the device's MediaStore content provider (authority "media"), which Robolectric lacks.
package stubs.media;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * An index of the images and videos in external storage (Environment.getExternalStorageDirectory()), kept in an
 * in-memory SQLite table and answering content://media/{external,external_primary}/{images,video,audio}/media[/id]
 * and .../file[/id] over the real files: query (SQL selection, projection, sort; Bundle arguments too), insert,
 * update (renames the file when _data, _display_name or relative_path changes), delete (removes the file), openFile,
 * getType, thumbnails, and call() for MediaStore.createDeleteRequest/WriteRequest/TrashRequest/FavoriteRequest,
 * scanFile and scanVolume.
 *
 * Registered by the launcher and tests, never by the app:
 *   Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
 * (the provider must be attached with its authority, or ContentResolver.call and openFileDescriptor refuse it).
 * Then:
 *   scan(context)                    index every media file in external storage (drops rows of files gone)
 *   scanFile(context, file)          index one file or folder, or drop its row when the file is gone
 *   registerScanReceiver(context)    do scanFile for each ACTION_MEDIA_SCANNER_SCAN_FILE broadcast of a file Uri
 *   confirmPendingRequests(context)  play the user's "Allow" on the system dialogs asked for so far: deletes the
 *                                    rows and files of delete requests, applies trash/favourite values; write
 *                                    requests need nothing more. Returns how many requests were confirmed.
 *   rejectPendingRequests(context)   play "Deny": forget the requests.
 * The PendingIntent of a request starts nothing real; the test delivers the activity result itself.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    static final String CONFIRM_CALL = "confirm_pending_requests";
    static final String REJECT_CALL = "reject_pending_requests";

    private static final String TABLE = "files";
    private static final Set<String> COLUMNS = new HashSet<>(Arrays.asList("_id", "_data", "_display_name", "title",
            "mime_type", "_size", "date_added", "date_modified", "datetaken", "bucket_id", "bucket_display_name",
            "relative_path", "width", "height", "duration", "orientation", "media_type", "volume_name", "is_trashed",
            "is_favorite"));

    private SQLiteDatabase db;
    private final List<Request> pending = new ArrayList<>();
    private int requestCount;

    private static final class Request {
        final String method;
        final List<Uri> uris;
        final ContentValues values;

        Request(String method, List<Uri> uris, ContentValues values) {
            this.method = method;
            this.uris = uris;
            this.values = values;
        }
    }

    public static void scan(Context context) {
        context.getContentResolver().call(AUTHORITY, MediaStore.SCAN_VOLUME_CALL, MediaStore.VOLUME_EXTERNAL, null);
    }

    public static Uri scanFile(Context context, File file) {
        Bundle result = context.getContentResolver().call(AUTHORITY, MediaStore.SCAN_FILE_CALL, file.getAbsolutePath(), null);
        return result == null ? null : (Uri) result.getParcelable(Intent.EXTRA_STREAM);
    }

    public static int confirmPendingRequests(Context context) {
        Bundle result = context.getContentResolver().call(AUTHORITY, CONFIRM_CALL, null, null);
        return result == null ? 0 : result.getInt("count");
    }

    public static void rejectPendingRequests(Context context) {
        context.getContentResolver().call(AUTHORITY, REJECT_CALL, null, null);
    }

    public static BroadcastReceiver registerScanReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri uri = intent.getData();
                if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
                    scanFile(c, new File(uri.getPath()));
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        return receiver;
    }

    @Override
    public boolean onCreate() {
        // With a null name, SQLiteOpenHelper keeps the database in memory, so each provider
        // instance starts with an empty index until a scan or insert fills it, whereas the
        // device's media index persists across restarts.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, mime_type TEXT, _size INTEGER DEFAULT 0, date_added INTEGER DEFAULT 0,"
                        + " date_modified INTEGER DEFAULT 0, datetaken INTEGER DEFAULT 0, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, relative_path TEXT, width INTEGER DEFAULT 0,"
                        + " height INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0,"
                        + " media_type INTEGER DEFAULT 0, volume_name TEXT DEFAULT 'external_primary',"
                        + " is_trashed INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0)");
                d.execSQL("CREATE INDEX files_data ON files (_data)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    // ---- queries ----

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, null, null, sortOrder, null, MediaStore.MATCH_DEFAULT);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (args == null) {
            args = Bundle.EMPTY;
        }
        String sortOrder = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] sortColumns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sortOrder == null && sortColumns != null && sortColumns.length > 0) {
            boolean descending = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
                    == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            sortOrder = TextUtils.join(descending ? " DESC, " : ", ", sortColumns) + (descending ? " DESC" : "");
        }
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT) || args.containsKey(ContentResolver.QUERY_ARG_OFFSET)) {
            limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1) + " OFFSET " + args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        }
        // Of the MediaStore match arguments only QUERY_ARG_MATCH_TRASHED is read;
        // QUERY_ARG_MATCH_FAVORITE and QUERY_ARG_MATCH_PENDING, which the device honours, have no
        // effect here.
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY), args.getString(ContentResolver.QUERY_ARG_SQL_HAVING),
                sortOrder, limit, args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_DEFAULT));
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs, String groupBy,
                          String having, String sortOrder, String limit, int matchTrashed) {
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(projection == null || projection.length == 0 ? "*" : TextUtils.join(", ", projection));
        sql.append(" FROM files WHERE (").append(restriction(uri, matchTrashed)).append(')');
        if (!TextUtils.isEmpty(selection)) {
            sql.append(" AND (").append(selection).append(')');
        }
        if (!TextUtils.isEmpty(groupBy)) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (!TextUtils.isEmpty(having)) {
            sql.append(" HAVING ").append(having);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        if (!TextUtils.isEmpty(limit)) {
            sql.append(" LIMIT ").append(limit);
        }
        Cursor cursor = db.rawQuery(sql.toString(), selectionArgs);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** The WHERE part a Uri stands for: its volume, its table's media type, its item id, trashed rows. */
    private static String restriction(Uri uri, int matchTrashed) {
        List<String> segments = uri.getPathSegments();
        if (!AUTHORITY.equals(uri.getAuthority()) || segments.size() < 2) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String volume = segments.get(0);
        boolean external = MediaStore.VOLUME_EXTERNAL.equals(volume) || MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(volume);
        // Any volume other than external and external_primary gives "WHERE (0 ...)" and so matches
        // no row, where the device would answer internal-volume Uris with its internal media.
        StringBuilder where = new StringBuilder(external ? "1" : "0");
        int type = tableType(uri);
        if (type < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (type > 0) {
            where.append(" AND media_type=").append(type);
        }
        int idIndex = type == 0 ? 2 : 3;
        if (segments.size() > idIndex + 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (segments.size() == idIndex + 1) {
            try {
                where.append(" AND _id=").append(Long.parseLong(segments.get(idIndex)));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } else if (matchTrashed == MediaStore.MATCH_ONLY) {
            where.append(" AND is_trashed=1");
        } else if (matchTrashed != MediaStore.MATCH_INCLUDE) {
            where.append(" AND is_trashed=0");
        }
        return where.toString();
    }

    /** 0 for the files table, else the media type of images/video/audio; -1 when unknown. */
    private static int tableType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return -1;
        }
        String table = segments.get(1);
        if ("file".equals(table)) {
            return 0;
        }
        // Only .../file and .../images, .../video or .../audio followed by media are known here;
        // other device tables such as downloads, thumbnails or audio albums make restriction throw
        // IllegalArgumentException and getType return null.
        if (segments.size() < 3 || !"media".equals(segments.get(2))) {
            return -1;
        }
        switch (table) {
            case "images":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "video":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case "audio":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            default:
                return -1;
        }
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() == (tableType(uri) == 0 ? 3 : 4);
    }

    @Override
    public String getType(Uri uri) {
        int type = tableType(uri);
        if (type < 0) {
            return null;
        }
        if (!isItem(uri)) {
            return type == 0 ? "vnd.android.cursor.dir/file"
                    : "vnd.android.cursor.dir/" + uri.getPathSegments().get(1).replace("images", "image");
        }
        try (Cursor c = select(uri, new String[]{"mime_type"}, null, null, null, null, null, null, MediaStore.MATCH_INCLUDE)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    // ---- changes ----

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = tableType(uri);
        if (type < 0 || isItem(uri)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Keys outside COLUMNS, such as is_pending or owner_package_name, are dropped without an
        // error, while the device stores is_pending and keeps the item hidden from other apps
        // until it is cleared.
        ContentValues given = columnsOf(values);
        String path = given.getAsString("_data");
        File file;
        if (path != null) {
            file = new File(path);
        } else {
            String relativePath = given.getAsString("relative_path");
            if (relativePath == null) {
                relativePath = type == 1 ? Environment.DIRECTORY_PICTURES : type == 3 ? Environment.DIRECTORY_MOVIES
                        : type == 2 ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
            }
            String name = given.getAsString("_display_name");
            file = new File(new File(Environment.getExternalStorageDirectory(), relativePath), name == null ? "untitled" : name);
        }
        ContentValues row = file.exists() ? describe(file) : pathColumns(file);
        row.put("datetaken", file.exists() ? file.lastModified() : System.currentTimeMillis());
        row.putAll(given);
        row.putAll(pathColumns(file));
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.remove("_id");
        if (type > 0) {
            row.put("media_type", type);
        }
        // An insert whose file path already has a row overwrites and reuses that row and its id;
        // the device instead gives the new item a unique file name, for example by appending a
        // number such as (1).
        long id = idOf(file);
        if (id >= 0) {
            db.update(TABLE, row, "_id=" + id, null);
        } else {
            id = db.insert(TABLE, null, row);
        }
        if (id < 0) {
            return null;
        }
        notifyTypes(Arrays.asList(row.getAsInteger("media_type")));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No caller or permission check happens here, so update and delete succeed on any row,
        // whereas on the device changing another app's item throws a RecoverableSecurityException
        // until a write or delete request is granted.
        ContentValues given = columnsOf(values);
        given.remove("_id");
        List<Integer> types = new ArrayList<>();
        int count = 0;
        try (Cursor c = select(uri, new String[]{"_id", "_data", "_display_name", "relative_path", "media_type"},
                selection, selectionArgs, null, null, null, null, MediaStore.MATCH_DEFAULT)) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues(given);
                String oldPath = c.getString(1);
                File target = oldPath == null ? null : target(new File(oldPath), given);
                if (target != null) {
                    File old = new File(oldPath);
                    if (old.exists()) {
                        File parent = target.getParentFile();
                        if (target.exists() || (parent != null && !parent.isDirectory() && !parent.mkdirs())
                                || !old.renameTo(target)) {
                            continue;
                        }
                    }
                    row.putAll(pathColumns(target));
                }
                if (row.size() == 0) {
                    continue;
                }
                count += db.update(TABLE, row, "_id=" + c.getLong(0), null);
                types.add(c.getInt(4));
            }
        }
        notifyTypes(types);
        return count;
    }

    /** Where a row's file goes when the values change _data, _display_name or relative_path; null if it stays. */
    private static File target(File old, ContentValues values) {
        File target = null;
        if (values.containsKey("_data")) {
            target = new File(values.getAsString("_data"));
        } else if (values.containsKey("_display_name") || values.containsKey("relative_path")) {
            String name = values.containsKey("_display_name") ? values.getAsString("_display_name") : old.getName();
            File folder = values.containsKey("relative_path")
                    ? new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path"))
                    : old.getParentFile();
            target = new File(folder, name);
        }
        return target == null || target.equals(old) ? null : target;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Integer> types = new ArrayList<>();
        int count = 0;
        try (Cursor c = select(uri, new String[]{"_id", "_data", "media_type"}, selection, selectionArgs,
                null, null, null, null, MediaStore.MATCH_DEFAULT)) {
            while (c.moveToNext()) {
                if (c.getString(1) != null) {
                    new File(c.getString(1)).delete();
                }
                count += db.delete(TABLE, "_id=" + c.getLong(0), null);
                types.add(c.getInt(2));
            }
        }
        notifyTypes(types);
        return count;
    }

    private void notifyTypes(List<Integer> types) {
        if (types.isEmpty()) {
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        for (Integer type : new HashSet<>(types)) {
            if (type != null && type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                resolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            } else if (type != null && type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                resolver.notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
            } else if (type != null && type == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                resolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
            }
        }
        resolver.notifyChange(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null);
    }

    private static ContentValues columnsOf(ContentValues values) {
        ContentValues known = new ContentValues();
        if (values != null) {
            for (String key : values.keySet()) {
                if (COLUMNS.contains(key)) {
                    known.putObject(key, values.get(key));
                }
            }
        }
        return known;
    }

    // ---- files ----

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        int flags = ParcelFileDescriptor.parseMode(mode);
        File parent = file.getParentFile();
        if ((flags & ParcelFileDescriptor.MODE_CREATE) != 0 && parent != null) {
            parent.mkdirs();
        }
        return ParcelFileDescriptor.open(file, flags);
    }

    /** Thumbnails (ContentResolver.loadThumbnail, MediaStore.*.Thumbnails.getThumbnail): a frame of a video. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String type = getType(uri);
        // Only videos get a generated thumbnail; for an image the base ContentProvider serves the
        // whole file when its type matches the filter, and a video frame is written at full size
        // whatever EXTRA_SIZE asks. The device's provider generates a thumbnail for images too.
        if (opts == null || !opts.containsKey(ContentResolver.EXTRA_SIZE) || type == null || !type.startsWith("video/")) {
            return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
        }
        File video = fileOf(uri);
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            frame = retriever.getFrameAtTime();
            retriever.release();
        } catch (Exception e) {
        }
        if (frame == null) {
            throw new FileNotFoundException("No frame in " + video);
        }
        File thumb = new File(getContext().getCacheDir(), "media_thumbs/" + ContentUris.parseId(uri) + ".jpg");
        thumb.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new FileNotFoundException(e.toString());
        }
        return new AssetFileDescriptor(ParcelFileDescriptor.open(thumb, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        if (!isItem(uri)) {
            throw new FileNotFoundException("Not a media item: " + uri);
        }
        try (Cursor c = select(uri, new String[]{"_data"}, null, null, null, null, null, null, MediaStore.MATCH_INCLUDE)) {
            if (!c.moveToFirst() || c.getString(0) == null) {
                throw new FileNotFoundException("No media item at " + uri);
            }
            return new File(c.getString(0));
        }
    }

    // ---- call(): requests and scans ----

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case MediaStore.CREATE_DELETE_REQUEST_CALL:
            case MediaStore.CREATE_WRITE_REQUEST_CALL:
            case MediaStore.CREATE_TRASH_REQUEST_CALL:
            case MediaStore.CREATE_FAVORITE_REQUEST_CALL:
                ClipData clip = extras.getParcelable("clip_data");
                List<Uri> uris = new ArrayList<>();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
                int code;
                synchronized (pending) {
                    pending.add(new Request(method, uris, (ContentValues) extras.getParcelable("content_values")));
                    code = ++requestCount;
                }
                Intent intent = new Intent(method).setPackage(getContext().getPackageName());
                intent.setClipData(clip);
                result.putParcelable(MediaStore.EXTRA_RESULT,
                        PendingIntent.getActivity(getContext(), code, intent, PendingIntent.FLAG_IMMUTABLE));
                return result;
            case CONFIRM_CALL:
                List<Request> requests;
                synchronized (pending) {
                    requests = new ArrayList<>(pending);
                    pending.clear();
                }
                for (Request request : requests) {
                    for (Uri uri : request.uris) {
                        if (MediaStore.CREATE_DELETE_REQUEST_CALL.equals(request.method)) {
                            delete(uri, null, null);
                        } else if (request.values != null && request.values.size() > 0) {
                            // Trash and favourite requests only write the given column values, so
                            // a trashed file stays at its path, while the device also renames a
                            // trashed file with a .trashed- prefix.
                            update(uri, request.values, null, null);
                        }
                    }
                }
                result.putInt("count", requests.size());
                return result;
            case REJECT_CALL:
                synchronized (pending) {
                    pending.clear();
                }
                return result;
            case MediaStore.SCAN_FILE_CALL:
                result.putParcelable(Intent.EXTRA_STREAM, scanPath(new File(arg)));
                return result;
            case MediaStore.SCAN_VOLUME_CALL:
                scanPath(Environment.getExternalStorageDirectory());
                return result;
            default:
                return super.call(method, arg, extras);
        }
    }

    /** Indexes a file, or every media file under a folder; drops the rows of files that are gone or hidden. */
    private Uri scanPath(File file) {
        List<Integer> types = new ArrayList<>();
        Uri uri = null;
        db.beginTransaction();
        try {
            String path = file.getAbsolutePath();
            List<Long> gone = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT _id, _data, media_type FROM files WHERE _data=? OR _data LIKE ? ESCAPE '\\'",
                    new String[]{path, path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%"})) {
                while (c.moveToNext()) {
                    File indexed = new File(c.getString(1));
                    if (!indexed.isFile() || isHidden(indexed) || mediaType(indexed.getName()) == 0) {
                        gone.add(c.getLong(0));
                        types.add(c.getInt(2));
                    }
                }
            }
            for (Long id : gone) {
                db.delete(TABLE, "_id=" + id, null);
            }
            if (file.isDirectory()) {
                if (!isHidden(file)) {
                    walk(file, types);
                }
            } else if (file.isFile() && !isHidden(file) && mediaType(file.getName()) != 0) {
                long id = index(file);
                int type = mediaType(file.getName());
                types.add(type);
                uri = ContentUris.withAppendedId(type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyTypes(types);
        return uri;
    }

    private void walk(File dir, List<Integer> types) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!skipFolder(child)) {
                    walk(child, types);
                }
            } else if (!child.getName().startsWith(".") && mediaType(child.getName()) != 0) {
                index(child);
                types.add(mediaType(child.getName()));
            }
        }
    }

    /** Like the device's scanner: dot files and folders, folders holding .nomedia, Android/data and Android/obb. */
    private static boolean isHidden(File file) {
        File root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        if (file.getName().startsWith(".")) {
            return true;
        }
        for (File folder = file.getAbsoluteFile().getParentFile(); folder != null && !folder.equals(root);
                folder = folder.getParentFile()) {
            if (skipFolder(folder)) {
                return true;
            }
        }
        return false;
    }

    private static boolean skipFolder(File folder) {
        File android = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "Android");
        return folder.getName().startsWith(".") || new File(folder, ".nomedia").exists()
                || folder.getAbsoluteFile().equals(new File(android, "data"))
                || folder.getAbsoluteFile().equals(new File(android, "obb"));
    }

    /** Adds or refreshes the row of one media file; keeps its id, date_added, datetaken and flags. */
    private long index(File file) {
        ContentValues row = describe(file);
        long id = idOf(file);
        if (id >= 0) {
            db.update(TABLE, row, "_id=" + id, null);
            return id;
        }
        row.put("date_added", file.lastModified() / 1000);
        // datetaken is the file's modification time here even when an image carries an EXIF
        // capture date, which the device's scanner reads into datetaken.
        row.put("datetaken", file.lastModified());
        return db.insert(TABLE, null, row);
    }

    private long idOf(File file) {
        try (Cursor c = db.rawQuery("SELECT _id FROM files WHERE _data=?", new String[]{file.getAbsolutePath()})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** The columns that follow from a file's path. */
    private static ContentValues pathColumns(File file) {
        ContentValues v = new ContentValues();
        File parent = file.getAbsoluteFile().getParentFile();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", dot > 0 ? name.substring(0, dot) : name);
        String mime = mimeType(name);
        if (mime != null) {
            v.put("mime_type", mime);
            v.put("media_type", mediaType(name));
        }
        if (parent != null) {
            v.put("bucket_id", parent.getAbsolutePath().toLowerCase().hashCode());
            v.put("bucket_display_name", parent.getName());
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folder = parent.getAbsolutePath();
            if (folder.equals(root)) {
                v.put("relative_path", "");
            } else if (folder.startsWith(root + "/")) {
                v.put("relative_path", folder.substring(root.length() + 1) + "/");
            }
        }
        return v;
    }

    /** All columns read from an existing file, except date_added and datetaken. */
    private static ContentValues describe(File file) {
        ContentValues v = pathColumns(file);
        v.put("_size", file.length());
        v.put("date_modified", file.lastModified() / 1000);
        int type = mediaType(file.getName());
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            v.put("width", Math.max(options.outWidth, 0));
            v.put("height", Math.max(options.outHeight, 0));
            int orientation = 0;
            try {
                switch (new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = 270;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
            v.put("orientation", orientation);
        } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                v.put("duration", number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                v.put("width", number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                v.put("height", number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                v.put("orientation", number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
                retriever.release();
            } catch (Exception e) {
            }
        }
        return v;
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        // Only these image and video extensions are recognised, so scanning never indexes audio,
        // documents or folders, all of which the device's files table holds; an audio row can only
        // appear here through insert into an audio Uri.
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
            case "heic":
                return "image/" + ext;
            case "mp4":
            case "webm":
            case "avi":
                return "video/" + ext;
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            case "mov":
                return "video/quicktime";
            default:
                return null;
        }
    }

    private static int mediaType(String name) {
        String mime = mimeType(name);
        if (mime == null) {
            return 0;
        }
        return mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    }
}
