/*
 * Gates entry to StartActivity behind the storage or media permissions that fit the device's API
 * level. The allow and deny buttons set up in onCreate lead to requestPermissions, which sends one
 * of three arrays under request code 1. onRequestPermissionsResult then shows either a rationale
 * dialog or a settings dialog on denial, or moves on when everything is granted. On API 33 and
 * above, a granted set is followed by a notification request under code 101; its answer ends in
 * StartActivity unless the system still offers a rationale. hasAllPermissions re-checks the same
 * sets when an activity started with code 100 returns, and the back key goes straight to
 * StartActivity.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialog2;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialogBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.CharSplitter;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionContract;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionDialogClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class Permission_Act extends BaseActivity3 {

    public static final int NO_REQUEST = 0;
    public long startTime = 0;

    /**
     * Mirrors the three arrays built in onCreate by API level. Below 29 it needs both external
     * storage permissions; from 29 to 32 it needs those plus ACCESS_MEDIA_LOCATION; above 32 it
     * needs the two READ_MEDIA permissions plus ACCESS_MEDIA_LOCATION. Any one not granted returns
     * false; for example, API 30 with media location missing fails the middle check.
     */
    public final boolean hasAllPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (Build.VERSION.SDK_INT <= 32) {

            if (sdkInt < 29) {
                if (ColorCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                        ColorCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ){
                    return false;
                }

                return true;
            }
            if (ColorCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ColorCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            if (ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED ||
                    ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED ||
                    ColorCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Shows the dialog used when the system will no longer prompt, with its close icon made
     * visible explicitly. Because the dialog cannot be cancelled by back or by an outside touch,
     * its two controls are the only ways out; their listeners share one class and differ by the
     * values 2 and 3.
     */
    public final void showSettingsDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_setting_permission, (ViewGroup) null);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setView(inflate);
        AlertDialog2 create = builder.create();
        create.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, gravity 17 centres the window,
        // and the transparent ColorDrawable lets the layout's own background show.
        create.getWindow().setLayout(-1, -2);
        create.getWindow().setGravity(17);
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        create.show();
        ((ImageView) inflate.findViewById(R.id.tv_cancel)).setVisibility(View.VISIBLE);
        ((ImageView) inflate.findViewById(R.id.tv_cancel)).setOnClickListener(new PermissionDialogClickListener(this, create, 2));
        ((TextView) inflate.findViewById(R.id.txt_gnt_per)).setOnClickListener(new PermissionDialogClickListener(this, create, 3));
    }

    /**
     * Filled in onCreate; requestPermissions picks one of these by API level, so they must be set
     * before any request.
     */
    public String[] storagePermissions;
    public String[] legacyPermissions;
    public String[] mediaPermissions;
    public int pendingAction = -1;


    public PermissionLauncher permissionLauncher = null;


    /**
     * Sends the array matching the API level under request code 1, which
     * onRequestPermissionsResult handles: mediaPermissions above 32, legacyPermissions below 29,
     * storagePermissions from 29 to 32.
     */
    public final void requestPermissions(){

        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt > 32) {

            if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_MEDIA_VIDEO) &&
                    PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_MEDIA_IMAGES) ) {
                PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
            }

            // Request the permissions
            PermissionUtils.requestPermissions(
                    this,
                    mediaPermissions,
                    1
            );
        }else if (sdkInt < 29) {
            boolean writeExternalStorageDenied = PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean readExternalStorageDenied = false;

            if (writeExternalStorageDenied) {
                readExternalStorageDenied = PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Request the permissions
            PermissionUtils.requestPermissions(
                    this,
                    legacyPermissions,
                    1
            );
        }else{
            if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ) {
                PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_MEDIA_LOCATION);
            }

            // Request the permissions
            PermissionUtils.requestPermissions(
                    this,
                    storagePermissions,
                    1
            );
        }

    }

    /**
     * Same non-cancellable, centred window setup as the settings dialog, but with the
     * dialog_permission layout, shown while the system can still prompt. Its controls pass 0 and 1
     * to the shared listener class, and the close icon keeps the visibility set in the layout.
     */
    public final void showPermissionDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_permission, (ViewGroup) null);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setView(inflate);
        AlertDialog2 create = builder.create();
        create.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        create.getWindow().setLayout(-1, -2);
        create.getWindow().setGravity(17);
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(false);
        create.show();
        ((ImageView) inflate.findViewById(R.id.tv_cancel)).setOnClickListener(new PermissionDialogClickListener(this, create, 0));
        ((TextView) inflate.findViewById(R.id.txt_gnt_per)).setOnClickListener(new PermissionDialogClickListener(this, create, 1));
    }

    /**
     * finish removes this screen from the back stack, so going back from StartActivity does not
     * return here.
     */
    public final void goToStartActivity() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        CompatUtils.logEvent(GalleryApp.analytics, "PermissionAct_onActivityResult");
        // Only request code 100 is handled. When every permission for this API level is held, API
        // 33 and above still need notification permission, asked under code 101, before moving on;
        // otherwise the storage request is sent again.
        if (i == 100) {
            if (hasAllPermissions()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ColorCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED) {
                        goToStartActivity();
                    } else {
                        PermissionUtils.requestPermissions(
                                this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                101
                        );
                    }
                } else {
                    goToStartActivity();
                }
            } else {
                requestPermissions();
            }
        }
    }

    /**
     * The default back handling is not called; leaving always goes through goToStartActivity, even
     * without the permissions.
     */
    @Override
    public final void onBackPressed() {
        Bundle bundle = new Bundle();
        GalleryApp.analytics.logEvent("PermissionAct_onbackp", bundle);

        goToStartActivity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_permission);
        Bundle bundle2 = new Bundle();
        GalleryApp.analytics.logEvent("PermissionAct_oncreate", bundle2);

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();

        }

        // Each array must match the set that hasAllPermissions checks for the same API range, or a
        // granted request could still be judged incomplete on return from code 100.
        this.legacyPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        this.storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION};
        this.mediaPermissions = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", Manifest.permission.ACCESS_MEDIA_LOCATION};

        this.permissionLauncher = registerForResult(new PermissionContract(1),
                new CharSplitter(this));

        ((TextView) findViewById(R.id.txt_allow)).setOnClickListener(new PermissionClickListener(this, 0));
        ((TextView) findViewById(R.id.txt_deny)).setOnClickListener(new PermissionClickListener(this, 1));

    }


    /**
     * Handles code 1 (storage or media) and code 101 (notifications) independently; any other code
     * only reaches the superclass and the log.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        CompatUtils.logEvent(GalleryApp.analytics, "PermissionAct_onRequestPermissionsResult");

        if (i == 1) {

            boolean allGranted = true;
            // Results are scanned in order, and the first value other than 0 (PERMISSION_GRANTED)
            // ends the scan, so at most one dialog opens; for example, [0, -1, 0] stops at the
            // second entry. An empty result array leaves allGranted true, and the flow moves on as
            // if everything were granted.
            if (iArr.length > 0) {
                for (int i2 : iArr) {
                    if (i2 != 0) {
                        // Permission denied case
                        allGranted = false;
                        int i3 = Build.VERSION.SDK_INT;
                        // shouldShowRequestPermissionRationale is false both for a permission the
                        // user has blocked from further prompts and for one never asked. When it
                        // is false for every permission of the set, only the settings dialog is
                        // shown; otherwise the rationale dialog is shown.
                        if (Build.VERSION.SDK_INT > 32) {
                            // Check if user has permanently denied any permission
                            boolean showRationale1 =
                                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO);
                            boolean showRationale2 =
                                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
                            boolean showRationale3 =
                                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_MEDIA_LOCATION);

                            // If none is to be explained, the permissions are set to "Don't Ask Again"
                            if (!showRationale1 && !showRationale2 && !showRationale3) {
                                showSettingsDialog();
                            } else {
                                showPermissionDialog();
                            }
                        }else if (i3 < 29) {
                            // Below 29 only the two external storage permissions are tested,
                            // matching legacyPermissions.
                            boolean showRationale1 = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean showRationale2 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (!showRationale1 && !showRationale2) {
                                showSettingsDialog();
                            } else {
                            showPermissionDialog();
                            }
                        } else {
                            // Check if user has permanently denied any permission
                            boolean showRationale1 =
                                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean showRationale2 =
                                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                            boolean showRationale3 =
                                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_MEDIA_LOCATION);

                            // If none is to be explained, the permissions are set to "Don't Ask Again"
                            if (!showRationale1 && !showRationale2 && !showRationale3) {
                                showSettingsDialog();
                            } else {
                                showPermissionDialog();
                            }


                        }

                        // Break the loop after the first denial
                        break;
                    }
                }
            }


            // All permissions are granted, proceed with the next action
            if (allGranted) {
                // On API 33 and above, notification permission is checked next; if it is missing,
                // it is requested under code 101, and StartActivity waits for that answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ColorCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED) {
                        goToStartActivity();
                    } else {
                        PermissionUtils.requestPermissions(
                                this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                101
                        );
                    }
                } else {
                    goToStartActivity();
                }
            }
        }

        // A grant goes on to StartActivity. A denial while the system still offers a rationale
        // asks again under the same code, which can repeat on each such denial. A denial without a
        // rationale moves on without notifications.
        if (i == 101) {
            if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
                goToStartActivity();
            } else if (PermissionUtils.shouldShowRationale(this,
                    Manifest.permission.POST_NOTIFICATIONS)) {
                // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so the
                // repeat request is limited to those devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtils.requestPermissions(
                            this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            101
                    );
                }
            } else {
                goToStartActivity();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics, "PermissionAct_onResume");
    }


}
