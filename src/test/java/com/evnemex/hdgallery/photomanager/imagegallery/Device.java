package com.evnemex.hdgallery.photomanager.imagegallery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import stubs.media.MediaStoreProvider;

/** The device's part for tests and the launcher: media on external storage, the MediaStore, permissions, activities. */
public final class Device {

    /** Where a phone keeps its primary external storage; the app's path rules (the picker of actions 7/8) look for it. */
    private static final String PHONE_STORAGE = "storage/emulated/0";

    private Device() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * Registers the MediaStore stand-in, grants the runtime permissions and indexes external storage. Robolectric makes
     * a new Application for every test while the app's singletons (built once per process on a device) stay in static
     * fields: they are dropped and GalleryApp builds them again for this test's Application, after external storage
     * has its phone path.
     */
    public static void start() {
        Application app = app();
        storage();
        AdConfig.instance = null;
        PreferenceStore.instance = null;
        PrefsManager.instance = null;
        AlbumRepository.secondaryInstance = null;
        AlbumRepository.tertiaryInstance = null;
        PermissionChecker.instance = null;
        FontRegistry.instance = null;
        ImageLoader.instance = null;
        GalleryDbHelper.instance = null;
        AppState.instance = null;
        Language_Act.language_selcted = null;
        DetailAlbum_Act.pendingAction = "";
        DetailAlbum_Act.needsRefresh = false;
        app.onCreate();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        MediaStoreProvider.registerScanReceiver(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        ShadowStatFs.registerStats(storage(), 1000000, 900000, 900000);
        forgetFileProviderRoots();
        forgetEventBus();
        MediaStoreProvider.scan(app);
    }

    /** FileProvider keeps its roots in a static map, while each test has another external storage folder. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The default EventBus is static too: the activities of earlier tests, never destroyed, would hear this test's events. */
    private static void forgetEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * External storage (and its public folders: DCIM, Pictures, ...), placed on first use as on a phone: a folder
     * ending in storage/emulated/0 inside this test's temporary folder, with the phone's DCIM/Camera folder (without
     * it the app, in whichever test first reads its camera path, takes all of DCIM for the camera album).
     */
    public static File storage() {
        File dir = Environment.getExternalStorageDirectory();
        if (!dir.getPath().endsWith(PHONE_STORAGE)) {
            try {
                Path phone = RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").resolve("emulated/0");
                Files.createDirectories(phone.resolve("DCIM/Camera"));
                ShadowEnvironment.setExternalStorageDirectory(phone);
                ShadowEnvironment.setExternalStoragePublicDirectory(phone);
                dir = phone.toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return dir;
    }

    /** The vault folder is fixed once per process: a test removes the vault album it wrote there. */
    public static void removeVaultAlbum(String name) {
        File album = new File(AppState.hiddenDir, name);
        File[] files = album.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        album.delete();
    }

    /** Writes a small solid-colour JPEG at the path (under external storage) and returns the file. */
    public static File writePhoto(String path, int color) throws IOException {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Copies a folder of photos and videos (with its subfolders) under Pictures/ of external storage. */
    public static void copyMedia(File from) throws IOException {
        copyTree(from, new File(storage(), "Pictures"));
    }

    private static void copyTree(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyTree(child, new File(to, child.getName()));
                }
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Runs the main looper for the given time in small steps (the splash re-posts its timer: never run it dry). */
    public static void idle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long done = 0; done < millis; done += 50) {
            looper.idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper (with background work in between) until the condition holds; fails if it never does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity an Intent names, as Android would, and brings it on screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next activity that an activity or the application asked Android to start, or null. */
    public static Intent nextStarted(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app()).getNextStartedActivity();
    }
}
