package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * "Rename" of the album rename dialog. The album's media move into a folder of the new name next
 * to the old one (FileTransferTask2 in its rename mode); on Android 11 and later the system asks
 * for write access and the answer comes back to Main_Act as request 1001.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final Main_Act activity;
    public final EditText editText;
    public final Album album;
    public final AlertDialog dialog;

    public RenameClickListener(Main_Act activity, EditText editText, Album album, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.album = album;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Main_Act mainAct = this.activity;
        String name = editText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            editText.setError(mainAct.getString(R.string.enter_name));
            return;
        }
        if (name.startsWith(" ") || name.contains(".") || name.equals(album.name) || mainAct.mInvalidCharPattern.matcher(name).find()) {
            DialogHelper.showToast(mainAct, mainAct.getString(R.string.enter_valid_name), 1);
            return;
        }
        File target = new File(new File(album.path).getParent(), name);
        if (target.exists()) {
            DialogHelper.showToast(mainAct, mainAct.getString(R.string.already_exist_folder), 1);
            return;
        }
        dialog.dismiss();
        Main_Act.sPendingAction = "rename";
        LinkedHashMap items = new LinkedHashMap();
        items.put(album.id, album);
        mainAct.setSelectionMode(false);
        mainAct.setOverlayVisible(true);
        new FileTransferTask2(mainAct, 3, items, name, target.getAbsolutePath(), new MenuCallbackListener(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
