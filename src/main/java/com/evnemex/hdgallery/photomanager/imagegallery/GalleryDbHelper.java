/*
 * Stores a gallery's favorites, trash and hidden-item records in a local SQLite database with
 * three tables (favoriteTb, trashTb, hideTb) and turns their rows back into media objects. The
 * insert, update and delete methods write rows from a MediaItem. The read methods query a table
 * and map each row through favoriteFromCursor or trashFromCursor, which drop any row whose file no
 * longer exists on disk. Every method goes through the shared database field, so it must be set
 * before any of them is called. Cursors are released through closeCursor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class GalleryDbHelper extends SQLiteOpenHelper {
   /**
    * The order here is the cursor order: favoriteFromCursor reads index 0 as _id through index 8
    * as duration. trashColumns repeats it and adds _orgPath at index 9.
    */
   public static final String[] favoriteColumns = new String[]{"_id", "_data", "date_modified", "_size", "bucket_id", "_mediaType", "width", "height", "duration"};
   public static final String[] hideColumns = new String[]{"_id", "_orgPath"};
   /**
    * Static shared holder; nothing in this class assigns it.
    */
   public static GalleryDbHelper instance;
   public static final String[] trashColumns = new String[]{"_id", "_data", "date_modified", "_size", "bucket_id", "_mediaType", "width", "height", "duration", "_orgPath"};
   /**
    * Used by every query and write below; nothing in this class assigns it, so it stays null until
    * a caller sets it.
    */
   public SQLiteDatabase database;

   public GalleryDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
   }

   /**
    * Accepts null and swallows any failure while closing, so it is harmless to call more than once
    * or on a cursor that was never opened.
    */
   public static void closeCursor(Cursor cursor) {
      if(cursor != null) {
         try {
            cursor.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public final void deleteTrashItem(String id) {
      String[] args = new String[]{id};
      // Matches on the primary key, so it removes at most one row; an unknown id deletes nothing.
      this.database.delete("trashTb", " _id =? ", args);
   }

   /**
    * Maps one favoriteTb row, in favoriteColumns order, to a MediaItem. If the file at _data is
    * gone, it deletes that row while the caller's cursor is still open and returns null, so
    * callers must skip null results.
    */
   public final MediaItem favoriteFromCursor(Cursor cursor) {
      MediaItem item = new MediaItem();
      item.id = String.valueOf(cursor.getLong(0));
      item.path = cursor.getString(1);
      if(!(new File(item.path)).exists()) {
         String[] args = new String[]{item.id};
         this.database.delete("favoriteTb", " _id =? ", args);
         return null;
      } else {
         item.dateModified = cursor.getLong(2);
         item.size = cursor.getLong(3);
         item.bucketId = cursor.getString(4);
         // The stored name is turned back into a numeric media set; duration is only read when
         // that value is 2 and otherwise keeps the item's default.
         int mediaType = GalleryUtils.mediaSetFromName(cursor.getString(5));
         item.mediaType = mediaType;
         item.width = cursor.getInt(6);
         item.height = cursor.getInt(7);
         item.type = 3;
         if(mediaType == 2) {
            item.duration = cursor.getLong(8);
         }

         return item;
      }
   }

   /**
    * Same mapping and pruning as favoriteFromCursor, but for trashTb: it sets a different
    * item.type and also reads the original path from column 9.
    */
   public final MediaItem trashFromCursor(Cursor cursor) {
      MediaItem item = new MediaItem();
      item.id = String.valueOf(cursor.getLong(0));
      item.path = cursor.getString(1);
      if(!(new File(item.path)).exists()) {
         this.deleteTrashItem(item.id);
         return null;
      } else {
         item.dateModified = cursor.getLong(2);
         item.size = cursor.getLong(3);
         item.bucketId = cursor.getString(4);
         int mediaType = GalleryUtils.mediaSetFromName(cursor.getString(5));
         item.mediaType = mediaType;
         item.width = cursor.getInt(6);
         item.height = cursor.getInt(7);
         item.type = 6;
         if(mediaType == 2) {
            item.duration = cursor.getLong(8);
         }

         item.originalPath = cursor.getString(9);
         return item;
      }
   }

   /**
    * Builds a map from each hidden row's _id to a HiddenMedia holding its _orgPath as filePath; an
    * empty or missing result gives an empty map. Because _id is the primary key, no two rows share
    * a map key.
    */
   public final HashMap getHiddenItems() {
      HashMap hiddenItems = new HashMap();
      String[] columns = hideColumns;
      Cursor cursor = this.database.query("hideTb", columns, (String)null, (String[])null, (String)null, (String)null, (String)null);
      if(cursor != null && cursor.getCount() > 0) {
         while(cursor.moveToNext()) {
            MediaObject hidden = new HiddenMedia();
            hidden.id = cursor.getString(0);
            hidden.filePath = cursor.getString(1);
            hiddenItems.put(hidden.id, hidden);
         }
      }

      closeCursor(cursor);
      return hiddenItems;
   }

   public final ArrayList getTrashItems() {
      Cursor cursor = null;
      ArrayList items = new ArrayList();

      try {
         // Newest first; for trash rows date_modified is the moment of trashing, set by
         // moveToTrash.
         cursor = this.database.query("trashTb", trashColumns, (String)null, (String[])null, (String)null, (String)null, "date_modified DESC ");
         if(cursor != null && cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
               // Null means the trashed file was missing and its row has already been deleted.
               MediaItem item = this.trashFromCursor(cursor);
               if(item != null) {
                  items.add(item);
               }
            }
         }
      } finally {
         closeCursor(cursor);
      }

      return items;
   }

   public final void insertFavorite(MediaItem item) {
      ContentValues values = new ContentValues();
      values.put("_id", item.id);
      values.put("_data", item.path);
      // The timestamp is divided by 1000 before storing, for example 5000 becomes 5, so the column
      // holds whole seconds and the remainder is dropped.
      values.put("date_modified", Long.valueOf(item.getTimestamp() / 1000L));
      values.put("_size", Long.valueOf(item.size));
      values.put("bucket_id", item.bucketId);
      values.put("_mediaType", GalleryUtils.mediaTypeName(item.mediaType));
      values.put("width", Integer.valueOf(item.width));
      values.put("height", Integer.valueOf(item.height));
      values.put("duration", Long.valueOf(item.duration));
      this.database.insertWithOnConflict("favoriteTb", (String)null, values, 5);
   }

   /**
    * Returns true as soon as any row has this id. A query that throws is treated as not a
    * favorite, and the cursor is closed on every path.
    */
   public final boolean isFavorite(String id) {
      Cursor cursor = null;
      try {
         cursor = this.database.query("favoriteTb", favoriteColumns, " _id =? ", new String[]{id}, null, null, null);
         if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            closeCursor(cursor);
            return true;
         }
      } catch (Exception e) {
         // a failed query counts as not a favorite
      }
      closeCursor(cursor);
      return false;
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      // IF NOT EXISTS lets these statements run again on an existing file without error; onUpgrade
      // relies on the same text.
      db.execSQL("CREATE TABLE IF NOT EXISTS favoriteTb ( _id PRIMARY KEY, _data TEXT, date_modified INTEGER, _size INTEGER, bucket_id INTEGER, _mediaType TEXT, width INTEGER, height INTEGER, duration INTEGER  ) ");
      db.execSQL("CREATE TABLE IF NOT EXISTS trashTb ( _id PRIMARY KEY, _data TEXT, date_modified INTEGER, _size INTEGER, bucket_id INTEGER, _mediaType TEXT, width INTEGER, height INTEGER, duration INTEGER, _orgPath TEXT  ) ");
      db.execSQL("CREATE TABLE IF NOT EXISTS hideTb ( _id PRIMARY KEY, _orgPath TEXT  ) ");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Adds the tables that older schemas lack: versions 1 and 2 gain both trash and hide, and
      // version 3 gains hide only. Any other old version is left unchanged.
      if(oldVersion == 1 || oldVersion == 2) {
         db.execSQL("CREATE TABLE IF NOT EXISTS trashTb ( _id PRIMARY KEY, _data TEXT, date_modified INTEGER, _size INTEGER, bucket_id INTEGER, _mediaType TEXT, width INTEGER, height INTEGER, duration INTEGER, _orgPath TEXT  ) ");
         db.execSQL("CREATE TABLE IF NOT EXISTS hideTb ( _id PRIMARY KEY, _orgPath TEXT  ) ");
      }

      if(oldVersion == 3) {
         db.execSQL("CREATE TABLE IF NOT EXISTS hideTb ( _id PRIMARY KEY, _orgPath TEXT  ) ");
      }

   }

   public final void moveToTrash(MediaItem item, String trashPath) {
      ContentValues values = new ContentValues();
      values.put("_id", item.id);
      values.put("_data", trashPath);
      // Stamped with the current time in seconds rather than the item's own timestamp, so the
      // trash list sorts by when items were trashed.
      values.put("date_modified", Long.valueOf(System.currentTimeMillis() / 1000L));
      values.put("_size", Long.valueOf(item.size));
      values.put("bucket_id", item.bucketId);
      values.put("_mediaType", GalleryUtils.mediaTypeName(item.mediaType));
      values.put("width", Integer.valueOf(item.width));
      values.put("height", Integer.valueOf(item.height));
      values.put("duration", Long.valueOf(item.duration));
      // The item's current path goes to _orgPath while _data holds the trash copy's path, so each
      // trash row keeps both locations.
      values.put("_orgPath", item.path);
      this.database.insertWithOnConflict("trashTb", (String)null, values, 5);
   }

   /**
    * Rewrites every column except _id for the row with the same id; if no such row exists, nothing
    * is written.
    */
   public final void updateFavorite(MediaItem item) {
      ContentValues values = new ContentValues();
      values.put("_data", item.path);
      values.put("date_modified", Long.valueOf(item.getTimestamp() / 1000L));
      values.put("_size", Long.valueOf(item.size));
      values.put("bucket_id", item.bucketId);
      values.put("_mediaType", GalleryUtils.mediaTypeName(item.mediaType));
      values.put("width", Integer.valueOf(item.width));
      values.put("height", Integer.valueOf(item.height));
      values.put("duration", Long.valueOf(item.duration));
      String[] args = new String[]{String.valueOf(item.id)};
      this.database.update("favoriteTb", values, "_id = ?", args);
   }
}
