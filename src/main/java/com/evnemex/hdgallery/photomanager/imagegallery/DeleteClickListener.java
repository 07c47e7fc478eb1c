/*
 * Serves one button in CategoryPreviewActivity, always acting on paths.get(position) of that
 * activity, so the position must be a valid index. Sharing gets a Uri from MediaType and blocks
 * the button until a delayed task re-enables it. Deleting on API 30 and later looks up the
 * MediaStore row whose _data equals the path and sends a delete request through the activity's
 * resultLauncher, whose callback receives the outcome. Earlier versions inflate dialog_delete,
 * with DeleteConfirmListener2 on confirm and BackClickListener on close, and keep the shown dialog
 * in the activity's dialog field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;

import java.util.Collections;
import java.util.List;

/**
 * Action 0 shares the current path. Any other action deletes it after asking, through the system
 * dialog on API 30+ or the app's own dialog below that.
 */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * 0 selects sharing; any other value selects deletion.
     */
    public final int action;
    public final CategoryPreviewActivity activity;

    public DeleteClickListener(CategoryPreviewActivity categoryPreviewActivity, int action) {
        this.action = action;
        this.activity = categoryPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CategoryPreviewActivity previewActivity = this.activity;
                // The share button is disabled while the share sheet opens; TaskRunnable4 case 4
                // enables it again 1.5 s later.
                previewActivity.shareButton.setClickable(false);
                Uri mediaUri = MediaType.getMediaUri(previewActivity, (String) previewActivity.paths.get(previewActivity.position));
                // With no Uri nothing is shared and no delayed task is posted, so the button is
                // re-enabled right away.
                if (mediaUri != null) {
                    MediaType.shareImage(previewActivity, mediaUri);
                    new Handler().postDelayed(new TaskRunnable4(previewActivity, 4), 1500L);
                    return;
                }
                previewActivity.shareButton.setClickable(true);
                return;
            }
            default: {
                int sdkInt = Build.VERSION.SDK_INT;
                CategoryPreviewActivity previewActivity = this.activity;
                // MediaStore.createDeleteRequest exists only from API 30, so older versions take
                // the dialog path below.
                if (sdkInt >= 30) {
                    String path = (String) previewActivity.paths.get(previewActivity.position);
                    String[] selectionArgs = {path};
                    ContentResolver contentResolver = previewActivity.getContentResolver();
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // Only _id is needed to build the content Uri; the row is matched by its file
                    // path.
                    Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "_data=?", selectionArgs, null);
                    Uri contentUri = null;
                    // When no row matches, the cursor is closed, contentUri stays null, and the
                    // click does nothing.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } else {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        cursor.close();
                        contentUri = ContentUris.withAppendedId(uri, id);
                    }
                    if (contentUri != null) {
                        try {
                            // The system shows its own confirmation for this request; if creating
                            // or launching it throws, a toast is shown instead.
                            IntentSender intentSender = MediaStore.createDeleteRequest(previewActivity.getContentResolver(), Collections.singletonList(contentUri)).getIntentSender();
                            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
                            previewActivity.resultLauncher.launch(intentSenderRequest);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(previewActivity, "Unable to delete file", 0).show();
                            return;
                        }
                    }
                    return;
                }
                // Below API 30 the app's own confirmation dialog is shown, and
                // DeleteConfirmListener2 receives the path.
                String path = (String) previewActivity.paths.get(previewActivity.position);
                View dialogView = LayoutInflater.from(previewActivity).inflate(R.layout.dialog_delete, null);
                ((TextView) dialogView.findViewById(R.id.tv_delete)).setText(previewActivity.getString(R.string.delete));
                ((TextView) dialogView.findViewById(R.id.tv_trash)).setVisibility(View.GONE);
                ((TextView) dialogView.findViewById(R.id.tv_delete)).setOnClickListener(new DeleteConfirmListener2(0, previewActivity, path));
                ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new BackClickListener(previewActivity, 1));
                AlertDialog.Builder builder = new AlertDialog.Builder(previewActivity);
                builder.setView(dialogView);
                AlertDialog dialog = builder.show();
                previewActivity.dialog = dialog;
                dialog.getWindow().setSoftInputMode(4);
                // The window background is made transparent, so only the inflated layout's own
                // background shows.
                previewActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                builder.setCancelable(true);
                return;
            }
        }
    }
}
