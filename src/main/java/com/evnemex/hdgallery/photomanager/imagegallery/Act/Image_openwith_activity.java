/*
 * Shows one image that another app hands over in an intent, after checking that storage and media
 * permissions for the running API level are granted. onCreate builds the permission arrays and
 * calls checkPermissionsAndLoad. That call either loads at once or sends a request that
 * onRequestPermissionsResult answers with an explanation dialog, a settings dialog, or a load
 * followed by a one-time notification request. loadImage turns the intent's URI into a local file
 * path, copying provider content into the cache directory when no direct path is known, then
 * titles the toolbar and hands the path to the subsampling view. onNewIntent and onActivityResult
 * feed back into loadImage and the permission checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.Dave.Lab.ScaleView.SubSamplScaleIv;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.View.PullBackFrame;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionContract;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialog2;
import com.evnemex.hdgallery.photomanager.imagegallery.ErrorNotifier;
import com.evnemex.hdgallery.photomanager.imagegallery.DeleteConfirmListener2;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialogBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.AppPrefsAccess;
import com.evnemex.hdgallery.photomanager.imagegallery.ToggleClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MenuCallbackListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionDialogClickListener2;
import com.evnemex.hdgallery.photomanager.imagegallery.NullChecks;
import com.evnemex.hdgallery.photomanager.imagegallery.GpsExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class Image_openwith_activity extends BaseActivity2 {
    public Dialog permissionDialog;
    /**
     * Filled in onCreate for API 33 and up, and read by requestStoragePermissions; onCreate must
     * set it before checkPermissionsAndLoad runs, or the request would receive null.
     */
    public String[] mediaPermissions;
    public PhotoView photoView;
    public static final int DEFAULT_MODE = 0;
    public LinearLayout toolbarLayout;
    /**
     * Storage pair requested below API 29; set in onCreate alongside the other two arrays.
     */
    public String[] legacyPermissions;
    public Toolbar toolbar2;
    public SubSamplScaleIv scaleImageView;

    /**
     * Used for API 29 to 32: the legacy read and write pair plus media location.
     */
    public String[] storagePermissions29;
    /**
     * Holds the intent from the latest onNewIntent. Once set, its data replaces getIntent() data
     * in every later loadImage call.
     */
    public Intent newIntent;
    /**
     * Makes the notification request follow only the first full storage grant of this activity
     * instance, so later grants do not ask again.
     */
    public boolean permissionRequested = false;

    public int savedOrientation = -1;
    public PermissionLauncher permissionLauncher = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_image_openwith;
    }

    @Override
    public final void setupViews() {
        // The zoom view is looked up here and configured below; loadImage calls this method again
        // after setting an image.
        scaleImageView = findViewById(R.id.ivPhoto);
        ((PullBackFrame) findViewById(R.id.pullBackLayout)).setCallback(new MenuCallbackListener( this));
        // The preferred bitmap config is set only on API 28 and above, so decoded tiles use full
        // 32-bit ARGB there.
        if (Build.VERSION.SDK_INT >= 28) {
            SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
        }
        // The view may zoom until the image is shown at 50 dpi, which sets how far the user can
        // zoom in.
        scaleImageView.setMinimumDpi(50);
        scaleImageView.setDoubleTapZoomDuration(250);
        scaleImageView.setDoubleTapZoomScale(2.0f);
        // EXIF orientation is applied, so photos taken in portrait display upright without
        // rotating the file.
        scaleImageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        scaleImageView.setAlpha(1f);
    }


    @Override
    public final void loadData() {

    }

    /**
     * Resolves the URI to a readable file path in one of three ways: the provider's display name
     * plus a cache copy, a path built from the document id, or a time-stamped cache copy. It
     * displays the file only when the path exists and the file is not empty. A missing URI shows a
     * toast. Any resolution failure leaves the path null, so the toolbar keeps its title and
     * nothing is shown.
     */
    public final void loadImage() {

        Intent intent = getIntent();
        Uri mediaUri = intent.getData();

        photoView = findViewById(R.id.ivImage);


        // The newest intent from onNewIntent wins over the one the activity was started with.
        if (this.newIntent != null) {
            mediaUri = this.newIntent.getData();
        }
        String imagePath = null;

        // This check runs before any toolbar lookup, so a call with no data changes no views.
        if (mediaUri == null) {
            Toast.makeText(this, "No hdgallery data provided!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Skipped when the activity is finishing or gone, which keeps the view calls below from
        // touching a dead window.
        if (ErrorNotifier.isActivityAlive(this)) {

            toolbar2 = (Toolbar) findViewById(R.id.toolbar_openWith);
            toolbarLayout = (LinearLayout) findViewById(R.id.ll_Toolbar);


            // This is a substring test on the literal, so any authority that appears inside it
            // matches, not only an equal one.
            if (mediaUri.getAuthority() != null
                    && "content://com.whatsapp.provider.media".contains(mediaUri.getAuthority())) {
                if ("content".equalsIgnoreCase(mediaUri.getScheme())) {
                    // Content URI (ลองดึง path ผ่าน ContentResolver)

                    ContentResolver contentResolver = getContentResolver();
                    // A null projection returns every column, so DISPLAY_NAME can be found by
                    // index.
                    Cursor cursor = contentResolver.query(mediaUri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            // The return value is not checked. On an empty cursor, getString
                            // throws, the catch swallows it, and imagePath stays null.
                            cursor.moveToFirst();
                            String fileName = cursor.getString(nameIndex);

                            // Only the last path segment is used so the copy stays inside the cache folder
                            File file = new File(getCacheDir(), new File(fileName).getName());
                            // The copy keeps the provider's file name, so a second image with the
                            // same name overwrites the earlier cache file.
                            try (InputStream inputStream = contentResolver.openInputStream(mediaUri)) {
                            if (inputStream != null) {
                                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                byte[] buffer = new byte[1024];
                                int bytesRead;
                                while ((bytesRead = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, bytesRead);
                                }
                                }
                                // The path is set only after the full copy, and only when the
                                // provider returned a stream.
                                imagePath = file.getAbsolutePath();
                            }
                            }
                        } catch (Exception ignored) {
                        } finally {
                            // Runs on success and on failure, so the cursor never outlives this
                            // block.
                            cursor.close();
                        }
                    }
                } else if ("file".equalsIgnoreCase(mediaUri.getScheme())) {
                    // File URI
                    imagePath = mediaUri.getPath();
                }

            } else {
                try {
                    // Document URIs from the system picker are told apart by authority, and each
                    // known provider gets its own route below.
                    if (DocumentsContract.isDocumentUri(this, mediaUri)) {

                        // Handle URI from documents provider
                        if ("com.android.externalstorage.documents".equals(mediaUri.getAuthority())) {
                            // External storage provider
                            String docId = DocumentsContract.getDocumentId(mediaUri);
                            // A primary-volume id such as "primary:DCIM/a.jpg" splits into
                            // "primary" and "DCIM/a.jpg", giving the storage root plus
                            // "/DCIM/a.jpg". Ids for other volumes, or ids with extra colons that
                            // split into three or more parts, leave the path null.
                            String[] split = docId.split(":");
                            if (split.length == 2) {
                                String type = split[0];
                                if ("primary".equalsIgnoreCase(type)) {
                                    // Internal storage
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                                }
                            }
                        } else if ("content://com.whatsapp.provider.media".contains(mediaUri.getAuthority())) {

                            // Content is copied, not resolved to a path, so the image stays
                            // readable after the provider's grant expires.
                            File copiedFile = copyUriToCache(this, mediaUri);
                            if (copiedFile != null) {
                                imagePath = copiedFile.getAbsolutePath();
                            }

                        } else if ("com.android.providers.downloads.documents".equals(mediaUri.getAuthority())) {
                            // Downloads provider

                            String id = DocumentsContract.getDocumentId(mediaUri);

                            try {
                                long docId = Long.parseLong(id);
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId);
                                File copiedFile = copyUriToCache(this, contentUri);
                                // copyUriToCache returns null only when opening or writing throws,
                                // so this fallback to the picker URI covers only that case.
                                if (copiedFile == null) {
                                    copiedFile = copyUriToCache(this, mediaUri);
                                }
                                if (copiedFile != null) {
                                    imagePath = copiedFile.getAbsolutePath();
                                }
                            } catch (NumberFormatException e) {
                                // id ไม่ใช่ตัวเลข, คัดลอกไฟล์จาก mediaUri โดยตรง
                                File copiedFile = copyUriToCache(this, mediaUri);
                                // Non-numeric download ids, for example one beginning "msf:", are
                                // copied straight from the picker URI.
                                if (copiedFile != null) {
                                    imagePath = copiedFile.getAbsolutePath();
                                }
                            }

                        } else if ("com.android.providers.media.documents".equals(mediaUri.getAuthority())) {
                            // Media provider
                            File copiedFile = copyUriToCache(this, mediaUri);
                            // Media documents are always copied rather than mapped to a path, so
                            // the result does not depend on reading the media table.
                            if (copiedFile != null) {
                                imagePath = copiedFile.getAbsolutePath();
                            }
                        }
                    } else if ("content".equalsIgnoreCase(mediaUri.getScheme())) {

                        // Plain content URIs that are not documents are copied the same way; the
                        // title then shows the generated cache name.
                        File copiedFile = copyUriToCache(this, mediaUri);
                        if (copiedFile != null) {
                            imagePath = copiedFile.getAbsolutePath();
                        }
                    } else if ("file".equalsIgnoreCase(mediaUri.getScheme())) {
                        // File URI
                        imagePath = mediaUri.getPath();
                    }
                } catch (Exception e) {
                    // Any exception while resolving ends here, and imagePath keeps whatever it
                    // held before the exception, so the display steps below are skipped when it is
                    // still null.
                    mediaUri.toString();
                }
            }

            // For files from copyUriToCache the title reads "downloaded_file_" plus a millisecond
            // count, not the original name.
            if (imagePath != null) {

                File imgFile = new File(imagePath);
                String imageName = imgFile.getName();
                toolbar2.setTitle(imageName);
            }


            // The navigation listener is attached even when no image could be resolved, so the
            // user can still leave the screen.
            toolbar2.setNavigationOnClickListener(new ToggleClickListener(this, 0));


            if (imagePath != null && !imagePath.isEmpty()) {
                File imageFile = new File(imagePath);
                // length() is 0 for a missing file and for an empty copy, such as when the
                // provider gave no stream, so both skip display.
                if (imageFile.length() > 0) {

                    // The view decodes the image off the main thread, tile by tile.
                    scaleImageView.setImage(ImageSource.uri(imagePath));
                    // The zoom view and the photo view get the same listener type with mode 1;
                    // mode 0 is used for navigation.
                    scaleImageView.setOnClickListener(new ToggleClickListener(this, 1));

                    photoView.setOnClickListener(new ToggleClickListener(this, 1));

                    LinearLayout shareImg = (LinearLayout) findViewById(R.id.share_btn);

                    // Sharing uses the original intent URI, not the cached copy, so the receiving
                    // app reads from the source provider.
                    shareImg.setOnClickListener(new DeleteConfirmListener2(1, this, mediaUri));
                    // The zoom view's settings are applied again after the image is set.
                    setupViews();
                }
            }

        }
    }

    /**
     * Copies the whole stream at the URI into a new cache file named from the current millisecond
     * time, so each call makes a separate file and none is deleted here. When the resolver gives
     * no stream, the empty file is still returned. Only an exception returns null, and any partly
     * written file stays on disk.
     */
    public static File copyUriToCache(Image_openwith_activity context, Uri uri) {
        File file = new File(context.getCacheDir(), "downloaded_file_" + System.currentTimeMillis());
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = Files.newOutputStream(file.toPath())) {
            if (inputStream != null) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                // The loop stops at end of stream (-1); with a 1024-byte buffer, read never
                // returns 0.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            return file;
        } catch (Exception ie) {
            ie.getMessage();
            return null;
        }
    }


    @Override
    public final void onLayoutChanged() {
        // When the setting is on, API 28 and above let the window draw into the short-edge cutout
        // area.
        if (AppPrefsAccess.settings.cutoutEnabled && Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The layout flags let content lie under the status and navigation bars, and IMMERSIVE
        // keeps the bars hidden until the user swipes.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }


    /**
     * Checks the same permissions that requestStoragePermissions asks for on each API level:
     * video, images and media location on 33 and up; read, write and media location on 29 to 32;
     * only read and write below 29. Every listed permission must be granted for true.
     */
    public final boolean hasAllPermissions() {
        if (Build.VERSION.SDK_INT > 32) {
            int storagePermissionVideo = ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO");
            int storagePermissionImages = ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
            int mediaLocationGranted = ColorCompat.checkSelfPermission(this, "android.permission.ACCESS_MEDIA_LOCATION");
            return storagePermissionVideo == PackageManager.PERMISSION_GRANTED && storagePermissionImages == PackageManager.PERMISSION_GRANTED && mediaLocationGranted == PackageManager.PERMISSION_GRANTED;
        }
        int readStoragePermission = ColorCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writeStoragePermission = ColorCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (Build.VERSION.SDK_INT >= 29) {
            int videoUriLocationGranted = ColorCompat.checkSelfPermission(this, "android.permission.ACCESS_MEDIA_LOCATION");
            return readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED && videoUriLocationGranted == PackageManager.PERMISSION_GRANTED;
        }
        return readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED;
    }

    public final void checkPermissionsAndLoad() {
        if (hasAllPermissions()) {
            // loadImage itself checks no permissions, so this method is the gate for the usual
            // start path.
            loadImage();
        } else {
            requestStoragePermissions();
        }
    }

    /**
     * Each branch requests its level's array with request code 1, which onRequestPermissionsResult
     * handles. The rationale queries before each request have no effect on what is requested.
     */
    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT > 32) {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO) && PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
            }
            PermissionUtils.requestPermissions(this, mediaPermissions, 1);
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
            }
            PermissionUtils.requestPermissions(this, storagePermissions29, 1);
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            PermissionUtils.requestPermissions(this, legacyPermissions, 1);
        }
    }

    /**
     * Does nothing below API 33. On 33 and up, an existing grant loads the image at once, and
     * otherwise the result comes back under code 101.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT > 32) {
            if (ColorCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                loadImage();
            } else {
                PermissionUtils.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
            }
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The arrays and the result launcher are set up before checkPermissionsAndLoad, because
        // the request path reads those arrays.
        super.onCreate(savedInstanceState);

        this.permissionRequested = false;
        this.legacyPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        this.storagePermissions29 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION};
        this.mediaPermissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION};
        this.permissionLauncher = registerForResult(new PermissionContract(1), new GpsExtractor(this));

        checkPermissionsAndLoad();


    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The intent is stored, not passed on, because loadImage reads the URI from this field.
        this.newIntent = intent;
        loadImage();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CompatUtils.logEvent(GalleryApp.instance, "PermissionAct_onRequestPermissionsResult");
        // The first denied entry decides the dialog, and the method returns there. An empty
        // results array, as when a request is cancelled, skips the loop and falls through to
        // loading.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT > 32) {
                            boolean mediaPermissionVideoDenied = shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO");
                            boolean mediaPermissionImagesDenied = shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES");
                            boolean mediaLocationDenied = shouldShowRequestPermissionRationale("android.permission.ACCESS_MEDIA_LOCATION");


                            // After a denial, no rationale for any of the permissions usually
                            // means "don't ask again", so only the settings screen can grant them.
                            if (!mediaPermissionVideoDenied && !mediaPermissionImagesDenied && !mediaLocationDenied) {
                                showSettingPermissionDialog();
                            } else {
                                showPermissionDialog();
                            }
                        } else {

                            boolean writePermissionDenied = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                            boolean readPermissionDenied = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                            if (Build.VERSION.SDK_INT >= 29) {
                                boolean mediaLocationDenied = shouldShowRequestPermissionRationale("android.permission.ACCESS_MEDIA_LOCATION");
                                if (!writePermissionDenied && !readPermissionDenied && !mediaLocationDenied) {
                                    showSettingPermissionDialog();
                                } else {
                                    showPermissionDialog();
                                }
                            } else if (!writePermissionDenied && !readPermissionDenied) {
                                showSettingPermissionDialog();
                            } else {
                                showPermissionDialog();
                            }
                        }

                        return;
                    }
                }
            }
            // The load runs before the notification request, so the image appears even if
            // notifications are later refused.
            loadImage();
            if (!this.permissionRequested) {
                this.permissionRequested = true;
                requestNotificationPermission();
            }
            // On API 31 and below, with all permissions granted, this check passes and loadImage
            // runs a second time.
            if (Build.VERSION.SDK_INT < 32) {
                checkPermissionsAndLoad();
            }
        }
        if (requestCode == 101) {
            // A granted result, and a refusal with no rationale left, both go on to
            // checkPermissionsAndLoad. So declining notifications never blocks the image; only a
            // refusal that still allows a rationale asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndLoad();
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            } else {
                checkPermissionsAndLoad();
            }
        }
    }


    public final void showPermissionDialog() {
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setView(dialogView);
        AlertDialog2 permDialog = builder.create();
        permDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is CENTER, giving a
        // full-width centred card.
        permDialog.getWindow().setLayout(-1, -2);
        permDialog.getWindow().setGravity(17);
        permDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps are blocked, so the dialog closes only through the two listeners
        // set after show().
        permDialog.setCancelable(false);
        permDialog.setCanceledOnTouchOutside(false);
        permDialog.show();
        ((TextView) dialogView.findViewById(R.id.txt_gnt_per)).setText(getString(R.string.allow));
        ((ImageView) dialogView.findViewById(R.id.tv_cancel)).setOnClickListener(new PermissionDialogClickListener2(this, permDialog, 0));
        ((TextView) dialogView.findViewById(R.id.txt_gnt_per)).setOnClickListener(new PermissionDialogClickListener2(this, permDialog, 1));
    }

    // Shows the settings dialog for granting permissions
    public final void showSettingPermissionDialog() {
        // Built the same way as showPermissionDialog, with a different layout, button text and
        // listener modes.
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_permission, null);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setView(dialogView);
        AlertDialog2 permDialog = builder.create();
        permDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        permDialog.getWindow().setLayout(-1, -2);
        permDialog.getWindow().setGravity(17);
        permDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the user must choose the settings button or the close
        // button.
        permDialog.setCancelable(false);
        permDialog.setCanceledOnTouchOutside(false);
        permDialog.show();
        ((TextView) dialogView.findViewById(R.id.txt_gnt_per)).setText(getString(R.string.setting));
        ((ImageView) dialogView.findViewById(R.id.tv_cancel)).setOnClickListener(new PermissionDialogClickListener2(this, permDialog, 2));
        ((TextView) dialogView.findViewById(R.id.txt_gnt_per)).setOnClickListener(new PermissionDialogClickListener2(this, permDialog, 3));
    }

    /**
     * Dismisses only a dialog that is showing on an activity that is neither finishing nor
     * destroyed, since dismissing after destruction can throw a window-leak error.
     */
    public static void dismissDialog(Image_openwith_activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed() && activity.permissionDialog != null && activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * On API 30 and up, the status and navigation bars are hidden or shown through the insets
     * controller, and swiping reveals them briefly. Older levels set system UI flags instead.
     */
    public final void setFullscreen(boolean fullscreen, Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                int insets = WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars();
                if (fullscreen) {
                    insetsController.hide(insets);
                } else {
                    insetsController.show(insets);
                }
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (fullscreen) {
                // Entering fullscreen replaces all flags, including the layout flags set in
                // onLayoutChanged. Leaving clears only these three flags from the current value.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(flags & ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.instance, "ActImageOpenWith_onResume");
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CompatUtils.logEvent(GalleryApp.instance, "PermissionAct_onActivityResult");

        // Code 100 is handled as the return from the settings screen. With all grants present, the
        // notification request follows on API 33+, and below API 33 the image is loaded. Otherwise
        // storage permissions are requested again.
        if (requestCode == 100) {
            // After the user returns from the permission settings screen
            if (hasAllPermissions()) {
                // If permissions have been granted, request notification permission and then proceed
                requestNotificationPermission();
                // requestNotificationPermission does nothing below API 33, so this check is the
                // only load path on those levels.
                if (Build.VERSION.SDK_INT < 33) {
                    checkPermissionsAndLoad();
                }
            } else {
                // Check permissions again if denied, without prompting for settings
                requestStoragePermissions();
            }
        }
    }
}
