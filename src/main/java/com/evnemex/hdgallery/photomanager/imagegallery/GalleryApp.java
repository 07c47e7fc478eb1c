/*
 * Application entry point that sets up process-wide singletons once at start: analytics, Firebase
 * and messaging, preferences, repositories, screen metrics, fonts, image loaders, the database and
 * an AppState key holder. Each singleton is built only when its static instance is still null, so
 * one created earlier in the process is reused. onCreate ends by configuring Universal Image
 * Loader and registering one observer that turns any MediaStore image or video change into an
 * EventBus ContentChangedEvent.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GalleryApp extends Application {
    public static FirebaseAnalytics analytics;
    public static GalleryApp instance;
    public static PreferenceStore preferenceStore;
    public static boolean needPassCheck, passEntered, passScreenShown, privacyMode, pendingEdit;

    /**
     * Logs a named Firebase Analytics event with the given parameters; analytics is only set in
     * onCreate, so this must not run before it.
     */
    public final void trackEvent(Bundle params, String name) {
        analytics.logEvent(name, params);
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        Locale.getDefault();
        super.attachBaseContext(context);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Set before anything else, because the preference store below is built from instance.
        instance = this;
        analytics = FirebaseAnalytics.getInstance(this);
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig();
        }
        FirebaseApp.initializeApp(this);
        // Posted to the main looper, so TaskRunnable4 runs only after onCreate has returned.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable4(this, 15));
        // Messaging auto-init on, then a token request; the token itself is not used here.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.setAutoInitEnabled(true);
        messaging.getToken();
        // Lifts every StrictMode check on the main thread, so disk and network calls made there
        // are not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        GalleryApp app = instance;
        PreferenceStore preferenceStore2 = PreferenceStore.instance;
        // Reuses a store already created; otherwise creates one and publishes it as
        // PreferenceStore.instance, and the static field here mirrors that instance.
        if (preferenceStore2 == null) {
            preferenceStore2 = new PreferenceStore(app);
            PreferenceStore.instance = preferenceStore2;
        }
        preferenceStore = preferenceStore2;
        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager(PreferenceManager.getDefaultSharedPreferences(this));
        }
        if (AlbumRepository.secondaryInstance == null) {
            // Two repositories with different arguments and targets: the secondary one is bound to
            // the app, the tertiary one to the default SharedPreferences.
            AlbumRepository albumRepository = new AlbumRepository(7, false);
            albumRepository.target = this;
            AlbumRepository.secondaryInstance = albumRepository;
        }
        if (AlbumRepository.tertiaryInstance == null) {
            AlbumRepository albumRepository2 = new AlbumRepository(20, false);
            albumRepository2.target = PreferenceManager.getDefaultSharedPreferences(this);
            AlbumRepository.tertiaryInstance = albumRepository2;
        }
        if (PermissionChecker.instance == null) {
            Context applicationContext2 = getApplicationContext();
            PermissionChecker checker = new PermissionChecker();
            checker.ready = false;
            checker.context = applicationContext2;
            // "window" is the WINDOW_SERVICE name; getRealSize includes the system bars.
            Display defaultDisplay = ((WindowManager) applicationContext2.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int i = point.y;
            int i2 = point.x;
            // Height always takes the longer side whatever the orientation: 1080x2400 and
            // 2400x1080 both give width 1080, height 2400.
            if (i > i2) {
                checker.screenHeight = i;
                checker.screenWidth = i2;
            } else {
                checker.screenHeight = i2;
                checker.screenWidth = i;
            }
            checker.width = checker.screenWidth;
            checker.height = checker.screenHeight;
            PermissionChecker.instance = checker;
        }
        // The stored theme setting holds from the first screen on.
        BaseActivity3.applyTheme(PreferenceManager.getDefaultSharedPreferences(this).getInt("keyTheme", 0));
        if (FontRegistry.instance == null) {
            FontRegistry fontRegistry = new FontRegistry();
            fontRegistry.appContext = this;
            FontRegistry.instance = fontRegistry;
        }
        if (ImageLoader.instance == null) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.pendingListeners = new HashMap();
            imageLoader.pendingTasks = new HashMap();
            imageLoader.context = this;
            ImageLoader.instance = imageLoader;
        }
        if (GalleryDbHelper.instance == null) {
            // Database file 1gallery.db at schema version 4; the readable handle is opened here,
            // on the main thread, and kept on the helper.
            GalleryDbHelper pathRecorder = new GalleryDbHelper(this, "1gallery.db", null, 4);
            pathRecorder.database = pathRecorder.getReadableDatabase();
            GalleryDbHelper.instance = pathRecorder;
        }
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();
        // The default font for all text is the path registered under "regular".
        builder.setDefaultFontPath(FontRegistry.fontPaths.get("regular"));
        CalligraphyConfig.initDefault(builder.build());
        // If building the key material throws, the exception is printed and the AppState instance
        // is still published.
        if (AppState.instance == null) {
            AppState appState = new AppState();
            appState.app = this;
            try {
                String key;
                if (!TextUtils.isEmpty("abctest")) {
                    key = "AES_KEY_16_CHARS";
                } else {
                    ErrorNotifier.reportMissingKey(this);
                    key = null;
                }
                AppState.secretKey = key;
                if (!TextUtils.isEmpty(key)) {
                    byte[] bytesKey = AppState.secretKey.getBytes();
                    appState.keySpec = new SecretKeySpec(bytesKey, "AES");
                    byte[] bytesIv = AppState.secretKey.getBytes();
                    appState.iv = new IvParameterSpec(bytesIv);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String message = e.getMessage();
                String str = StorageHelper.cameraPath;
            }
            AppState.instance = appState;
        }
        int screenHeight = PermissionChecker.instance.screenHeight;
        // Stored preferences are loaded only when PermissionChecker.hasPermission() passes.
        if (PermissionChecker.hasPermission()) {
            PreferenceStore.get(this).load();
        }
        // Universal Image Loader, used by the duplicate finder: 480x800 in memory, 100 MB or 100
        // files on disk.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800)
                .diskCacheSize(104857600)
                .diskCacheFileCount(100)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
        // Photos and videos added, changed or removed by any app or the media scanner: the open
        // album screens hear of it through ContentChangedEvent and reload.
        ContentObserver mediaObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                EventBus.getDefault().post(new ContentChangedEvent());
            }
        };
        // One observer serves both collections; true also reports changes to any URI below each
        // one.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
    }
}
