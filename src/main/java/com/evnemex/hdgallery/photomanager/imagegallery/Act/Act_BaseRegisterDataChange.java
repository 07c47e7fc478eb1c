/*
 * Base for screens that react to content changes. It registers on the default EventBus from
 * onCreate to onDestroy and offers a debounced path, postDoEvent_ConResolverChng, that runs
 * doEventChng 300 ms after the last call. Subclasses override doEventChng; onResume also runs it
 * once if dataChng was set while the screen was away, then clears the flag, but only when
 * AdPolicy.checkAdShow allows.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.os.Bundle;
import android.os.Handler;

import com.evnemex.hdgallery.photomanager.imagegallery.AdPolicy;
import com.evnemex.hdgallery.photomanager.imagegallery.Ads.AppOpenMnge;
import com.evnemex.hdgallery.photomanager.imagegallery.ContentChangeEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Act_BaseRegisterDataChange extends Act_Base {
    public AlbumModel albumModel;
    public boolean dataChng = false;
    public boolean bpaused = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventContentResolverChanged(ContentChangeEvent event) {
    }
    public Handler handler;
    public long lastDateMod = 0;
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doEventChng();
        }
    };
    /**
     * Each call cancels the pending run and everything queued on the previous handler, then posts
     * on a new handler bound to the calling thread's looper. Five calls 100 ms apart therefore
     * give a single run, 300 ms after the last call.
     */
    public void postDoEvent_ConResolverChng(){
        if( handler != null ){
            handler.removeCallbacks(mRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        handler.postDelayed(mRunnable,300);
    }
    public void doEventChng(){

    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        EventLogger.log(GalleryApp.analytics,"onCreate_BaseRegisterDataChange","onCreate_BaseRegisterDataChange");
    }
    /**
     * Unregisters before super.onDestroy and drops the pending run, so a queued doEventChng does
     * not fire on a destroyed screen.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        bpaused = true;
    }
    @Override
    public void onResume() {
        AdPolicy.checkAdShow(mAct);
        // When checkAdShow returns false, only super.onResume runs: bpaused stays true and a
        // pending dataChng is kept for a later resume.
        if(!AdPolicy.checkAdShow(this)){
            super.onResume();
            return;
        }
        super.onResume();
        AppOpenMnge.Showing_Ad = false;
        bpaused = false;
        if (dataChng){
            doEventChng();
            dataChng = false;
        }
    }
}
