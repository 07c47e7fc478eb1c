/*
 * Static holder for a duplicate-file feature. It keeps extension constants grouped by media type,
 * database and table names, and shared mutable state: deletion lists, duplicate groups,
 * per-category byte totals, filter maps, extension sets and one-time flags. Beside these sit
 * helpers that list extensions per category, build a SQL lookup by MD5 and extension, format byte
 * counts, delete files along with their MediaStore rows, read file metadata, and set up the image
 * loader. Every field and method is static and unsynchronized, so all callers on every thread
 * share one copy of the state. Run configureImageLoader on the instance from
 * getImageLoadingInstance before that loader is used.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Service.MD5Checksum;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoaderConfiguration;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayImageOptions;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GlobalVarsAndFun {
    /**
     * Date Sorting *
     */
    public static String dateUp = "dateUp";
    /**
     * dateUp, dateDown and the NAME_UP/NAME_DOWN pair below are non-final statics, so any code can
     * reassign them. Compare against the field rather than a copied literal so both sides stay
     * equal.
     */
    public static String dateDown = "dateDown";
    /**
     * Name Sorting *
     */
    public static String NAME_UP = "nameUp";
    public static String NAME_DOWN = "nameDown";
    /*
     * Final String on Md5
     * 
     * */
    public static final String KEY_MD5 = "md5";
    /*
     * External SD card mount paths
     * 
     * */
    public static final String SDCARD_1 = "/ext_card/";
    /**
     * Each mount path is absolute and ends with a slash, so appending a bare file name to one
     * yields a full path.
     */
    public static final String SDCARD_2 = "/mnt/sdcard/external_sd/";
    public static final String SDCARD_3 = "/storage/extSdCard/";
    public static final String SDCARD_4 = "/mnt/extSdCard/";
    public static final String SDCARD_5 = "/mnt/external_sd/";
    public static final String SDCARD_6 = "/storage/sdcard1/";
    /*
     * image extension final value
     */


    public final static String JPG = ".jpg";
    /**
     * Every extension constant includes its leading dot. Uppercase twins prefixed with A exist
     * only for JPG, JPEG, PNG and BMP.
     */
    public final static String AJPG = ".JPG";
    public final static String JPEG = ".jpeg";
    public final static String AJPEG = ".JPEG";
    public final static String PNG = ".png";
    public final static String APNG = ".PNG";
    public final static String BMP = ".bmp";
    public final static String ABMP = ".BMP";
    public final static String TIFF = ".tiff";
    public final static String TIF = ".tif";
    public final static String PSD = ".psd";
    public final static String PIC = ".pic";
    public final static String GIF = ".gif";
    public final static String CPT = ".cpt";
    public final static String WPG = ".wpg";
    public final static String PCD = ".pcd";
    public final static String WEBP = ".webp";
    public final static String CSV = ".csv";
    public final static String DWG = ".dwg";

    public final static String NRW = ".nrw";

    /**
     * Video Extensions *
     */
    public final static String MP4 = ".mp4";
    public final static String WMV = ".wmv";
    public final static String DIVX = ".divx";
    public final static String AVI = ".avi";
    public final static String GP3 = ".3gp";
    public static final String MOV = ".mov";
    public static final String M4V = ".m4v";
    public static final String XVID = ".xvid";
    public static final String ASF = ".asf";

    /**
     * For total info part *
     */
    public final static String VIDEOS = "videos";
    public final static String AUDIOS = "audios";
    public final static String DOCUMENTS = "documents";
    public final static String OTHERS = "others";

    /**
     * Extension for Docs *
     */
    public final static String DOC = ".doc";
    public final static String RTF = ".rtf";
    public final static String TXT = ".txt";
    public final static String PDF = ".pdf";
    public final static String XLS = ".xls";
    public final static String XLT = ".xlt";
    public final static String PPT = ".ppt";
    public final static String DOCX = ".docx";
    public final static String XLSX = ".xlsx";
    public final static String PPTX = ".pptx";
    public final static String XLTX = ".xltx";
    public final static String CHM = ".chm";

    /**
     * For deletion part *
     */
    public static ArrayList<VideoItem> fileToBeDeletedVideos = new ArrayList<>();
    /**
     * These four deletion lists are shared public ArrayLists. Anything one screen adds or clears
     * is seen by every other reader, and ArrayList gives no guard against concurrent changes.
     */
    public static ArrayList<PhotoItem> fileToBeDeletedImages = new ArrayList<>();
    public static ArrayList<VideoItem> fileToBeDeletedVideosPreview = new ArrayList<>();
    public static ArrayList<PhotoItem> fileToBeDeletedImagesPreview = new ArrayList<>();
    public static final String APK = ".apk";
    public static final String ZIP = ".zip";
    /*
     * Audio extension final value
     */
    public final static String MP3 = ".mp3";
    public final static String WAV = ".wav";
    public final static String AAC = ".aac";
    public final static String M4A = ".m4a";
    public static final String WMA = ".wma";
    public final static String OGG = ".ogg";
    /**
     * OGGOTHER holds the same string as OGG. Neither appears in getListOfAudiosExte or in any
     * readDupFiles case, so readDupFiles returns null for ".ogg".
     */
    public final static String OGGOTHER = ".ogg";
    /*
     * Raw file extension final value
     */
    public static final String CR2 = ".cr2";
    public static final String CRW = ".crw";
    public static final String RAW = ".raw";
    public static final String SRF = ".srf";
    public static final String DNG = ".dng";
    public static final String KDC = ".kdc";
    public static final String ORF = ".orf";
    public static final String SR2 = ".sr2";
    // db name
    public static final String DUP_FILES_DB = "duplicateFilesDb";
    public static final String DB = ".db";
    /*
     * Table name to store DB
     */
    public static final String TABLE_ALL_FILES_INFO = "allFilesInfoTable";
    public static HashMap<String, String> notifUniqueOtherExtensionsMap = new HashMap<>();
    // a mutable list to store photos which are duplicate
    public static List<PhotosIndividual> listOfGrpDupPhotos = new ArrayList<PhotosIndividual>();
    public static List<VideosIndividual> listOfGrpDupVideos = new ArrayList<VideosIndividual>();
    /**
     * Values are HashSets, so adding the same string twice under one key keeps a single copy.
     */
    public static HashMap<String, HashSet<String>> uniqueMd5Value = new HashMap<>();
    // for calculation
    public static long size_videos = 0;
    /**
     * Byte totals per category start at zero and change through the add/sub helpers below.
     * getStringSizeLengthFile turns any of them into display text.
     */
    public static long size_others = 0;
    public static long size_images = 0;
    public static long size_documents = 0;
    public static long size_audios = 0;
    public static int REQ_CODEOPEN_DOC_TREE = 432;
    public static int resetDltClickAction = 0;
    public static int resetDltClickAction_temp = 0;
    /**
     * HashMap allows null values, so get() returning null does not tell an absent key apart from a
     * stored null. Use containsKey where that matters.
     */
    public static HashMap<String, Boolean> tempVideosFilterList = new HashMap<>();
    public static HashMap<String, Boolean> tempPhotosFilterList = new HashMap<>();
    public static HashMap<String, Boolean> tempAudiosFilterList = new HashMap<>();
    public static HashMap<String, Boolean> tempDocumentsFilterList = new HashMap<>();
    public static HashMap<String, Boolean> tempOthersFilterList = new HashMap<>();
    /**
     * All six flags start false, and resetOneTimePopUp sets every one of them back to false.
     */
    public static boolean ONETIME_DUPLICATE_INFO_POPUP = false;
    public static boolean ONETIME_POPUP_PHOTOS = false;
    public static boolean ONETIME_POPUP_VIDEOS = false;
    public static boolean ONETIME_POPUP_AUDIOS = false;
    public static boolean ONETIME_POPUP_DOCUMENTS = false;
    public static boolean ONETIME_POPUP_OTHERS = false;
    /**
     * Private, and read only through getTabSelected. It holds the int default of 0 until something
     * assigns it.
     */
    private static int tabSelected;
    public static HashMap<String, String> uniqueOtherExtMap = new HashMap<>();
    /**
     * HashSets keep one copy of each extension and no insertion order, so iterating them can list
     * entries in any order.
     */
    public static Set<String> uniqueVideosExt = new HashSet<>();
    public static Set<String> uniquePhotosExt = new HashSet<>();
    public static Set<String> uniqueAudiosExt = new HashSet<>();
    public static Set<String> uniqueDocExt = new HashSet<>();
    public static Set<String> uniqueOthersExtBeforeDup = new HashSet<>();
    public static Set<String> uniqueExte = new HashSet<>();
    public static Set<String> uniqueOthersExtAfterDup = new HashSet<>();


    /**
     * Builds a new list on every call, so callers may change it freely. Only .JPG has an uppercase
     * twin here, and camera raw formats come after the common ones.
     */
    public static ArrayList<String> getListOfPhotosExt() {
        // Holds 24 entries. List.contains is case-sensitive, so a ".PNG" or ".Webp" name only
        // matches after being lowercased.
        ArrayList<String> listOfPhotosExt = new ArrayList<>();

        listOfPhotosExt.add(GlobalVarsAndFun.JPG);
        listOfPhotosExt.add(GlobalVarsAndFun.AJPG);
        listOfPhotosExt.add(GlobalVarsAndFun.JPEG);

        listOfPhotosExt.add(GlobalVarsAndFun.PNG);
        listOfPhotosExt.add(GlobalVarsAndFun.BMP);

        listOfPhotosExt.add(GlobalVarsAndFun.TIFF);
        listOfPhotosExt.add(GlobalVarsAndFun.TIF);
        listOfPhotosExt.add(GlobalVarsAndFun.PSD);
        listOfPhotosExt.add(GlobalVarsAndFun.PIC);
        listOfPhotosExt.add(GlobalVarsAndFun.GIF);
        listOfPhotosExt.add(GlobalVarsAndFun.CPT);
        listOfPhotosExt.add(GlobalVarsAndFun.WEBP);
        listOfPhotosExt.add(GlobalVarsAndFun.DWG);
        listOfPhotosExt.add(GlobalVarsAndFun.PCD);
        listOfPhotosExt.add(GlobalVarsAndFun.WPG);
        listOfPhotosExt.add(GlobalVarsAndFun.CRW);
        listOfPhotosExt.add(GlobalVarsAndFun.CR2);
        listOfPhotosExt.add(GlobalVarsAndFun.RAW);
        listOfPhotosExt.add(GlobalVarsAndFun.SRF);
        listOfPhotosExt.add(GlobalVarsAndFun.DNG);
        listOfPhotosExt.add(GlobalVarsAndFun.KDC);
        listOfPhotosExt.add(GlobalVarsAndFun.NRW);
        listOfPhotosExt.add(GlobalVarsAndFun.ORF);
        listOfPhotosExt.add(GlobalVarsAndFun.SR2);

        return listOfPhotosExt;
    }

    /**
     * Five entries, built fresh on each call. The ".ogg" constants are not among them.
     */
    public static ArrayList<String> getListOfAudiosExte() {
        ArrayList<String> listOfAudioExt = new ArrayList<>();

        listOfAudioExt.add(GlobalVarsAndFun.AAC);
        listOfAudioExt.add(GlobalVarsAndFun.MP3);
        listOfAudioExt.add(GlobalVarsAndFun.WMA);
        listOfAudioExt.add(GlobalVarsAndFun.M4A);
        listOfAudioExt.add(GlobalVarsAndFun.WAV);
        return listOfAudioExt;
    }

    /**
     * Thirteen entries, built fresh on each call. ".csv" is listed here, while readDupFiles places
     * its case among the image ones; the query it builds is the same either way.
     */
    public static ArrayList<String> getListOfDocsExt() {
        ArrayList<String> listOfdocumentExt = new ArrayList<>();

        listOfdocumentExt.add(GlobalVarsAndFun.DOC);
        listOfdocumentExt.add(GlobalVarsAndFun.DOCX);
        listOfdocumentExt.add(GlobalVarsAndFun.TXT);
        listOfdocumentExt.add(GlobalVarsAndFun.PDF);
        listOfdocumentExt.add(GlobalVarsAndFun.XLS);
        listOfdocumentExt.add(GlobalVarsAndFun.XLSX);
        listOfdocumentExt.add(GlobalVarsAndFun.PPT);
        listOfdocumentExt.add(GlobalVarsAndFun.PPTX);
        listOfdocumentExt.add(GlobalVarsAndFun.CSV);
        listOfdocumentExt.add(GlobalVarsAndFun.XLT);
        listOfdocumentExt.add(GlobalVarsAndFun.XLTX);
        listOfdocumentExt.add(GlobalVarsAndFun.RTF);
        listOfdocumentExt.add(GlobalVarsAndFun.CHM);
        return listOfdocumentExt;
    }

    /**
     * Nine entries, built fresh on each call.
     */
    public static ArrayList<String> getListOfVideosExt() {
        ArrayList<String> listOfVideosExt = new ArrayList<>();

        listOfVideosExt.add(GlobalVarsAndFun.MP4);
        listOfVideosExt.add(GlobalVarsAndFun.WMV);
        listOfVideosExt.add(GlobalVarsAndFun.XVID);
        listOfVideosExt.add(GlobalVarsAndFun.DIVX);
        listOfVideosExt.add(GlobalVarsAndFun.ASF);
        listOfVideosExt.add(GlobalVarsAndFun.GP3);
        listOfVideosExt.add(GlobalVarsAndFun.M4V);
        listOfVideosExt.add(GlobalVarsAndFun.MOV);
        listOfVideosExt.add(GlobalVarsAndFun.AVI);

        return listOfVideosExt;
    }

    /**
     * Builds a SQL select over resultantTableName for rows with the given md5 and extension,
     * choosing the case by extension. It returns the query text only; running it is left to the
     * caller.
     */
    public static String readDupFiles(String md5, String ext, String resultantTableName) {

        // Lowercasing comes first, so mixed-case input such as ".Mp4" reaches the ".mp4" case. The
        // extension must include its leading dot to match any case.
        ext = ext.toLowerCase();
        Uri imageUri = Main_Act.statictdata;
        switch (ext) {
            case GlobalVarsAndFun.JPG:
                // Example: md5 "ab12", ext ".PNG", table "t" are lowercased to ".png" and yield:
                // select path,extension from t where md5 = 'ab12' and extension = '.png'.
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.jpg'";
            case GlobalVarsAndFun.AJPG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.JPG'";
            case GlobalVarsAndFun.JPEG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.jpeg'";
            case GlobalVarsAndFun.AJPEG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.JPEG'";
            case GlobalVarsAndFun.PNG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.png'";
            case GlobalVarsAndFun.APNG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.PNG'";
            case GlobalVarsAndFun.BMP:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.bmp'";
            case GlobalVarsAndFun.ABMP:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '" + ".BMP" + "'";
            case GlobalVarsAndFun.TIFF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.tiff'";
            case GlobalVarsAndFun.TIF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.tif'";
            case GlobalVarsAndFun.PSD:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.psd'";
            case GlobalVarsAndFun.PIC:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.pic'";
            case GlobalVarsAndFun.GIF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.gif'";
            case GlobalVarsAndFun.CPT:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.cpt'";
            case GlobalVarsAndFun.WEBP:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.webp'";
            case GlobalVarsAndFun.DWG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.dwg'";
            case GlobalVarsAndFun.PCD:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.pcd'";
            case GlobalVarsAndFun.WPG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.wpg'";
            case GlobalVarsAndFun.CSV:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.csv'";
            case GlobalVarsAndFun.CRW:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.crw'";
            case GlobalVarsAndFun.CR2:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.cr2'";
            case GlobalVarsAndFun.RAW:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.raw'";
            case GlobalVarsAndFun.SRF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.srf'";
            case GlobalVarsAndFun.DNG:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.dng'";
            case GlobalVarsAndFun.KDC:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.kdc'";
            case GlobalVarsAndFun.NRW:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.nrw'";
            case GlobalVarsAndFun.ORF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.orf'";
            case GlobalVarsAndFun.SR2:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.sr2'";
            /*
             * For video
             * */
            case GlobalVarsAndFun.AVI:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.avi'";
            case GlobalVarsAndFun.MP4:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.mp4'";
            case GlobalVarsAndFun.WMV:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.wmv'";
            case GlobalVarsAndFun.XVID:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.xvid'";

            case GlobalVarsAndFun.DIVX:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.divx'";

            case GlobalVarsAndFun.ASF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.asf'";

            case GlobalVarsAndFun.GP3:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.3gp'";

            case GlobalVarsAndFun.M4V:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.m4v'";

            case GlobalVarsAndFun.MOV:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.mov'";

            /*
             * For documents
             * */
            case GlobalVarsAndFun.DOC:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.doc'";

            case GlobalVarsAndFun.DOCX:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.docx'";

            case GlobalVarsAndFun.TXT:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.txt'";

            case GlobalVarsAndFun.PDF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.pdf'";

            case GlobalVarsAndFun.XLS:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.xls'";

            case GlobalVarsAndFun.XLSX:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.xlsx'";

            case GlobalVarsAndFun.PPT:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.ppt'";

            case GlobalVarsAndFun.PPTX:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.pptx'";

            case GlobalVarsAndFun.XLT:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.xlt'";

            case GlobalVarsAndFun.XLTX:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.xltx'";

            case GlobalVarsAndFun.RTF:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.rtf'";

            case GlobalVarsAndFun.CHM:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.chm'";

            /*
             * For Audios
             * */
            case GlobalVarsAndFun.WAV:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.wav'";

            case GlobalVarsAndFun.MP3:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.mp3'";

            case GlobalVarsAndFun.AAC:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.aac'";

            case GlobalVarsAndFun.WMA:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.wma'";

            case GlobalVarsAndFun.M4A:
                return "select path,extension from " + resultantTableName + " where md5 = '" + md5 + "' and extension = '.m4a'";

            // Any extension without a case, such as ".apk", ".zip" or ".ogg", falls through here.
            default:
                break;
        }
        // A null return means the extension has no query, so callers must check it before handing
        // the result to a database.
        return null;
    }

    /**
     * Uses 1024-based steps and two decimals. 512 gives "0.50 KB", since sizes under 1 KB are
     * still shown in KB. 1536 gives "1.50 KB" and 3,145,728 gives "3.00 MB". The long is divided
     * by a float, so very large sizes lose some precision.
     */
    public static String getStringSizeLengthFile(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;
        if (size < sizeMb)
            return df.format(size / sizeKb) + " KB";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " GB";
        // Reached for sizes of 1024^4 bytes and above, so callers get an empty string for those.
        return "";
    }

    /**
     * The add/sub helpers do a plain unsynchronized += or -= on the shared total. Nothing clamps
     * it, so each sub should match an earlier add of the same size or the total drifts, possibly
     * below zero.
     */
    public static void addSizeImages(long size) {
        GlobalVarsAndFun.size_images += size;
    }

    public static void subSizeImages(long size) {
        GlobalVarsAndFun.size_images -= size;
    }

    public static void addSizeDocuments(long size) {
        GlobalVarsAndFun.size_documents += size;
    }

    public static void subSizeDocuments(long size) {
        GlobalVarsAndFun.size_documents -= size;
    }

    public static void addSizeAudios(long size) {
        GlobalVarsAndFun.size_audios += size;
    }

    public static void subSizeAudios(long size) {
        GlobalVarsAndFun.size_audios -= size;
    }

    public static void addSizeVideos(long size) {
        GlobalVarsAndFun.size_videos += size;
    }

    public static void subSizeVideos(long size) {
        GlobalVarsAndFun.size_videos -= size;
    }

    public static void addSizeOthers(long size) {
        GlobalVarsAndFun.size_others += size;
    }

    public static void subSizeOthers(long size) {
        GlobalVarsAndFun.size_others -= size;
    }



    /*
     * configure some preferences of image loader instances
     * */
    public static void configureImageLoader(ImageLoader IMAGE_LOADER_AUDIO, Activity mActivity) {
        /*
         * configuration for image loader
         * */
        if (IMAGE_LOADER_AUDIO.OooO00o == null) {
            // This block runs only while OooO00o is null. After the first initialization, later
            // calls change nothing. The configuration is the builder's default, built from the
            // activity.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mActivity)
                    .build();
            IMAGE_LOADER_AUDIO.init(config);
            // The field is read again after init, and an IllegalStateException is thrown if init
            // left it null.
            ImageLoaderConfiguration initializedConfig = IMAGE_LOADER_AUDIO.OooO00o;
            if (initializedConfig == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            // OooOO0 on the new configuration is cleared only here, at first initialization, not
            // on later calls.
            initializedConfig.OooOO0.clear();
        }
    }

    /**
     * Returns the library's shared instance. Pass it to configureImageLoader so it gets a
     * configuration before any image is displayed.
     */
    public static ImageLoader getImageLoadingInstance() {
        return ImageLoader.getInstance();
    }


    /*
     * display options if not downloaded previously
     * */
    public static DisplayImageOptions getOptions() {
        // Builds a new options object on every call. It sets three drawable ids and three boolean
        // flags on the builder, then the bitmap config inside OooO0oO, and wraps the builder.
        DisplayImageOptions displayImgaeOption = null;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.OooO00o = R.drawable.empty_photo;
        optionsBuilder.OooO0O0 = R.drawable.no_preview;
        optionsBuilder.OooO0OO = R.drawable.no_preview;
        optionsBuilder.OooO0o0 = true;
        optionsBuilder.OooO0oo = true;
        optionsBuilder.OooO0Oo = true;
        // ARGB_8888 stores four bytes per pixel, so decoded bitmaps take width × height × 4 bytes.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (config == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.OooO0oO.inPreferredConfig = config;

        displayImgaeOption = new DisplayImageOptions(optionsBuilder);

        return displayImgaeOption;
    }

    /**
     * Returns the private tabSelected value as it stands.
     */
    public static int getTabSelected() {
        return tabSelected;
    }


    /**
     * Clears all six ONETIME flags, returning them to their initial false.
     */
    public static void resetOneTimePopUp() {
        GlobalVarsAndFun.ONETIME_DUPLICATE_INFO_POPUP = false;
        GlobalVarsAndFun.ONETIME_POPUP_PHOTOS = false;
        GlobalVarsAndFun.ONETIME_POPUP_VIDEOS = false;
        GlobalVarsAndFun.ONETIME_POPUP_AUDIOS = false;
        GlobalVarsAndFun.ONETIME_POPUP_DOCUMENTS = false;
        GlobalVarsAndFun.ONETIME_POPUP_OTHERS = false;
    }


    /**
     * Valid for number ≥ 1. 345 gives log10 ≈ 2.54, which truncates to 2, plus 1 is 3. 1000 gives
     * log10 = 3, plus 1 is 4.
     */
    public static int checkNumberOfDigits(int number) {
        return (int) Math.log10(number) + 1;
    }

    /**
     * Acts only when the file exists; a missing path does nothing, including no MediaStore
     * cleanup. Once the file exists, its MediaStore row is removed whether or not File.delete
     * succeeded, so the index entry can disappear while the file stays on disk.
     */
    private static void normalFunDltFile(Context activity, File file) {

        File temp = new File(file.getAbsolutePath());
        final File finalTemp = temp;
        boolean deleted = false;
        if (finalTemp.exists()) {

            deleted = finalTemp.delete();

            if (deleted) {
                dltFileFromMediaStore(activity.getContentResolver(), finalTemp);
            } else {
                dltFileFromMediaStore(activity.getContentResolver(), finalTemp);
            }
        }
    }

    /**
     * Wraps the raw path in a File and hands it to normalFunDltFile, which runs the existence
     * check. A relative path is resolved against the process working directory.
     */
    public static void dltFile(Activity mActivity, Context activity, String path) {
        File f = new File(path);

        normalFunDltFile(activity, f);
    }

    /**
     * Tries the canonical path first, with links and ".." resolved, and falls back to the absolute
     * path if resolution throws.
     */
    public static void dltFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String absolutePath;
        try {
            absolutePath = file.getCanonicalPath();
        } catch (IOException e) {
            absolutePath = file.getAbsolutePath();
        }
        // The "external" Files table covers every media type. Rows whose DATA column equals the
        // path string are deleted.
        Uri filesUri = MediaStore.Files.getContentUri("external");
        int deletedRows = contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
        // The second attempt runs only if the first removed no rows and the two path strings
        // differ. An example is a canonical /storage/emulated/0/a.jpg against an absolute
        // /sdcard/a.jpg.
        if (deletedRows == 0 && !file.getAbsolutePath().equals(absolutePath)) {
            contentResolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Splits on dots and lowercases the last piece, with no leading dot: "a.b.JPG" gives "jpg". A
     * name without a dot returns the whole name lowercased. A trailing dot is dropped by split, so
     * "a." gives "a". Since the result lacks a dot, it does not equal the dotted constants above.
     */
    public static String getExtension(final String fileName) {
        String[] filenamearray = fileName.split("\\.");
        return filenamearray[filenamearray.length - 1].toLowerCase();
    }


    /**
     * Milliseconds since the epoch, per File.lastModified, which returns 0 when the file is
     * missing or cannot be read.
     */
    public static long getDateAndTime(String path) {
        File file = new File(path);
        return file.lastModified();
    }

    /**
     * Returns the text after the last slash: "/x/y/z.png" gives "z.png". split drops trailing
     * empty pieces, so "/x/y/" gives "y".
     */
    public static String getFileName(String path) {
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    /**
     * Byte length from File.length, which returns 0 for a missing file.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.length();
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated. When decoding
     * fails, both dimensions are -1 and the text is "-1 x -1".
     */
    public static String getImageResolution(String imgPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        return options.outWidth + " x " + options.outHeight;
    }

    /**
     * Returns "min, sec" text, or "NA" when MediaPlayer.create yields null because the player
     * could not be created for the URI.
     */
    public static String getVideoDur(Context context, String videoPath) {
        Uri videoUri = Uri.parse(videoPath);
        MediaPlayer mp = MediaPlayer.create(context, videoUri);

        if (mp != null) {
            // getDuration is in milliseconds. 125,000 ms gives toMinutes 2 and toSeconds 125 − 120
            // = 5, so "2 min, 5 sec". Hours fold into minutes: 3,900,000 ms gives "65 min, 0 sec".
            int durInMillis = mp.getDuration();
            // The player is released as soon as the duration is read, so no native player outlives
            // the call.
            mp.release();
        /*convert millis to appropriate time*/
            String time = String
                    .format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(durInMillis),
                            TimeUnit.MILLISECONDS.toSeconds(durInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durInMillis))
                    );

            return time;
        }

        return "NA";
    }

    /**
     * Creates a new MD5Checksum on each call and returns its fileToMD5 result for the path
     * unchanged.
     */
    public static String getMd5Checksum(String path, Context context) {
        String md5 = new MD5Checksum().fileToMD5(path, context);
        return md5;
    }
}
