/*
 * Holds process-wide mutable state as public static fields, such as flags, counters, shared
 * bitmaps, file lists and the current activity, plus storage paths under the external storage
 * root. Static helpers get a lower-cased extension, check permissions, strip extensions and save a
 * bitmap as a PNG. Any class reads or writes the fields directly, so a value set by one screen is
 * seen by every other until it is changed or the process ends. The final path constants are
 * computed once, when the class is first loaded.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.webkit.MimeTypeMap;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class GlobalData {

    public static String FONT_STYLE = "";
    public static String FONT_TEXT = "";
    public static String FONT_EFFECT = "6";

    public static boolean isCallBrdcastAlive = false;
    public static boolean isLockBrdcastAlive = false;



    public static boolean background = false, clickable = true, isEraser = false;
    public static ArrayList<String> arrImageName = new ArrayList<>();
    public static ArrayList<File> arrmyphotos = new ArrayList();
    public static int cnt = 0;
    public static int cnt1 = 0;
    public static int cnt_fullscreen_add = 0;
    public static String appName = "PhotoVideo";

    public static Boolean PhoneState;
    public static Bitmap bitmaHandle = null, bitmap = null, bitmap_backgnd = null;
    public static boolean FIRST_TIME;

    public static String cur_pos = null;
    public static MotionEvent event = null;
    public static boolean done = false;

    public static String Fragment = "MyPicFragment";
    public static Bitmap EDIT_IMG;
    public static boolean isAdShow = false;
    public static String strImage = "imgImage", strOther = "imgOther";
    public static String isUsed = "";
    public static boolean isSocial = false;
    public static boolean isStart = false;
    public static Boolean actionmodeactive = false;
    /**
     * Resolved once at class load, e.g. a root of "/sdcard" gives "/sdcard/PhotoVideo"; later
     * changes to appName do not change it.
     */
    public static final String IMG_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + appName;
    /**
     * Appends "_Crop" to the folder name, giving a sibling folder such as
     * "/sdcard/PhotoVideo_Crop", not a subfolder.
     */
    public static final String IMG_PATH_forCrop = Environment.getExternalStorageDirectory().getPath() + File.separator + appName + "_Crop";

    public static String TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Clap to Find Phone" + File.separator + "Dont Touch My Phone";
    public static final String PITCH_SOUND = "pitch_sound";
    public static final String Audio_Cut = "/Audio_Cutter";

    public static Boolean APDFLAG = false;
    public static Boolean onback = false;
    public static Boolean customecolor = false;
    public static Boolean Call = true;
    public static Boolean return_main = false, return_splash = false, return_splash2 = false, call_offline = false, app_center = false;
    public static final Boolean INCOMMING = true;
    public static String imageUrl = null;
    public static Activity activity;
    public static String insta_access_token = null;
    public static String insta_id = null;


    public static String clapToneDirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Clap to Find Phone";

    /**
     * The path passes through Uri.fromFile so MimeTypeMap sees a URL, and the result is
     * lower-cased, e.g. "/sdcard/IMG.JPG" gives "jpg"; a name with no extension yields an empty
     * string.
     */
    public static String getFileExtension(String s) {

        File file = new File(s);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        ext = ext.toLowerCase();
        return ext;
    }

    /**
     * Only checks, never requests, and the int argument is not read.
     */
    public static boolean checkAndRequestPermissions(final Activity context, int WRITE_EXTERNAL_STORAGE) {
        int WExstorePermission = PermissionChecker.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int REDExstorePermission = PermissionChecker.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Either storage permission is enough
        if (WExstorePermission != PackageManager.PERMISSION_GRANTED && REDExstorePermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static boolean checkAndRequestPermissionss(final Activity context, int WRITE_EXTERNAL_STORAGE) {
        int WExstorePermission = PermissionChecker.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int REDExstorePermission = PermissionChecker.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int CmrPermission = PermissionChecker.checkPermission(context, Manifest.permission.CAMERA);

        // Camera must be granted and so must at least one storage permission; e.g. read granted
        // but camera denied gives false.
        if ((WExstorePermission != PackageManager.PERMISSION_GRANTED && REDExstorePermission != PackageManager.PERMISSION_GRANTED) || CmrPermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Splits on every dot and keeps the first piece, so everything from the first dot on is cut,
     * even in folder names: "a.tar.gz" gives "a" and "/sdcard/my.dir/p.jpg" gives "/sdcard/my".
     * The context is not read, and a null path throws.
     */
    public static String removeExt(Context context, String path) {
        if (path.contains(".")) {
            String[] temppath = path.split("\\.");
            return temppath[0];
        }
        return path;
    }

    public static boolean Done;

    public static File getAudioCutterDir() {
        // java.io.File collapses the doubled separator, so a root of "/sdcard" gives
        // "/sdcard/Audio_Cutter"; the folder is not created here.
        return new File(Environment.getExternalStorageDirectory() + "//Audio_Cutter");
    }

    /**
     * Writes the bitmap to IMG_PATH/.tempImage/profile.PNG, replacing the previous file each time,
     * and returns the .tempImage directory path rather than the file path. Any exception is
     * printed and turned into a null return.
     */
    public static String saveToInternalStorage(Bitmap bitmapImage) {
        String mypath = IMG_PATH;
        File dir = new File(mypath);
        // create a File object for the parent directory
        try {
            if (!dir.exists()) {
                // mkdir creates one level only and its result is not checked; if a folder could
                // not be made, createNewFile below throws and the method returns null.
                dir.mkdir();
            }
            File tempDir = new File(mypath + "/.tempImage");
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            File myImageName = new File(tempDir, "profile.PNG");
            // createNewFile returns false when the file already exists; that file is then
            // overwritten by the stream below.
            myImageName.createNewFile();
            Uri outputUriImage = Main_Act.statictdata;
            myImageName.toString();
            if (myImageName.exists()) {
                FileOutputStream out = new FileOutputStream(myImageName);
                try {
                    // PNG is lossless, so the quality value 100 has no effect; the finally block
                    // closes the stream even if compress throws.
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            }

            return tempDir.getPath();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static void fetchHeyZapAd() {

    }

    public static void setDefaultSharedPrefs(Context mContext) {

    }

}
