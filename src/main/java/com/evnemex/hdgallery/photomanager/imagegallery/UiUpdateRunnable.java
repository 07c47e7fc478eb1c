package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.SharedPreferences;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

/**
 * Photo screen twin of EmptyTaskRunnable type 0: re-commits the stored "filesCleaned" count of
 * the duplicate finder after its result dialog. status is the value the dialog passed on.
 */
public final class UiUpdateRunnable implements Runnable {
    public final DupImageAct activity;
    public final int status;

    public UiUpdateRunnable(DupImageAct activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        SharedPreferences preferences = DupLogger.getPreferences(activity);
        int count = preferences.getInt("filesCleaned", 0);
        preferences.edit().putInt("filesCleaned", count).commit();
    }
}
