/*
 * Handles taps for eight branches, each tied to one screen: completing an in-app update from
 * StartActivity, opening the store listing from settings, going back in two video players, saving
 * a chosen language, closing the app from a dialog over DetailAlbum_Act, moving from Continue_Act
 * to language selection, and scrolling an album list to its top. The class holds no state beyond
 * its two fields; branches read and write static fields elsewhere, such as Main_Act.sInstance,
 * Main_Act.sIsFirstLaunch, Language_Act.language_selcted, DialogHolder.bigAdDialog and
 * GalleryApp.preferenceStore.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Continue_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Setting_Activity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;

import java.util.Locale;

/**
 * One listener for several screens. caseId picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException. Any other caseId runs the default
 * branch, so its target must be a StartActivity.
 */
public final class ClickHandler2 implements View.OnClickListener
{

    /**
     * Values 0, 1, 4, 5, 6, 9 and 10 have their own branches; the default branch also takes 2, 3,
     * 7, 8 and any other value.
     */
    public final int caseId;
    public final Object target;

    public ClickHandler2(final Object target, final int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.caseId) {
            default: {
                // Completes a downloaded in-app update
                final StartActivity startActivity = (StartActivity)this.target;
                // Walks from appUpdateManager to updateService to its connection; a null
                // connection means there is nothing to send the request through.
                final AppUpdateHelper appUpdateManager = startActivity.appUpdateManager;
                final String packageName = appUpdateManager.context.getPackageName();
                final UpdateService updateService = appUpdateManager.updateService;
                final ServiceConnectionManager connection = updateService.connection;
                // Without a connection the branch only logs error code -9 and builds an already
                // failed task holding UpdateException(-9); no update is attempted.
                if (connection == null) {
                    final Object[] args = {-9};
                    // Priority 6 is Log.ERROR, so the message is formatted and written only when
                    // error logging is enabled for this tag.
                    final boolean loggable = Log.isLoggable("PlayCore", 6);
                    final PlayLogger logger = UpdateService.LOGGER;
                    if (loggable) {
                        PlayLogger.logError(logger.tag, "onError(%d)", args);
                    }
                    Tasks.forException(new UpdateException(-9));
                }
                else {
                    final Object[] args = {packageName};
                    UpdateService.LOGGER.info("completeUpdate(%s)", args);
                    final TaskCompletionSource source = new TaskCompletionSource<>();
                    // The inner task of type 1 carries the package name, and the outer task of
                    // type 2 wraps it together with the connection; both receive the same
                    // TaskCompletionSource.
                    final UpdateTask updateTask = new UpdateTask(updateService, source, source, packageName, 1);
                    final UpdateTask postedTask = new UpdateTask(connection, source, source, updateTask, 2);
                    // Posted to the connection's handler rather than run inline, so onClick
                    // returns before the update work runs.
                    connection.getHandler().post(postedTask);
                    source.getTask();
                }
                return;
            }
            
            case 10: {
                final Setting_Activity setting_Activity = (Setting_Activity)this.target;
                try {
                    // The market: scheme targets an installed store app; if no app can handle it,
                    // ActivityNotFoundException leads to the store's web page for the same package
                    // id.
                    setting_Activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + setting_Activity.getPackageName())));
                }
                catch (ActivityNotFoundException ex) {
                    setting_Activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + setting_Activity.getPackageName())));
                    ex.printStackTrace();
                }
                return;
            }
            
            case 9: {
                ((PlayVideo_Act)this.target).onBackPressed();
                return;
            }
            
            case 6: {
                final Language_Act language_Act = (Language_Act)this.target;
                // A tap within 1000 ms of the last accepted one is dropped. Example: accepted at
                // 5000 ms, a tap at 5800 ms gives 800 < 1000 and returns; one at 6100 ms gives
                // 1100, is accepted and becomes the new stamp.
                if (SystemClock.elapsedRealtime() - language_Act.lastBackPressTime < 1000L) {
                    return;
                }
                language_Act.lastBackPressTime = SystemClock.elapsedRealtime();
                // With no language chosen, nothing is saved and the select_language_first toast is
                // shown instead.
                if (Language_Act.language_selcted != null) {
                    ((SharedPreferences.Editor)GalleryApp.preferenceStore.editor).putString("Language_App", Language_Act.language_selcted);
                    ((SharedPreferences.Editor)GalleryApp.preferenceStore.editor).apply();
                    ((SharedPreferences.Editor)GalleryApp.preferenceStore.editor).putBoolean("FirstTimeOpenApp", false);
                    ((SharedPreferences.Editor)GalleryApp.preferenceStore.editor).apply();
                    ((SharedPreferences.Editor)GalleryApp.preferenceStore.editor).putBoolean("LanguageBack", false);
                    ((SharedPreferences.Editor)GalleryApp.preferenceStore.editor).apply();
                    GalleryApp.preferenceStore.save();
                    // language_selcted is used as a language code; making it the default and
                    // writing it into the resources configuration makes strings loaded after this
                    // use that language.
                    final Locale locale = new Locale(Language_Act.language_selcted);
                    Locale.setDefault(locale);
                    final Resources resources = language_Act.getResources();
                    final Configuration configuration = resources.getConfiguration();
                    configuration.setLocale(locale);
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                    // When isLanguageSelectCheck is set, an open Main_Act, if any, is recreated so
                    // it reloads in the new language, and StartActivity is started with
                    // FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an existing
                    // StartActivity in the task; otherwise StartActivity is simply started.
                    if (language_Act.isLanguageSelectCheck) {
                        final Activity sInstance = Main_Act.sInstance;
                        if (sInstance != null) {
                            sInstance.recreate();
                        }
                        final Intent intent = new Intent(language_Act, StartActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        language_Act.startActivity(intent);
                        language_Act.finish();
                    }
                    else {
                        language_Act.startActivity(new Intent(language_Act, StartActivity.class));
                        language_Act.finish();
                    }
                }
                else {
                    DialogHelper.getInstance().showToast(language_Act, language_Act.getString(R.string.select_language_first), 1);
                }
                return;
            }
            
            case 5: {
                // The static dialog is dismissed first, then finishAffinity finishes this activity
                // and the activities below it in the task that share its affinity.
                DialogHolder.bigAdDialog.dismiss();
                ((DetailAlbum_Act)this.target).finishAffinity();
                return;
            }
            
            case 4: {
                ((DupPlayVideo_Act)this.target).onBackPressed();
                return;
            }
            
            case 1: {
                final Continue_Act act_Continue = (Continue_Act)this.target;
                // The first-launch flag is cleared before leaving, Language_Act is opened with
                // languageSelectCheck set to false, and Continue_Act finishes so back does not
                // return to it.
                Main_Act.sIsFirstLaunch = false;
                act_Continue.startActivity(new Intent(act_Continue, Language_Act.class).putExtra("languageSelectCheck", false));
                act_Continue.finish();
                return;
            }
            
            case 0: {
                final RecyclerView recyclerView = ((Act_BaseDetailAlbum)this.target).recyclerView;
                // If the list has not been created yet the tap is ignored; otherwise it animates
                // back to position 0.
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
                return;
            }
        }
    }
}
