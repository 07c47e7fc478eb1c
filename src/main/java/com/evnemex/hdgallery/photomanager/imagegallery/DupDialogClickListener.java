/*
 * Click handler for a dialog on the duplicate image or video results screen. Action 0 records the
 * click and refreshes the screen; any other action discards the results and restarts the scan.
 * Each click serves one screen: imageAct is checked first, videoAct only when imageAct is null,
 * and with both null only the dialog is dismissed. Results live in static DupCleanupState fields,
 * and click counts live in shared preferences and static counters.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

public final class DupDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DocumentFileResolver resolver;
    public final DupImageAct imageAct;
    public final DupVideoAct videoAct;
    public final AlertDialog dialog;

    public DupDialogClickListener(
            DocumentFileResolver resolver,
            DupImageAct imageAct,
            DupVideoAct videoAct,
            AlertDialog dialog,
            int action
    ) {
        this.action = action;
        this.resolver = resolver;
        this.imageAct = imageAct;
        this.videoAct = videoAct;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Stored groups and byte totals are cleared before the scanning activity starts, so the
        // results screen shows no stale data. The current activity finishes after the new one is
        // launched with the slide animation.
        if (this.action != 0) {
            // Clear the previous results and start a new scan.
            if (this.imageAct != null) {
                DupCleanupState.photoGroups.clear();
                DupCleanupState.imageBytes = 0L;
                this.imageAct.showStatus(0);
                Intent intent = new Intent((BaseActivity3) this.resolver.activity, ScanningImageAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation((Context) this.resolver.context, R.anim.slide_inleft, R.anim.slide_outright);
                ((BaseActivity3) this.resolver.activity).startActivity(intent, activityOptions.toBundle());
                ((BaseActivity3) this.resolver.activity).finish();
            } else if (this.videoAct != null) {
                DupCleanupState.videoGroups.clear();
                DupCleanupState.videoBytes = 0L;
                this.videoAct.refreshUi();
                Intent intent = new Intent((BaseActivity3) this.resolver.activity, ScanningVideoAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation((Context) this.resolver.context, R.anim.slide_inleft, R.anim.slide_outright);
                ((BaseActivity3) this.resolver.activity).startActivity(intent, activityOptions.toBundle());
                ((BaseActivity3) this.resolver.activity).finish();
            }

            this.dialog.dismiss();
        } else {
            // The stored count rises by one on every click and is saved with commit before use;
            // only the value passed on is capped. Example: a stored 5 becomes 6 in preferences,
            // while showStatus receives 3.
            int clickCount = ((Context) this.resolver.context).getSharedPreferences("beggar_shared_prefs", 0).getInt("COUNT1", 0) + 1;
            ((Context) this.resolver.context).getSharedPreferences("beggar_shared_prefs", 0).edit().putInt("COUNT1", clickCount).commit();
            if (clickCount > 3) {
                clickCount = 3;
            }

            if (this.imageAct != null) {
                DupImageAct.dupGroups.size();
                this.imageAct.showStatus(clickCount);
                this.imageAct.checkGroups();
            } else if (this.videoAct != null) {
                DupVideoAct.groupList.size();
                this.videoAct.refreshUi();
                this.videoAct.logGroupSizes();
            }

            // lastClickCount takes the static counter's value before the increment, so the block
            // below runs only when the counter was still 0.
            DupCleanupState.lastClickCount = DupCleanupState.clickCount;
            ++DupCleanupState.clickCount;
            // On the first click, alternate the rate-us flag while fewer than three prompts were counted.
            if (DupCleanupState.lastClickCount == 0) {
                // A set flag is cleared. Otherwise, while the count read through
                // DupLogger.getPrefs is at most 2, the flag is set and that count plus one is
                // written to duplicateFileRemoverPref. Example: flag false and count 2 sets the
                // flag and writes 3.
                if (DupLogger.getPrefs((Context) this.resolver.context).getBoolean("mandatoryFirstTimeRateUsPopUp", false)) {
                    DupLogger.getPrefs((Context) this.resolver.context).edit().putBoolean("mandatoryFirstTimeRateUsPopUp", false).commit();
                } else if (DupLogger.getPrefs((Context) this.resolver.context).getInt("rateUs", 0) <= 2) {
                    DupLogger.getPrefs((Context) this.resolver.context).edit().putBoolean("mandatoryFirstTimeRateUsPopUp", true).commit();
                    Context context = (Context) this.resolver.context;
                    int rateUs = DupLogger.getPrefs(context).getInt("rateUs", 0) + 1;
                    context.getSharedPreferences("duplicateFileRemoverPref", 0).edit().putInt("rateUs", rateUs).commit();
                }
            }

            this.dialog.dismiss();
        }
    }
}
