/*
 * Static pass-throughs that return the content authorities and content URIs that triggered a
 * JobScheduler job. Either array may be null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggerHelper {
    public static String[] getTriggeredContentAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

    public static Uri[] getTriggeredContentUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }
}
