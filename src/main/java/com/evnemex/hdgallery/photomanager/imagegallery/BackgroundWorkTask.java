/*
 * Runs the held CacheTask's execute() on an AsyncTask background thread; target must be set before
 * execute, and nothing is returned to the caller.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;

public final class BackgroundWorkTask extends AsyncTask {
    public CacheTask target;
    public Object value;

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        target.execute();
        return null;
    }
}
