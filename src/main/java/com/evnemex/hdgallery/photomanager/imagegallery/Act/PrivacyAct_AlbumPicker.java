/*
 * Shows the privacy-area album list so the user can pick, or create, a destination album for the
 * action code it was started with. PriActstart launches it for a result with that code under
 * "extra_action_picker", and initData starts the album load with this activity as the listener.
 * Tapping an entry with an empty id opens a name dialog whose positive button builds a PRIVACY
 * AlbumModel and returns it with RESULT_OK. Any other entry goes to the base picker. When no
 * password is stored, onCreate first sends the user to set up a security question or a password.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.BaseAlbum_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyAlbumPicker_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.StorageModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumCreator;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemType;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.yandex.metrica.YandexMetrica;

import java.io.File;

public class PrivacyAct_AlbumPicker extends Act_BasePrivacyPicker {
    /**
     * The source argument is not used here. PrivacyAct_DetailAlbum passes 2 from its copy-to item
     * and 1 from its move-to item, and the caller receives the result under request code 103.
     */
    public static void PriActstart(Activity context, int actionPicker, String source) {
        Intent intent = new Intent(context, PrivacyAct_AlbumPicker.class);
        intent.putExtra("extra_action_picker", actionPicker);
        context.startActivityForResult(intent, 103);
    }

    @Override
    public boolean isNeedPassScreen() {
        return true;
    }

    @Override
    public int getSysViewColor() {
        return ColorUtils.getColor(this, R.color.colorToolbarSecure);
    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean isSetTheme() {
        return false;
    }

    @Override
    public BaseAlbum_Adap getBaseAlbumAdap() {
        // The final boolean given to the adapter is true only for action codes 1, 2, 7 and 8. For
        // example, 5 gives false.
        return new PrivacyAlbumPicker_Adap(mAct, glideRequests, configuration, mAction == 1 || mAction == 2 || mAction == 8 || mAction == 7, this);
    }

    @Override
    public void initData() {
        // The load is keyed by Act_AlbumPicker's class name rather than this class's, and it
        // reports back to this activity.
        AlbumLoader.loader.load(Act_AlbumPicker.class.getName(), null, 0, 1, this);
    }

    @Override
    public void initView() {
        super.initView();
        // Action 8 turns on the app-wide static privacyMode flag. This class only sets the flag
        // and never clears it.
        if (mAction == 8) {
            GalleryApp.privacyMode = true;
        }
        toolbar.setNavigationIcon(R.drawable.dr_back_white);
        tvToolbar.setTextColor(Color.parseColor("#FFFFFFFF"));
        rvtoolbar.setNavigationIcon(R.drawable.dr_close_white);
    }

    @Override
    public void onSelectAlbum(int pos) {
        AlbumModel album = mBaseAlbumAdap.getAlbums().get(pos);
        // An album with an empty id is the placeholder entry for making a new album, so it opens
        // the naming dialog instead of selecting.
        if (TextUtils.isEmpty(album.getId())) {
            inputAlbumName();
        } else {
            super.onSelectAlbum(pos);
        }
    }

    void inputAlbumName() {
        final String title = getString(R.string.createalbum);
        final String positive = getString(R.string.create);
        DialogHelper.getInstance().showInputDialog(mAct, title, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Toggles the soft keyboard so that the one opened for the dialog's text field is
                // put away before the activity finishes.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                String filename = DialogHelper.getInstance().getInputText();
                Uri dir = Main_Act.statictdata;
                // Empty input falls through with no toast, no result and no finish.
                if (!TextUtils.isEmpty(filename)) {
                    // Only a leading space is rejected. For example, " Trips" shows the
                    // invalid-name toast and returns, while "Trips " passes.
                    if (filename.startsWith(" ")) {
                        Toast.makeText(PrivacyAct_AlbumPicker.this, getString(R.string.enter_valid_name),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final AlbumModel albumModel = new AlbumModel();
                    StorageModel storageModel = DialogHelper.getInstance().getStorage();
                    // With no storage chosen in the dialog, null is passed and
                    // AlbumCreator.createPath picks the location.
                    String dirChoose = storageModel == null ? null : storageModel.getPath();
                    String path = AlbumCreator.instance.createPath(filename, dirChoose);
                    File file = new File(path);
                    Toast.makeText(mAct, getString(R.string.new_create_album), Toast.LENGTH_SHORT).show();
                    // The name is taken from the last segment of the built path rather than from
                    // the raw input, so name and path stay consistent with whatever createPath
                    // returns.
                    albumModel.setName(file.getName());
                    albumModel.setPath(file.getAbsolutePath());
                    albumModel.setItemType(ItemType.PRIVACY);
                    // The result carries the action code back as well, so the caller can tell
                    // which operation the new album is for.
                    Intent data = new Intent();
                    data.putExtra("extra_action_picker", mAction);
                    data.putExtra("extra_album", albumModel);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EventLogger.logEvent(GalleryApp.analytics, "PrivacyActAlbumPicker_onActivityResult",
                "PrivacyActAlbumPicker_onActivityResult");
        // A non-OK result for request 106 or 107 closes the picker only in action 8. For example,
        // action 8 with request 106 cancelled finishes, while action 1 stays open. An OK result is
        // ignored here and not passed to super.
        if (requestCode == 106 || requestCode == 107) {
            if (resultCode != RESULT_OK) {
                if (mAction == 8) {
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventLogger.logEvent(GalleryApp.analytics, "PrivacyActAlbumPicker_onBackPressed",
                "PrivacyActAlbumPicker_onBackPressed");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = new Bundle();
        GalleryApp.analytics.logEvent("PrivacyActAlbumPicker_onCreate", params);
        YandexMetrica.reportEvent("PrivacyActAlbumPicker_onCreate");
        // Without a password, the security question is set up first, then the password
        if (TextUtils.isEmpty(((SharedPreferences) PrefsManager.instance.prefs).getString("prefPassword", null))) {
            // A stored reset answer means the question step is done. Without one, the question
            // screen opens instead of the password screen.
            if (((SharedPreferences) PrefsManager.instance.prefs).getString("key_pref_reset_ans", null) != null) {
                // Both branches open SetupPass_Act. The else branch also records
                // key_pref_is_access_code as true, so later runs take the first branch.
                if (((SharedPreferences) PrefsManager.instance.prefs).getBoolean("key_pref_is_access_code", false)) {
                    Act_Base.start(mAct, SetupPass_Act.class);
                } else {
                    Act_Base.start(mAct, SetupPass_Act.class);
                    PrefsManager.instance.putBoolean("key_pref_is_access_code", true);
                }
            } else {
                Act_Base.start(mAct, SetQuestion_Act.class);
            }
        }
    }
}
