/*
 * Does its work in onCreate and then finishes. It opens the all-pictures album in
 * DetailAlbumFull_Act, obtains the shared update component, requests update info, registers
 * installStateListener and starts media scanning when permissions allow. The update component
 * lives in GpsExtractor.mapSource, created once under a class lock and reused afterwards. onStop
 * removes the same listener, taking the helper and listener-manager locks in the same order as
 * registration. scanMediaIfPermitted is static and keeps its pool in the static executor, so each
 * permitted call replaces the previous pool.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.AppUpdateHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.AppUpdateProvider;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.CallbackAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.GpsExtractor;
import com.evnemex.hdgallery.photomanager.imagegallery.InstallStateListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ListenerManager;
import com.evnemex.hdgallery.photomanager.imagegallery.MapSource;
import com.evnemex.hdgallery.photomanager.imagegallery.MapSourceFactory;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaScanTask;
import com.evnemex.hdgallery.photomanager.imagegallery.PlayLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.PlayUpdateManager;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ResultCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.StorageHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.UpdateException;
import com.evnemex.hdgallery.photomanager.imagegallery.UpdateService;
import com.evnemex.hdgallery.photomanager.imagegallery.UpdateTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StartActivity extends BaseActivity3 {
    public static final ResultCallback requestLockOne = new ResultCallback();
    public static final ResultCallback requestLockTwo = new ResultCallback();
    public AppUpdateHelper appUpdateManager;
    public final int UPDATE_REQUEST_CODE = 111;
    /**
     * One object per activity, so onStop removes exactly the instance onCreate added.
     */
    public final InstallStateListener installStateListener = new InstallStateListener(this);

    /**
     * Picks the required permissions by API level and scans only when every one of them is
     * granted. Example: on API 30 with read and write storage granted but ACCESS_MEDIA_LOCATION
     * denied, the result stays false and nothing is scanned.
     */
    public static void scanMediaIfPermitted(BaseActivity3 baseActivity3) {

        String pathHdMedia = StorageHelper.cameraPath;
        boolean hasReadAndWritePermissions = false;
        // Above 32 means API 33 and later, where the per-type media permissions replace the
        // storage ones.
        if (Build.VERSION.SDK_INT > 32) {
            int readVideoPermission = ColorCompat.checkSelfPermission(baseActivity3, Manifest.permission.READ_MEDIA_VIDEO);
            int readImagePermission = ColorCompat.checkSelfPermission(baseActivity3, Manifest.permission.READ_MEDIA_IMAGES);
            int readMediaLocations = ColorCompat.checkSelfPermission(baseActivity3, Manifest.permission.ACCESS_MEDIA_LOCATION);

            hasReadAndWritePermissions = readVideoPermission == PackageManager.PERMISSION_GRANTED && readImagePermission == PackageManager.PERMISSION_GRANTED && readMediaLocations == PackageManager.PERMISSION_GRANTED;
        } else {
            // Kiểm tra quyền đọc và ghi vào bộ nhớ ngoài
            int readPermission = ColorCompat.checkSelfPermission(baseActivity3, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ColorCompat.checkSelfPermission(baseActivity3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // From API 29 media location access is required in addition to read and write.
            if (Build.VERSION.SDK_INT >= 29) {
                int readMediaLocations = ColorCompat.checkSelfPermission(baseActivity3, Manifest.permission.ACCESS_MEDIA_LOCATION);
                hasReadAndWritePermissions = readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED && readMediaLocations == PackageManager.PERMISSION_GRANTED;
            } else {
                hasReadAndWritePermissions = readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
            }

        }
        if (hasReadAndWritePermissions) {
            Bundle bundle = new Bundle();
            GalleryApp.analytics.logEvent("scanImageForCategory", bundle);
            // shutdown stops the old pool from taking new tasks, but its running or queued scans
            // still finish; the field then points at the new pool.
            if (executor != null) {
                executor.shutdown();
            }
            executor = Executors.newFixedThreadPool(4);
            executor.execute(new MediaScanTask(baseActivity3, 1));
            // The scan with code 0 gets its own pool, shut down right after submitting so its
            // thread ends once the task completes; only the first pool is kept in executor.
            ExecutorService secondPool = Executors.newFixedThreadPool(4);
            secondPool.execute(new MediaScanTask(baseActivity3, 0));
            secondPool.shutdown();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        GalleryUtils.currentTab = "AllPicture";

        AlbumInfo albumAllPic = new Album();
        albumAllPic.id = "albumPictureID";
        albumAllPic.name = getString(R.string.all_pic);
        // The album screen is started before this activity calls finish() at the end of onCreate.
        DetailAlbumFull_Act.startWithAlbum(this, albumAllPic);

        // Lazily create the shared update component
        MapSource mapSource;
        // Locking GpsExtractor.class across the null check and the assignment creates the shared
        // source only once. The application context is preferred so the shared object does not
        // hold this activity, which is used only when no application context is returned.
        synchronized (GpsExtractor.class) {
            if (GpsExtractor.mapSource == null) {
                Context applicationContext = getApplicationContext();
                MapSourceFactory factory = new MapSourceFactory(applicationContext == null ? this : applicationContext, 1);
                GpsExtractor.mapSource = new MapSource(factory);
            }
            mapSource = GpsExtractor.mapSource;
        }
        // The provider yields the helper whose context, updateService and listenerManager are used
        // below. It is also kept in appUpdateManager for onStop.
        AppUpdateHelper updateHelper = (AppUpdateHelper) ((AppUpdateProvider) mapSource.provider).get();
        appUpdateManager = updateHelper;

        // Request the app update info
        String packageName = updateHelper.context.getPackageName();
        UpdateService updateService = updateHelper.updateService;
        PlayUpdateManager playUpdateManager = updateService.playUpdateManager;
        Task task;
        // Without a PlayUpdateManager the task fails at once with UpdateException(-9), so the
        // success listener below never runs. The error is logged only if the PlayCore tag is
        // loggable at level 6, Android's ERROR level.
        if (playUpdateManager == null) {
            Object[] args = {-9};
            boolean loggable = Log.isLoggable("PlayCore", 6);
            PlayLogger logger = UpdateService.logger;
            if (loggable) {
                PlayLogger.log(logger.tag, "onError(%d)", args);
            }
            task = Tasks.forException(new UpdateException(-9));
        } else {
            Object[] args = {packageName};
            UpdateService.logger.info("requestUpdateInfo(%s)", args);
            // Both UpdateTask objects receive the same TaskCompletionSource, whose task is
            // returned. The bind task wraps the request task and is posted to the manager's
            // handler, so the request runs there rather than on this thread.
            TaskCompletionSource source = new TaskCompletionSource<>();
            UpdateTask requestTask = new UpdateTask(updateService, source, packageName, source);
            UpdateTask bindTask = new UpdateTask(playUpdateManager, source, source, requestTask, 2);
            playUpdateManager.getHandler().post(bindTask);
            task = source.getTask();
        }
        // CallbackAdapter with code 1 is attached only for success; a failed task has no listener
        // here.
        task.addOnSuccessListener(new CallbackAdapter(this, 1));

        // Register the install state listener
        AppUpdateHelper registerHelper = appUpdateManager;
        InstallStateListener listener = installStateListener;
        // Takes the helper lock, then the listener manager's lock; onStop uses the same order. A
        // null listener is rejected with NullPointerException before the set changes, and
        // updateReceiver runs after the add.
        synchronized (registerHelper) {
            ListenerManager listenerManager = registerHelper.listenerManager;
            synchronized (listenerManager) {
                listenerManager.logger.info("registerListener");
                if (listener == null) {
                    throw new NullPointerException("Registered Play Core listener should not be null.");
                }
                listenerManager.listeners.add(listener);
                listenerManager.updateReceiver();
            }
        }
        // Scanning starts after registration, and then the activity finishes; the scan pools and
        // the posted update task keep running after finish().
        scanMediaIfPermitted(this);
        GalleryApp.analytics.logEvent("StartAct_onCreate", new Bundle());
        finish();
    }



    /**
     * Shared by all calls of scanMediaIfPermitted. It stays null until the first permitted scan
     * and is replaced on each later one.
     */
    public static ExecutorService executor;

    @Override
    public final void onStop() {
        // Mirrors the registration in onCreate: same lock order, same null check, same instance
        // removed. It relies on appUpdateManager having been set in onCreate.
        super.onStop();
        // Unregister the install state listener
        AppUpdateHelper registerHelper = appUpdateManager;
        InstallStateListener listener = installStateListener;
        synchronized (registerHelper) {
            ListenerManager listenerManager = registerHelper.listenerManager;
            synchronized (listenerManager) {
                listenerManager.logger.info("unregisterListener");
                if (listener == null) {
                    throw new NullPointerException("Unregistered Play Core listener should not be null.");
                }
                listenerManager.listeners.remove(listener);
                listenerManager.updateReceiver();
            }
        }
        CompatUtils.logEvent(GalleryApp.analytics, "StartAct_onStop");
    }
}
