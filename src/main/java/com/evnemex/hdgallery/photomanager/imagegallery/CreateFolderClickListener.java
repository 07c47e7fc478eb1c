/*
 * Click handler for an album picker with two behaviours chosen at construction. One is a close
 * button that first empties a non-empty search field. The other confirms a dialog that asks for a
 * new folder name. A valid, unused name becomes an album descriptor under the download path, which
 * is returned as an OK result before the picker finishes. Every rejected name only shows a long
 * toast and leaves the dialog open.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;

import java.io.File;

public final class CreateFolderClickListener implements View.OnClickListener {
    // 0 clears the search text or closes the picker, any other value creates a new folder
    public final int mode;
    public final Act_AlbumPicker picker;

    public CreateFolderClickListener(Act_AlbumPicker act_AlbumPicker, int i) {
        this.mode = i;
        this.picker = act_AlbumPicker;
    }

    @Override
    public final void onClick(View view) {
        Act_AlbumPicker act_AlbumPicker = this.picker;
        switch (this.mode) {
            case 0:
                // An empty search closes the picker. Otherwise the first press only clears the
                // query, and a second press is needed to leave.
                if (act_AlbumPicker.etSearch.getText().toString().isEmpty()) {
                    act_AlbumPicker.finish();
                    return;
                }
                act_AlbumPicker.etSearch.setText("");
                act_AlbumPicker.etSearch.getText().clear();
                return;
            default:
                act_AlbumPicker.getClass();
                // The name is read from the shared DialogHelper's input view, which must be an
                // EditText here or the cast fails.
                String obj = ((EditText) DialogHelper.getInstance().clockOrInput).getText().toString();
                if (!TextUtils.isEmpty(obj)) {
                    DialogHelper instance;
                    // Rejects a leading space or any dot, for example " pics" or "my.pics", and
                    // anything the picker's invalid-name pattern finds.
                    if (obj.startsWith(" ") || obj.contains(".") || act_AlbumPicker.invalidNamePattern.matcher(obj).find()) {
                        instance = DialogHelper.getInstance();
                        String string = act_AlbumPicker.getString(R.string.enter_valid_name);
                        instance.getClass();
                        DialogHelper.showToast(act_AlbumPicker, string, 1);
                    } else {
                        instance = DialogHelper.getInstance();
                        instance.getClass();
                        // A name whose path under the download folder already exists is refused
                        // rather than reused.
                        if (new File(StorageHelper.downloadPath(obj)).exists()) {
                            instance = DialogHelper.getInstance();
                            String string2 = act_AlbumPicker.getString(R.string.already_exist_folder);
                            instance.getClass();
                            DialogHelper.showToast(act_AlbumPicker, string2, 1);
                        } else {
                            ((InputMethodManager) act_AlbumPicker.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                            String folderPath = StorageHelper.downloadPath(obj);
                            // This listener only builds the descriptor and never creates the
                            // directory, so the receiver gets the name and absolute path of a
                            // folder that was just checked not to exist.
                            DetailAlbumConfig newAlbum = new Album();
                            File file = new File(folderPath);
                            newAlbum.name = file.getName();
                            newAlbum.path = file.getAbsolutePath();
                            Intent intent = new Intent();
                            intent.putExtra("extra_action_picker", act_AlbumPicker.lastPickerAction);
                            intent.putExtra("extra_album", newAlbum);
                            // -1 is RESULT_OK, and the extras send back the picker's last action
                            // along with the new album.
                            act_AlbumPicker.setResult(-1, intent);
                            act_AlbumPicker.finish();
                        }
                    }
                } else {
                    DialogHelper instance2 = DialogHelper.getInstance();
                    String string3 = act_AlbumPicker.getString(R.string.enter_valid_name);
                    instance2.getClass();
                    DialogHelper.showToast(act_AlbumPicker, string3, 1);
                }
                return;
        }
    }
}
