package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Locale;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GalleryApp extends Application {
    public static FirebaseAnalytics analytics;
    public static GalleryApp appInstance;
    public static GalleryApp instance;
    public static PreferenceStore preferenceStore;

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        Locale.getDefault();
        super.attachBaseContext(context);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        appInstance = this;
        instance = this;
        analytics = FirebaseAnalytics.getInstance(this);
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig();
        }
        PlatformApp.initialize(this);
        new Handler(Looper.getMainLooper()).post(new AppRunnable(this, 15));
        TypedWrapper typedWrapper = FirebaseMessaging.OooOO0O;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(PlatformApp.getDefault());
        }
        // Enable messaging auto-init and persist the setting.
        AutoInitState autoInit = messaging.OooO0o0;
        synchronized (autoInit) {
            autoInit.initialize();
            EventHandler eventHandler = (EventHandler) autoInit.changeHandler;
            if (eventHandler != null) {
                ((AppEventBus) autoInit.subscriber).unsubscribe(eventHandler);
                autoInit.changeHandler = null;
            }
            PlatformApp platformApp = ((FirebaseMessaging) autoInit.messaging).OooO00o;
            platformApp.checkNotDeleted();
            SharedPreferences.Editor editorEdit = platformApp.applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
            editorEdit.putBoolean("auto_init", true);
            editorEdit.apply();
            ((FirebaseMessaging) autoInit.messaging).OooO0o();
            autoInit.enabled = Boolean.TRUE;
        }
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(PlatformApp.getDefault());
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        firebaseMessaging.OooO0o.execute(new DispatchRunnable(15, firebaseMessaging, taskCompletionSource));
        taskCompletionSource.getTask().addOnCompleteListener(new TaskListener(17));
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        GalleryApp app = instance;
        PreferenceStore preferenceStore2 = PreferenceStore.instance;
        if (preferenceStore2 == null) {
            preferenceStore2 = new PreferenceStore(app);
            PreferenceStore.instance = preferenceStore2;
        }
        preferenceStore = preferenceStore2;
        if (AlbumRepository.contextInstance == null) {
            AlbumRepository albumRepository = new AlbumRepository(7, false);
            albumRepository.target = this;
            AlbumRepository.contextInstance = albumRepository;
        }
        if (AlbumRepository.prefsInstance == null) {
            AlbumRepository albumRepository2 = new AlbumRepository(20, false);
            albumRepository2.target = PreferenceManager.getDefaultSharedPreferences(this);
            AlbumRepository.prefsInstance = albumRepository2;
        }
        if (PermissionChecker.instance == null) {
            Context applicationContext2 = getApplicationContext();
            PermissionChecker checker = new PermissionChecker();
            checker.ready = false;
            checker.context = applicationContext2;
            Display defaultDisplay = ((WindowManager) applicationContext2.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int i = point.y;
            int i2 = point.x;
            if (i > i2) {
                checker.screenHeight = i;
                checker.screenWidth = i2;
            } else {
                checker.screenHeight = i2;
                checker.screenWidth = i;
            }
            PermissionChecker.instance = checker;
        }
        if (FontRegistry.instance == null) {
            FontRegistry fontRegistry = new FontRegistry();
            fontRegistry.context = this;
            FontRegistry.instance = fontRegistry;
        }
        if (ImageLoader.instance == null) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.entries = new HashMap();
            imageLoader.pending = new HashMap();
            imageLoader.context = this;
            ImageLoader.instance = imageLoader;
        }
        if (PathRecorder.instance == null) {
            PathRecorder pathRecorder = new PathRecorder(this, "1gallery.db", null, 4);
            pathRecorder.database = pathRecorder.getReadableDatabase();
            PathRecorder.instance = pathRecorder;
        }
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();
        builder.setDefaultFontPath((String) FontRegistry.fonts.get("regular"));
        CalligraphyConfig.initDefault(builder.build());
        if (AppState.instance == null) {
            AppState appState = new AppState();
            appState.app = this;
            try {
                String key;
                if (!TextUtils.isEmpty("abctest")) {
                    key = "AES_KEY_16_CHARS";
                } else {
                    ErrorDisplayer.show(this);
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
        if (PermissionChecker.hasPermission()) {
            PreferenceStore.get(this).load();
        }
        MediaImageLoader mediaImageLoader = MediaImageLoader.getInstance();
        Context applicationContext = getApplicationContext();
        LoaderConfigBuilder configBuilder = new LoaderConfigBuilder(applicationContext);
        configBuilder.maxImageWidth = 480;
        configBuilder.maxImageHeight = 800;
        if (configBuilder.diskCache != null) {
            LoaderLog.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        configBuilder.diskCacheSize = 104857600;
        if (configBuilder.diskCache != null) {
            LoaderLog.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        configBuilder.diskCacheFileCount = 100;
        mediaImageLoader.init(configBuilder.build());
    }
}
