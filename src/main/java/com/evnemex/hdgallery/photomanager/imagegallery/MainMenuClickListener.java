/*
 * Click handler for the main gallery screen whose action code selects one job. The jobs are:
 * validating and creating a new album folder, choosing the sort order, answering the storage and
 * permission dialogs, or opening the all-pictures, all-videos or Explore screens. Each instance
 * holds Main_Act and works only through that activity's fields and methods and the shared
 * DialogHelper singleton.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbumFull_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final Main_Act activity;

    public MainMenuClickListener(Main_Act mainAct, int i) {
        this.action = i;
        this.activity = mainAct;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Reads the name typed into the EditText that DialogHelper currently holds; the
                // cast fails if that widget is not an EditText.
                String obj = ((EditText) DialogHelper.getInstance().clockOrInput).getText().toString();
                Main_Act mainAct = this.activity;
                if (!TextUtils.isEmpty(obj)) {
                    // Rejects names that start with a space, contain a dot or match the activity's
                    // invalid-character pattern. An empty name gets the same "enter valid name"
                    // toast.
                    if (!obj.startsWith(" ") && !obj.contains(".") && !mainAct.mInvalidCharPattern.matcher(obj).find()) {
                        DialogHelper.getInstance().getClass();
                        File file = new File(StorageHelper.downloadPath(obj));
                        // An existing folder with that name stops creation, and the dialog stays
                        // open so the user can edit the name.
                        if (file.exists()) {
                            DialogHelper.getInstance().getClass();
                            DialogHelper.showToast(mainAct, mainAct.getString(R.string.already_exist_folder), 1);
                            return;
                        }
                        ((InputMethodManager) mainAct.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // The folder is not created here; its absolute path is passed to the album
                        // picker with mode 6.
                        Act_AlbumPicker.launchForFolder(mainAct.activity, 6, file.getAbsolutePath());
                        DialogHelper.getInstance().getClass();
                        DialogHelper.showToast(mainAct, mainAct.getString(R.string.new_create_album), 1);
                        // Reads the static instance directly, so a null singleton skips the
                        // dismiss without failing.
                        DialogHelper toastHelper = DialogHelper.instance;
                        if (toastHelper != null) {
                            toastHelper.dismissDialog();
                            return;
                        }
                        return;
                    }
                    DialogHelper.getInstance().getClass();
                    DialogHelper.showToast(mainAct, mainAct.getString(R.string.enter_valid_name), 1);
                    return;
                }
                DialogHelper.getInstance().getClass();
                DialogHelper.showToast(mainAct, mainAct.getString(R.string.enter_valid_name), 1);
                return;
            case 1:
                // Cases 1 to 3 pass sort keys 1, 3 and 4 to updateSortIcons, which decides the
                // icon states itself.
                this.activity.updateSortIcons(1);
                return;
            case 2:
                this.activity.updateSortIcons(3);
                return;
            case 3:
                this.activity.updateSortIcons(4);
                return;
            case 4:
                Main_Act mainAct2 = this.activity;
                // Both order icons are cleared first so that exactly one ends up selected. Case 4
                // sets sort type 1 and selects ascending; case 5 sets 2 and selects descending.
                mainAct2.mIvAscending.setImageResource(R.drawable.ic_unselected);
                mainAct2.mIvDescending.setImageResource(R.drawable.ic_unselected);
                mainAct2.mAlbumSortType = 1;
                mainAct2.mIvAscending.setImageResource(R.drawable.ic_selected);
                return;
            case 5:
                Main_Act mainAct3 = this.activity;
                mainAct3.mIvAscending.setImageResource(R.drawable.ic_unselected);
                mainAct3.mIvDescending.setImageResource(R.drawable.ic_unselected);
                mainAct3.mAlbumSortType = 2;
                mainAct3.mIvDescending.setImageResource(R.drawable.ic_selected);
                return;
            case 6:
                Main_Act mainAct4 = this.activity;
                mainAct4.mStorageDialog.dismiss();
                // The storage dialog closes either way, and a permission request is made only when
                // access is still missing.
                if (mainAct4.hasStoragePermission()) {
                    return;
                }
                mainAct4.requestStoragePermission();
                return;
            case 7:
                Main_Act mainAct5 = this.activity;
                mainAct5.mPermissionDialog.dismiss();
                // Declining the permission dialog closes every activity in this task's affinity,
                // not just this screen.
                mainAct5.finishAffinity();
                return;
            case 8:
                Main_Act mainAct6 = this.activity;
                mainAct6.mPermissionDialog.dismiss();
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", mainAct6.getPackageName(), null));
                // The request code is stored on the activity before the settings screen is
                // launched. If mPermissionLauncher is null, nothing is launched but the code is
                // still set.
                mainAct6.mPermissionRequestCode = 100;
                PermissionLauncher permissionLauncher = mainAct6.mPermissionLauncher;
                if (permissionLauncher != null) {
                    permissionLauncher.launch(intent2);
                    return;
                }
                return;
            case 9:
                // currentTab is set before the detail screen starts.
                GalleryUtils.currentTab = "AllPicture";
                Main_Act mainAct7 = this.activity;
                Album albumItem = new Album();
                // The album id is a fixed marker string, not a real folder id, and the name comes
                // from a string resource.
                albumItem.id = "albumPictureID";
                albumItem.name = mainAct7.getString(R.string.all_pic);
                DetailAlbumFull_Act.startWithTransition(mainAct7, view, albumItem);
                return;
            case 10:
                GalleryUtils.currentTab = "AllVideo";
                Main_Act mainAct8 = this.activity;
                Album albumItem2 = new Album();
                albumItem2.id = "videoID";
                albumItem2.name = mainAct8.getString(R.string.videos);
                DetailAlbumFull_Act.startWithTransition(mainAct8, view, albumItem2);
                return;
            default:
                // Any action code outside 0 to 10 opens Explore and finishes this activity, so the
                // main screen leaves the back stack.
                GalleryUtils.currentTab = "Explore";
                BaseActivity2.launch((BaseActivity2) this.activity, ExploreActivity.class);
                this.activity.finish();
                return;
        }
    }
}
