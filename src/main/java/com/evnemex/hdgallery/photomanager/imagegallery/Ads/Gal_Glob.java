/*
 * Holds app-wide ad settings and state in static fields, namely ad unit ids, yes/no show switches
 * kept as strings, and load, click and call flags, so that any class can read and set them. A
 * lazily created singleton wraps the default SharedPreferences with typed getters and setters,
 * each of which reopens the preferences if the field is null. Two static helpers report whether a
 * network is active, and they differ in how strict they are.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.nativead.NativeAd;

public class Gal_Glob {


    /**
     * Show switches in this class are strings holding "yes" or "no" rather than booleans.
     */
    public static String online_inter_show_ads="no";
    public static NativeAd lanunifiedNativeAds;
    public static boolean lanads_progress11;
    public static boolean lanisadclick;
    public static boolean lanisloaded;


    public static boolean banner_loaded=false;

    public static boolean Activity_pause=false;
    public static String Act_AlbumPicker_banner_adshow="yes";
    public static String Act_BaseDetailAlbum_banner_adshow="yes";
    public static String exit_native_adshow="yes";

    public static String is_Language_big_native="no";
    public static String is_language_native_show="yes";
    public static boolean isadclick_small=false;
    public static boolean isadclick_inline=false;
    public static boolean isloaded_small=false;
    public static boolean isloaded_inline=false;
    public static boolean iscall_small=false;
    public static boolean iscall_inline=false;
    public static boolean native_lang_progress=false;
    public static boolean isadclick_banner=false;
    public static boolean iscall_banner=false;
    public static boolean from_permition_scn=false;

    public static String updatenow="no";
    public static boolean f_open=false;
    public static String playstore_link="";
    /**
     * The app-open unit id that AppOpenMnge passes to fetchAd for retries, after dismissal and
     * when no ad is ready.
     */
    public static String appopenads="-";
    public static String splashAppopenads="-";
    public static String splashAppopenads_extra="-";
    public static String splash_online_appopn="no";
    public static String Splash_appopn_show="yes";
    public static String splash_close_timer="no";
    /**
     * Sent by AppOpenMnge.getAdRequest in the AdMob extras under the key "max_ad_content_rating".
     */
    public static String max_ad_content_rating="PG";
    public static boolean splash_intercall=false;
    public static boolean splash_opensucess=false;
    public static String GOOGLE_BIG_NATIVE_LanguageAct = "YOUR_LANGUAGE_NATIVE_AD_UNIT_ID";
    public static String GOOGLE_SMALL_NATIVE_LanguageAct = "YOUR_LANGUAGE_NATIVE_AD_UNIT_ID";
    public static String GOOGLE_NATIVE_EXIT = "YOUR_EXIT_NATIVE_AD_UNIT_ID";
    public static String googleBanner_Act_AlbumPicker = "YOUR_ALBUM_BANNER_AD_UNIT_ID";
    public static String googleBanner_Act_BaseDetailAlbum = "YOUR_ALBUM_BANNER_AD_UNIT_ID";

    public static String googleBanner_Main_Act = "YOUR_MAIN_BANNER_AD_UNIT_ID";

    public static String googleInster = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String Main_banner_adshow="yes";
    public static NativeAd unifiedNativeAds;
    public static boolean isloaded= false;
    public static boolean isadclick= false;
    public static boolean iscall= false;
    /**
     * The single shared instance, created by init and null until init runs.
     */
    public static Gal_Glob gal_glob;
    public SharedPreferences mSharedPreferences;
    /**
     * Opens the default SharedPreferences for the given context at construction time.
     */
    public Gal_Glob(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Initialize the Gal_Glob singleton instance if it is null.
     *
     * @param context Context used to open the default shared preferences.
     * @return The Gal_Glob instance.
     */
    public static Gal_Glob init(Context context) {
        // Only the first call creates the instance, so the context passed in later calls is
        // ignored.
        if (gal_glob == null) {
            gal_glob = new Gal_Glob(context);
        }
        return gal_glob;
    }

    /**
     * Get Gal_Glob instance.
     *
     * @return The Gal_Glob instance, or null if {@link #init(Context)} was not called.
     */
    public static Gal_Glob getInstance() {
        return gal_glob;
    }

    /**
     * Returns false for a missing key; the null check reopens the preferences with the given
     * context if the field was cleared.
     */
    public boolean GetBoolean(Context context, final String key) {
        if (mSharedPreferences == null) {

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        }
        return mSharedPreferences.getBoolean(key, false);
    }

    public void SetBoolean(Context context, final String key, final boolean value) {
        if (mSharedPreferences == null) {

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        }
        // commit() writes to storage before it returns, so the calling thread waits for the write.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String Getstring(Context context, final String key) {
        if (mSharedPreferences == null) {

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        }
        // A missing key yields an empty string, not null.
        return mSharedPreferences.getString(key, "");
    }

    public void Setstring(Context context, final String key, final String value) {
        if (mSharedPreferences == null) {

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public int Getinteger(Context context, final String key) {
        if (mSharedPreferences == null) {

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        }
        // A missing key yields 0, which cannot be told apart from a stored 0.
        return mSharedPreferences.getInt(key, 0);
    }

    public void Setinteger(Context context, final String key, final int value) {
        if (mSharedPreferences == null) {

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Counts a network that is still connecting as connected; any exception, such as a null
     * context, leaves networkInfo null, so the result is false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;
        try {
            connectivityManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
            networkInfo = connectivityManager.getActiveNetworkInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    /**
     * Stricter than isConnected: the active network must be both available and fully connected, so
     * a network that is only connecting gives false, and any exception also gives false.
     */
    public static boolean isInternetConnection(Context ctx) {
        ConnectivityManager connectivityMgr = null;
        try {
            connectivityMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityMgr.getActiveNetworkInfo() != null && connectivityMgr.getActiveNetworkInfo().isAvailable()
                    && connectivityMgr.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
