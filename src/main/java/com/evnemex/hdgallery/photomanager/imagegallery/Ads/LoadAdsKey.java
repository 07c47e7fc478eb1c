/*
 * Fetches a remote configuration and applies it to static fields. The configuration holds ad unit
 * ids, ad display settings and an update prompt, and the fetch is timed. AdsData_Get stores the
 * activity in act, starts the one-second tick through starttime, then posts the package name. A
 * 200 reply is decrypted and handed to getdata, which maps known config keys onto fields of
 * Gal_Glob and GgleInterAds and persists many of them through Gal_Glob's setters. stoptime is
 * called on a non-200 reply, on failure and after each parsed data entry; if none of these
 * happens, the tick shows a toast and stops itself after 120 seconds. When the config sets
 * updatenow to "yes", getdata opens a non-cancelable dialog whose button dismisses it and opens
 * playstore_link.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_Splash;
import com.evnemex.hdgallery.photomanager.imagegallery.Data.APIClient;
import com.evnemex.hdgallery.photomanager.imagegallery.Data.APIInterface;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.AppUpdateClickListener;
import com.yandex.metrica.YandexMetrica;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadAdsKey {
    /**
     * Activity from the latest AdsData_Get call; getdata, the dialog, the store intent and the
     * timeout toast all use it, so they must run after AdsData_Get has set it.
     */
    public static Activity act;
    /**
     * Built during class initialization with the no-argument constructor, so it posts to the
     * Looper of the thread that first initializes LoadAdsKey; the tick and its toast run on that
     * thread.
     */
    public static final Handler ads_handler = new Handler();
    public static APIInterface api_Interface;
    /**
     * The single tick runnable; starttime replaces it and stoptime removes whichever one it
     * currently holds.
     */
    public static Runnable ads_runnable;
    public static String LOG_TAG = "aaa---";
    /**
     * Set true on any 200 reply before the body is decrypted or parsed, so it stays true even when
     * that later work fails.
     */
    public static boolean load_adsid = false;
    /**
     * Ticks counted since the last starttime; the runnable compares it with 120 to time out.
     */
    public static int seconds;
    /**
     * Gates the increment in the tick; AdsData_Get sets it true before starttime, and stoptime
     * sets it false.
     */
    public static boolean running = true;
    public static Dialog updateAppDialog;

    /**
     * act and running must be set before starttime posts the tick, because the tick reads both.
     * The request is asynchronous, so this returns at once while the timer runs.
     */
    public static void AdsData_Get(Activity activity) {
        act = activity;
        EventLogger.log(GalleryApp.analytics, "LoadAdsKey_AdsData_Get", "LoadAdsKey_AdsData_Get");
        running = true;
        starttime();

        long currentTimeMillis = System.currentTimeMillis();
        // A fresh service proxy is created on each call and kept in api_Interface.
        api_Interface = APIClient.getReportAdsid().create(APIInterface.class);
        JSONObject jSONObject = new JSONObject();

        try {
            // The request body is a JSON object carrying only the package name, sent as
            // application/json.
            jSONObject.put("package_name", activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api_Interface.doGetAppList(RequestBody.create(MediaType.parse("application/json"), jSONObject.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 is parsed; any other code, such as 404 or 500, stops the timer
                // and leaves every stored setting as it was.
                if (response.code() == 200) {
                    GalleryApp.analytics.logEvent("LoadAdsKey_onResponse", new Bundle());
                    YandexMetrica.reportEvent("LoadAdsKey_onResponse");
                    long currentTimeMillis = System.currentTimeMillis();
                    LoadAdsKey.load_adsid = true;
                    ResponseBody body = response.body();
                    try {
                        // The reply body is read once as a string. Its "response" field is
                        // decrypted with EnDekey and must yield the JSON that getdata expects. If
                        // any of the exceptions below is caught, stoptime is not called and the
                        // timer ends only by its 120-second timeout.
                        String decryptString = EnDekey.SecureCompatibleEncryptionExamples.decryptString(new JSONObject(body.string()).
                                        getString("response"), "YOUR_DECRYPTION_KEY");
                        LoadAdsKey.getdata(decryptString);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (InvalidKeySpecException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                } else {
                    stoptime();
                    EventLogger.log(GalleryApp.analytics, "LoadAdsKey_AdsData_NOTFOUND", "LoadAdsKey_AdsData_NOTFOUND");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                GalleryApp.analytics.logEvent("LoadAdsKey_onFailure", new Bundle());
                YandexMetrica.reportEvent("LoadAdsKey_onFailure");
                // A transport failure stops the timer before its timeout, so no timeout toast is
                // shown.
                stoptime();
                call.cancel();
            }
        });
    }

    // Entry point used by the update button's click listener.
    public static void onUpdateClick(View view) {
        // updateAppDialog must already exist from openAppUpdateDialog, since onUpdateButtonClick
        // dismisses it.
        onUpdateButtonClick(view);
    }

    /**
     * Expects {"data":[{"config":[{"key":"...","value":"..."}]}]}. Each config pair is matched by
     * exact, case-sensitive key, and unknown keys are ignored. A missing field or a non-numeric
     * integer throws, and the single catch at the end abandons all remaining entries, the stoptime
     * call and the update check.
     */
    public static void getdata(String AddId_Json) {

        EventLogger.log(GalleryApp.analytics, "LoadAdsKey_getdata", "LoadAdsKey_getdata");
        try {
            JSONObject jsonObject = new JSONObject(AddId_Json);

            JSONArray jsonArray = jsonObject.getJSONArray("data");

            long currentTimeMillis = System.currentTimeMillis();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject2 = jsonArray
                        .getJSONObject(i);
                JSONArray jsonArrayconfig = jsonObject2.getJSONArray("config");

                for (int j = 0, size = jsonArrayconfig.length(); j < size; j++) {
                    JSONObject objectInArray = jsonArrayconfig.getJSONObject(j);

                    String key = objectInArray.getString("key");

                    String value = objectInArray.getString("value");

                    // Ad id strings are written to their field and persisted only when they differ
                    // from the current value, so a repeat fetch with the same ids writes nothing.
                    if (key.equals("google_appopen")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            if (!Gal_Glob.appopenads.equals(value)) {
                                Gal_Glob.appopenads = value;

                                Gal_Glob.getInstance().Setstring(act, "google_appopen", Gal_Glob.appopenads);
                            }
                        }

                    } else if (key.equals("google_interstitial")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            if (!value.equals(Gal_Glob.googleInster)) {
                                Gal_Glob.googleInster = value;
                                Gal_Glob.getInstance().Setstring(act, "google_interstitial", Gal_Glob.googleInster);
                            }
                        }

                    } else if (key.equals("googleBanner_Act_AlbumPicker")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            if (!value.equals(Gal_Glob.googleBanner_Act_AlbumPicker)) {
                                Gal_Glob.googleBanner_Act_AlbumPicker = value;
                                Gal_Glob.getInstance().Setstring(act, "googleBanner_Act_AlbumPicker", Gal_Glob.googleBanner_Act_AlbumPicker);
                            }
                        }

                    } else if (key.equals("googleBanner_Act_BaseDetailAlbum")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            if (!value.equals(Gal_Glob.googleBanner_Act_BaseDetailAlbum)) {
                                Gal_Glob.googleBanner_Act_BaseDetailAlbum = value;
                                Gal_Glob.getInstance().Setstring(act, "googleBanner_Act_BaseDetailAlbum", Gal_Glob.googleBanner_Act_BaseDetailAlbum);
                            }
                        }

                    } else if (key.equals("googleBanner_Main_Act")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            if (!value.equals(Gal_Glob.googleBanner_Main_Act)) {
                                Gal_Glob.googleBanner_Main_Act = value;
                                Gal_Glob.getInstance().Setstring(act, "googleBanner_Main_Act", Gal_Glob.googleBanner_Main_Act);
                            }
                        }

                    } else if (key.equals("GOOGLE_NATIVE_EXIT")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            if (!value.equals(Gal_Glob.GOOGLE_NATIVE_EXIT)) {
                                Gal_Glob.GOOGLE_NATIVE_EXIT = value;
                                // Persisted under the preference key "GOOGLE_BIG_NATIVE_EXIT"
                                // rather than the config key name, so code reading it back must
                                // use that key.
                                Gal_Glob.getInstance().Setstring(act, "GOOGLE_BIG_NATIVE_EXIT", Gal_Glob.GOOGLE_NATIVE_EXIT);
                            }
                        }

                    } else if (key.equals("max_ad_content_rating")) {
                        // This key and the next two are assigned in memory only; nothing here
                        // persists them.
                        if (value != null) {
                            value = objectInArray.getString("value");

                            Gal_Glob.max_ad_content_rating = value;

                        }
                    } else if (key.equals("is_Lang_Native_Show")) {
                        if (value != null) {
                            value = objectInArray.getString("value");

                            Gal_Glob.is_language_native_show = value;

                        }
                    } else if (key.equals("is_Language_big_native")) {
                        if (value != null) {
                            value = objectInArray.getString("value");

                            Gal_Glob.is_Language_big_native = value;

                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            // A non-numeric value throws NumberFormatException. The catch below
                            // handles it, which skips every remaining entry.
                            int int_data = Integer.parseInt(value);
                            if (int_data != GgleInterAds.ginter_max_inter_ads_show) {
                                GgleInterAds.ginter_max_inter_ads_show = int_data;

                                Gal_Glob.getInstance().Setinteger(act, "ginter_max_inter_ads_show", GgleInterAds.ginter_max_inter_ads_show);
                            }

                        }

                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            value = objectInArray.getString("value");

                            // Example: with value "30" and ginter_gapbetweentwointer at 20, the
                            // field becomes 30 and Setinteger stores 30; if it is already 30,
                            // nothing is written. A value such as "30s" throws instead.
                            int int_data = Integer.parseInt(value);

                            if (int_data != GgleInterAds.ginter_gapbetweentwointer) {
                                GgleInterAds.ginter_gapbetweentwointer = int_data;

                                Gal_Glob.getInstance().Setinteger(act, "ginter_gapbetweentwointer", GgleInterAds.ginter_gapbetweentwointer);
                            }

                        }

                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            int int_data = Integer.parseInt(value);
                            if (int_data != GgleInterAds.ginter_CountDownTimer) {
                                GgleInterAds.ginter_CountDownTimer = int_data;


                                Gal_Glob.getInstance().Setinteger(act, "ginter_CountDownTimer", GgleInterAds.ginter_CountDownTimer);
                            }
                        }

                    } else if (key.equals("exit_native_adshow")) {
                        // The show flags from here down to online_inter_show_ads are assigned and
                        // persisted on every fetch, with no comparison to the current value.
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.exit_native_adshow = value;
                            Gal_Glob.getInstance().Setstring(act, "exit_native_adshow", Gal_Glob.exit_native_adshow);
                        }

                    } else if (key.equals("Main_banner_adshow")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.Main_banner_adshow = value;
                            Gal_Glob.getInstance().Setstring(act, "Main_banner_adshow", Gal_Glob.Main_banner_adshow);
                        }

                    } else if (key.equals("Act_AlbumPicker_banner_adshow")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.Act_AlbumPicker_banner_adshow = value;
                            Gal_Glob.getInstance().Setstring(act, "Act_AlbumPicker_banner_adshow", Gal_Glob.Act_AlbumPicker_banner_adshow);
                        }

                    } else if (key.equals("Act_BaseDetailAlbum_banner_adshow")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.Act_BaseDetailAlbum_banner_adshow = value;
                            Gal_Glob.getInstance().Setstring(act, "Act_BaseDetailAlbum_banner_adshow", Gal_Glob.Act_BaseDetailAlbum_banner_adshow);
                        }

                    } else if (key.equals("firsttime")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            // Boolean.parseBoolean yields true only for "true" in any letter case;
                            // "yes", "1" or anything else gives false, and that false is
                            // persisted.
                            GgleInterAds.firsttime = Boolean.parseBoolean(value);
                            Gal_Glob.getInstance().SetBoolean(act, "firsttime", GgleInterAds.firsttime);
                        }

                    } else if (key.equals("online_splash_appopen")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.splash_online_appopn = value;
                            Gal_Glob.getInstance().Setstring(act, "online_splash_appopen", Gal_Glob.splash_online_appopn);
                        }

                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.Splash_appopn_show = value;
                            Gal_Glob.getInstance().Setstring(act, "splash_appopen_show", Gal_Glob.Splash_appopn_show);
                        }

                    } else if (key.equals("online_inter_show_ads")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.online_inter_show_ads = value;
                            Gal_Glob.getInstance().Setstring(act, "online_inter_show_ads", Gal_Glob.online_inter_show_ads);
                        }

                    } else if (key.equals("updatenow")) {
                        // updatenow and the keys after it are kept in memory only. updatenow is
                        // read after this entry's inner loop, so its pair must appear in the same
                        // data entry or an earlier one.
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.updatenow = value;
                        }

                    } else if (key.equals("playstore_link")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.playstore_link = value;
                        }

                    } else if (key.equals("splash_close_timer")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.splash_close_timer = value;
                        }

                    } else if (key.equals("GOOGLE_SMALL_NATIVE_BANNER_LANGUAGE")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.GOOGLE_SMALL_NATIVE_LanguageAct = value;
                        }

                    } else if (key.equals("GOOGLE_BIG_NATIVE_LanguageAct")) {
                        if (value != null) {
                            value = objectInArray.getString("value");
                            Gal_Glob.GOOGLE_BIG_NATIVE_LanguageAct = value;
                        }
                    }
                }

                // Marks that a configuration has been loaded at least once; it is written only
                // while the flag is not yet set.
                if (!Gal_Glob.getInstance().GetBoolean(act, "firsttime_load")) {
                    Gal_Glob.getInstance().SetBoolean(act, "firsttime_load", true);
                }

                // Runs once per data entry, after that entry's config is applied. With an empty
                // data array it never runs, and the timer continues to its timeout.
                stoptime();

                // Exact match on "yes". Showing_Ad is set true whenever this matches, even if the
                // dialog is then skipped because the activity is finishing or a splash flag is
                // set.
                if (Gal_Glob.updatenow.equals("yes")) {
                    AppOpenMnge.Showing_Ad = true;

                    if (!act.isFinishing() && !Gal_Glob.splash_opensucess && !Act_Splash.issplashshowed) {
                        openAppUpdateDialog();
                    }
                }
            }


        } catch (JSONException | NumberFormatException e) {
            // Both parse errors and bad numbers end the whole parse here; fields set before the
            // error keep their new values.
            e.getMessage();
            e.printStackTrace();
        }

    }


    /**
     * Sets Showing_Ad before leaving the app. It first tries a VIEW intent on playstore_link. If
     * starting that throws, for example when no app handles the link, it retries with a browser
     * selector on the same URI.
     */
    public static void gotoPlayStore() {
        AppOpenMnge.Showing_Ad = true;

        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(Gal_Glob.playstore_link));
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String playstoreLink = Gal_Glob.playstore_link;
            Intent makeMainSelectorActivity = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
            makeMainSelectorActivity.setData(Uri.parse(playstoreLink));
            act.startActivity(makeMainSelectorActivity);
        }
    }

    private static void onUpdateButtonClick(View view) {


        // The dialog is dismissed before the store is opened.
        updateAppDialog.dismiss();
        gotoPlayStore();
    }

    /**
     * One static dialog is reused across calls and is created again when act is a different
     * activity from its owner. The content view is set again on each call.
     */
    public static void openAppUpdateDialog() {
        if (updateAppDialog == null || updateAppDialog.getOwnerActivity() != act) {
            updateAppDialog = new Dialog(act);
            updateAppDialog.setOwnerActivity(act);
        }
        // The content view is inflated again on each call, so the button listener below is
        // attached to the new view every time.
        updateAppDialog.setContentView(R.layout.dialog_common);
        updateAppDialog.getWindow().setGravity(Gravity.CENTER);


        boolean cancelable = false;

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The ColorDrawable(0) below
        // makes the window background transparent, so only the layout's own drawing shows.
        updateAppDialog.getWindow().setLayout(-1, -2);

        updateAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so back presses and outside touches do not close it; it closes through
        // onUpdateButtonClick.
        updateAppDialog.setCancelable(cancelable);

        updateAppDialog.isShowing();
        // Calls show only when the dialog is not already on screen.
        if (!updateAppDialog.isShowing()) {
            updateAppDialog.show();
        }

        // findViewById finds the button only because setContentView ran above; the listener is
        // attached after show.
        updateAppDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new AppUpdateClickListener());


    }


    /**
     * Counts seconds on ads_handler, one tick every 1000 ms. seconds is reset to 0 on each call.
     * Each call removes the earlier runnable and replaces ads_runnable, and stoptime removes
     * only the runnable currently held there.
     */
    public static void starttime() {
        GalleryApp.analytics.logEvent("LoadAdsKey_starttime", new Bundle());
        YandexMetrica.reportEvent("LoadAdsKey_starttime");
        // Removing the old runnable keeps a single tick chain alive when starttime is called
        // again.
        if (ads_runnable != null) {
            ads_handler.removeCallbacks(ads_runnable);
        }
        seconds = 0;
        ads_runnable = new Runnable() {
            @Override
            public void run() {
                String.format(Locale.getDefault(), "%02d", seconds % 60);

                // Trace: the first run at 0 s sees 0 and increments to 1, and the run at k seconds
                // sees k. The check therefore hits 120 at about 120 seconds, provided running
                // stayed true throughout.
                if (seconds == 120) {
                    Toast.makeText(act, act.getResources().getString(R.string.not_get_data), Toast.LENGTH_SHORT).show();
                    GalleryApp.analytics.logEvent("LoadAdsKey_TIMEOUT", new Bundle());
                    YandexMetrica.reportEvent("LoadAdsKey_TIMEOUT");
                    stoptime();
                    return;
                }
                // When running is false the count stays put; stoptime also removes the callback,
                // so the chain normally stops too.
                if (running) {
                    seconds++;
                }
                // Re-posts itself every second until stoptime removes it or the timeout branch
                // returns without re-posting.
                ads_handler.postDelayed(this, 1000L);
            }
        };
        ads_handler.post(ads_runnable);
    }

    public static void stoptime() {
        EventLogger.log(GalleryApp.analytics, "LoadAdsKey_stoptime", "LoadAdsKey_stoptime");
        Handler handler = ads_handler;
        // If starttime has never run, ads_runnable is null and running is left unchanged.
        if (handler != null && ads_runnable != null) {
            running = false;
            // Drops the pending post. starttime does not reset running, so AdsData_Get must set it
            // back to true before the next starttime.
            handler.removeCallbacks(ads_runnable);
        }
    }
}
