/*
 * Persists the app's settings and flags in one private SharedPreferences file, with a static
 * getter and setter for each key. Every accessor opens that file through
 * getDuplicateFileRemoverPref, so they all share one store, and every setter writes with commit,
 * which finishes the write before returning to the caller. Most values are plain ints, booleans,
 * strings or a long. The locked photo and video lists are stored as Gson JSON strings and rebuilt
 * through TypeToken subclasses. One method compares a given time with the stored alarm start time
 * to decide whether a scan is due.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class DupFileRemoverSharedPrefs {

    /**
     * Name of the single preferences file that every accessor below reads and writes; changing
     * this string leaves all previously saved values unreachable.
     */
    public static String fileRemoverPref = "duplicateFileRemoverPref";

    /**
     * Key strings from here on are the names values are stored under; if one is edited, the old
     * value stays in the file unread and its getter falls back to its default.
     */
    public static String filesCleaned = "filesCleaned";

    /**
     * The five first-time lock flags default to true when unset, so each reads true until its
     * setter stores false.
     */
    public static String firstTimeLockPhotos = "firstTimeLockPhotos";
    public static String firstTimeLockVideos = "firstTimeLockVideos";
    public static String firstTimeLockAudios = "firstTimeLockAudios";
    public static String firstTimeLockDocuments = "firstTimeLockDocuments";
    public static String firstTimeLockOthers = "firstTimeLockOthers";

    public static String rateUs = "rateUs";
    public static String sortBy = "sortBy";
    public static String lastSortBy = "lastSortBy";
    public static String lockedImages = "lockedImages";
    public static String lockedVideos = "lockedVideos";
    public static String mandatoryFirstTimeRateUsPopUp = "mandatoryFirstTimeRateUsPopUp";
    public static String oneTimeSettingInstallation = "oneTimeSettingInstallation";

    /**
     * Opens the file by name in private mode, so only this app can read it; the Context is used
     * only for this lookup.
     */
    public static SharedPreferences getDuplicateFileRemoverPref(Context c) {
        return c.getSharedPreferences(fileRemoverPref, Context.MODE_PRIVATE);
    }

    //  number of files/photos cleaned
    public static int getFilesCleaned(Context c) {
        // Returns 0 when no count has been saved.
        return getDuplicateFileRemoverPref(c).getInt(filesCleaned, 0);
    }

    public static void setFilesCleaned(Context c, int cleaned) {
        // Overwrites the stored count rather than adding to it, so a caller keeping a running
        // total must read it, add to it and write it back.
        getDuplicateFileRemoverPref(c).edit().putInt(filesCleaned, cleaned).commit();
    }

    public static void setFirstTimeLockPhotos(Context mContext, boolean firstTime) {
        // commit writes the change before returning, and its boolean success result is not passed
        // back to the caller.
        getDuplicateFileRemoverPref(mContext).edit().putBoolean(firstTimeLockPhotos, firstTime).commit();
    }

    public static boolean getFirstTimeLockPhotos(Context mContext) {
        return getDuplicateFileRemoverPref(mContext).getBoolean(firstTimeLockPhotos, true);
    }

    public static void setFirstTimeLockVideos(Context mContext, boolean firstTime) {
        getDuplicateFileRemoverPref(mContext).edit().putBoolean(firstTimeLockVideos, firstTime).commit();
    }

    public static boolean getFirstTimeLockVideos(Context mContext) {
        return getDuplicateFileRemoverPref(mContext).getBoolean(firstTimeLockVideos, true);
    }

    public static void setFirstTimeLockAudios(Context mContext, boolean firstTime) {
        getDuplicateFileRemoverPref(mContext).edit().putBoolean(firstTimeLockAudios, firstTime).commit();
    }

    public static boolean getFirstTimeLockAudios(Context mContext) {
        return getDuplicateFileRemoverPref(mContext).getBoolean(firstTimeLockAudios, true);
    }

    public static void setFirstTimeLockDocuments(Context mContext, boolean firstTime) {
        getDuplicateFileRemoverPref(mContext).edit().putBoolean(firstTimeLockDocuments, firstTime).commit();
    }

    public static boolean getFirstTimeLockDocuments(Context mContext) {
        return getDuplicateFileRemoverPref(mContext).getBoolean(firstTimeLockDocuments, true);
    }

    public static void setFirstTimeLockOthers(Context mContext, boolean firstTime) {
        getDuplicateFileRemoverPref(mContext).edit().putBoolean(firstTimeLockOthers, firstTime).commit();
    }

    public static boolean getFirstTimeLockOthers(Context mContext) {
        return getDuplicateFileRemoverPref(mContext).getBoolean(firstTimeLockOthers, true);
    }

    //  rate us popup
    public static int getRateUsPopUpLimit(Context c) {
        // Returns 0 until setRateUsPopUpLimit has stored a value; the setter stores its int
        // argument unchanged under the rateUs key.
        return getDuplicateFileRemoverPref(c).getInt(rateUs, 0);
    }

    public static void setRateUsPopUpLimit(Context c, int cleaned) {
        getDuplicateFileRemoverPref(c).edit().putInt(rateUs, cleaned).commit();
    }

    //  sort by
    public static String getSortBy(Context c) {
        // Falls back to "dateDown" when no order was saved; the value is a plain string passed
        // through unchanged and is not checked against any set of orders.
        return getDuplicateFileRemoverPref(c).getString(sortBy, "dateDown");
    }

    public static void setSortBy(Context c, String imageListName) {
        getDuplicateFileRemoverPref(c).edit().putString(sortBy, imageListName).commit();
    }

    //  last sort by
    public static String getLastSortBy(Context c) {
        // Stored separately from sortBy but with the same "dateDown" default, so either can change
        // without touching the other.
        return getDuplicateFileRemoverPref(c).getString(lastSortBy, "dateDown");
    }

    public static void setLastSortBy(Context c, String imageListName) {
        getDuplicateFileRemoverPref(c).edit().putString(lastSortBy, imageListName).commit();
    }

    //  locked images
    public static ArrayList<PhotoItem> getLockedImages(Context c) {

        try {
            // When no list has been saved, the default text is a JSON object, not an array, so
            // parsing it as a list throws JsonSyntaxException and the method returns null. A saved
            // empty list comes back as an empty ArrayList, while a list saved as null is stored as
            // the text null and also comes back as null, so callers must handle null.
            String s = getDuplicateFileRemoverPref(c).getString(lockedImages,
                    "{\"empty\":\"Lock\"}");
            Gson gson = new Gson();
            // Creating the lockimg subclass captures ArrayList<PhotoItem> at runtime; with a raw
            // ArrayList class, Gson would fill the list with generic maps instead of PhotoItem
            // objects.
            Type type = new lockimg().getType();
            return gson.fromJson(s, type);

        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    public static void setLockedImages(Context c, ArrayList<PhotoItem> lockedImagesList) {
        Gson gson = new Gson();
        // The whole list is serialized and replaces the previous value, so adding one item means
        // loading, changing and saving the full list.
        String str = gson.toJson(lockedImagesList);
        getDuplicateFileRemoverPref(c).edit().putString(lockedImages, str).commit();
    }

    /**
     * Exists only to carry the generic list type to Gson through getType.
     */
    public static class lockimg extends TypeToken<ArrayList<PhotoItem>> {
    }

    //  locked videos
    public static ArrayList<VideoItem> getLockedVideos(Context c) {
        try {
            // Behaves like getLockedImages when nothing is saved: the object-shaped default fails
            // to parse as a list, and the catch returns null.
            String s = getDuplicateFileRemoverPref(c).getString(lockedVideos,
                    "{\"empty\":\"Lock\"}");
            Gson gson = new Gson();
            // lockvi captures ArrayList<VideoItem>, so the elements come back as VideoItem
            // objects.
            Type type = new lockvi().getType();
            return gson.fromJson(s, type);

        } catch (JsonSyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    public static void setLockedVideos(Context c, ArrayList<VideoItem> lockedVideosList) {
        Gson gson = new Gson();
        // Replaces the entire stored video list with this serialization.
        String str = gson.toJson(lockedVideosList);
        getDuplicateFileRemoverPref(c).edit().putString(lockedVideos, str).commit();
    }

    public static class lockvi extends TypeToken<ArrayList<VideoItem>> {
    }

    //  flag for the first-time rate us dialog
    public static void setMandatoryRateUsPopUsFlag(Context context, boolean val) {
        getDuplicateFileRemoverPref(context).edit().putBoolean(mandatoryFirstTimeRateUsPopUp, val).commit();
    }

    public static boolean getMandatoryRateUsPopUsFlag(Context context) {
        // Defaults to false, unlike the first-time lock flags, so it stays false until it is set
        // explicitly.
        return getDuplicateFileRemoverPref(context).getBoolean(mandatoryFirstTimeRateUsPopUp, false);
    }

    //  One Time Setting For Installation
    public static void setOneTimeSettingInstallationFlag(Context context, boolean val) {
        getDuplicateFileRemoverPref(context).edit().putBoolean(oneTimeSettingInstallation, val).commit();
    }

    public static boolean getOneTimeSettingInstallationFlag(Context context) {
        // Also false by default, so on a fresh install it reads false until the setter stores
        // true.
        return getDuplicateFileRemoverPref(context).getBoolean(oneTimeSettingInstallation, false);
    }

    /**
     * Key fields from here on are private, so other code reaches these values only through the
     * methods below.
     */
    private static String STORAGE_PERMISSION_PATH = "STORAGE_ACCESS_FRAMEWORK_PERMISSION_PATH";

    public static void setStorageAccessFrameWorkURIPermission(Context context, String val) {
        getDuplicateFileRemoverPref(context).edit().putString(STORAGE_PERMISSION_PATH, val).commit();
    }

    public static String getStorageAccessFrameWorkURIPermission(Context context) {
        // Returns null when nothing was saved, so callers must check for null before using the
        // value.
        return getDuplicateFileRemoverPref(context).getString(STORAGE_PERMISSION_PATH, null);
    }

    private static String OVERLAY_SCREEN_COUNT = "OVERLAY_SCREEN_COUNT";

    public static void setOverlayScreenCount(Context context, int count) {
        getDuplicateFileRemoverPref(context).edit().putInt(OVERLAY_SCREEN_COUNT, count).commit();
    }

    public static int getOverlayScreenCount(Context context) {
        // Returns 0 when unset; like the other counters, the setter overwrites the value rather
        // than incrementing it.
        return getDuplicateFileRemoverPref(context).getInt(OVERLAY_SCREEN_COUNT, 0);
    }

    private static String ALARM_INITIATE_TIME_IN_MILLISECOND = "ALARM_INITIATE_TIME_IN_MILLISECOND";

    public static void setInitiateTimeForAlarm(Context context, long input) {
        getDuplicateFileRemoverPref(context).edit().putLong(ALARM_INITIATE_TIME_IN_MILLISECOND, input).commit();
    }

    public static long getInitiateTimeForAlarm(Context context) {
        // Returns 0 when unset, and properScheduleStartScanningFunction then measures from the
        // epoch.
        return getDuplicateFileRemoverPref(context).getLong(ALARM_INITIATE_TIME_IN_MILLISECOND, 0);
    }

    /*
    *   true when a positive multiple of 15 whole days has passed since the alarm initiate time
    *
    * */
    public static boolean properScheduleStartScanningFunction(Context context, long milliSecTime) {
        // Both values go into Date and straight back out through getTime, so diff is simply
        // milliSecTime minus the stored time.
        Date currentTime = new Date(milliSecTime);
        Date initialTime = new Date(getInitiateTimeForAlarm(context));
        long diff = currentTime.getTime() - initialTime.getTime();
        // The divisor is computed in int and fits as 86,400,000 ms per day; integer division drops
        // partial days. For a stored time T, T plus 15 days and 5 hours gives 15 and returns true,
        // T plus 16 days returns false, and T plus 30 days returns true again. A time before T
        // gives zero or a negative count.
        long dayDiff = diff / (1000 * 60 * 60 * 24);
        // dayDiff > 0 rejects the same day as T and any earlier time, and the modulo test lets
        // only 15, 30, 45 and so on pass.
        if ((dayDiff > 0) && (dayDiff % 15 == 0)) return true;
        return false;
    }

    private static String STOP_SCANNING = "STOP_SCANNING";

    public static void setStopScan(
            Context activity,
            boolean isStopScan
    ) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (STOP_SCANNING, isStopScan).commit();
    }

    public static boolean isScannigStop(Context activity) {
        // Defaults to false when unset.
        return getDuplicateFileRemoverPref(activity).getBoolean(STOP_SCANNING, false);
    }

    private static String STOP_SCANNING_ForNotification = "STOP_SCANNING_ForNotification";

    public static void setStopScanForNotification(
            Context activity,
            boolean isStopScan
    ) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (STOP_SCANNING_ForNotification, isStopScan).commit();
    }

    public static boolean isScannigStopForNotification(Context activity) {
        // Unlike isScannigStop, this flag defaults to true, so it reads true until
        // setStopScanForNotification stores false; the two flags use separate keys and never
        // affect each other.
        return getDuplicateFileRemoverPref(activity).getBoolean(STOP_SCANNING_ForNotification, true);
    }

    /**
     * The five page-after-filter flags, for image, video, audio, document and other pages, each
     * default to true and are stored independently.
     */
    private static String ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER = "ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER";

    public static void setInitiateImagePageAfterApplyFilter(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER, isGoTo).commit();
    }

    public static boolean isInitiateImagePageAfterApplyFilter(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER, true);
    }

    private static String ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER = "ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER";

    public static void setInitiateVideoPageAfterApplyFilter(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER, isGoTo).commit();
    }

    public static boolean isInitiateVideoPageAfterApplyFilter(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER, true);
    }

    private static String ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER = "ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER";

    public static void setInitiateAudioPageAfterApplyFilter(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER, isGoTo).commit();
    }

    public static boolean isInitiateAudioPageAfterApplyFilter(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(ENTER_AUDIO_PAGE_AFTER_APPLY_FILTER, true);
    }

    private static String ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER = "ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER";

    public static void setInitiateDocumentPageAfterApplyFilter(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER, isGoTo).commit();
    }

    public static boolean isInitiateDocumentPageAfterApplyFilter(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(ENTER_DOCUMENT_PAGE_AFTER_APPLY_FILTER, true);
    }

    private static String ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER = "ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER";

    public static void setInitiateOtherPageAfterApplyFilter(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER, isGoTo).commit();
    }

    public static boolean isInitiateOtherPageAfterApplyFilter(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(ENTER_OTHERS_PAGE_AFTER_APPLY_FILTER, true);
    }

    /**
     * The five rescan-and-enter-page flags also default to true, with one key per page type.
     */
    private static String IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME = "IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME";

    public static void setInitiateRescanAndEnterImagePageFirstTimeAfterScan(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME, isGoTo).commit();
    }

    public static boolean isInitiateRescanAndEnterImagePageFirstTimeAfterScan(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME, true);
    }

    private static String VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME = "VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME";

    public static void setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME, isGoTo).commit();
    }

    public static boolean isInitiateRescanAndEnterVidePageFirstTimeAfterScan(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME, true);
    }

    private static String AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME = "AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME";

    public static void setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME, isGoTo).commit();
    }

    public static boolean isInitiateRescanAndEnterAudioPageFirstTimeAfterScan(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(AUDIO_RESCAN_ENTER_PAGE_FIRST_TIME, true);
    }

    private static String DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME = "DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME";

    public static void setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME, isGoTo).commit();
    }

    public static boolean isInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(DOCUMENT_RESCAN_ENTER_PAGE_FIRST_TIME, true);
    }

    private static String OTHER_RESCAN_ENTER_PAGE_FIRST_TIME = "OTHER_RESCAN_ENTER_PAGE_FIRST_TIME";

    public static void setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(Context activity, boolean isGoTo) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (OTHER_RESCAN_ENTER_PAGE_FIRST_TIME, isGoTo).commit();
    }

    public static boolean isInitiateRescanAndEnterOtherPageFirstTimeAfterScan(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(OTHER_RESCAN_ENTER_PAGE_FIRST_TIME, true);
    }


    /**
     * Defaults to true when unset, so it reads true until setNavigateFromHome stores false.
     */
    private static String NAVIGATE_FROM_HOME = "NAVIGATE_FROM_HOME";

    public static void setNavigateFromHome(Context activity, boolean isHome) {
        getDuplicateFileRemoverPref(activity).edit().putBoolean
                (NAVIGATE_FROM_HOME, isHome).commit();
    }

    public static boolean isNavigateFromHome(Context activity) {
        return getDuplicateFileRemoverPref(activity).getBoolean(NAVIGATE_FROM_HOME, true);
    }


}
