package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Kind 0 holds the screen a duplicate dialog belongs to (context and activity) and shows the
 * result dialog. The static helpers order the copies inside each duplicate group and resolve a
 * picked storage tree.
 */
public final class DocumentFileResolver {
    public final Object context;
    public final Object activity;
    public final int kind;

    public DocumentFileResolver(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.kind = 0;
    }

    public DocumentFileResolver(Object context, Object activity, int kind, boolean unused) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The dialog after a delete: how many copies were removed and the space regained, with OK
     * (stay on the list) and Rescan (scan again).
     */
    public void showResultDialog(String message, String info, DupImageAct imageAct, DupVideoAct videoAct) {
        Activity host = (Activity) activity;
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(host).inflate(R.layout.dialog_dup_result, null);
        ((TextView) view.findViewById(R.id.txt_clean_msg)).setText(message);
        ((TextView) view.findViewById(R.id.txt_space_msg)).setText(info);
        AlertDialog dialog = new AlertDialog.Builder(host).setView(view).setCancelable(false).create();
        view.findViewById(R.id.btn_dup_ok).setOnClickListener(new DupDialogClickListener(this, imageAct, videoAct, dialog, 0));
        view.findViewById(R.id.btn_dup_rescan).setOnClickListener(new DupDialogClickListener(this, imageAct, videoAct, dialog, 1));
        dialog.show();
    }

    // Photo groups: the copies of each group by last-modified time or by name. The groups
    // themselves keep their order, which the delete code indexes by group number.
    public static void sortByDateUp(ArrayList groups) {
        sortPhotoItems(groups, 2);
    }

    public static void sortByDateDown(ArrayList groups) {
        sortPhotoItems(groups, 1);
    }

    public static void sortByNameUp(ArrayList groups) {
        sortPhotoItems(groups, 3);
    }

    public static void sortByNameDown(ArrayList groups) {
        sortPhotoItems(groups, 4);
    }

    public static void sortVideosByDateUp(ArrayList groups) {
        sortVideoItems(groups, 6);
    }

    public static void sortVideosByDateDown(ArrayList groups) {
        sortVideoItems(groups, 5);
    }

    public static void sortVideosByNameUp(ArrayList groups) {
        sortVideoItems(groups, 7);
    }

    public static void sortVideosByNameDown(ArrayList groups) {
        sortVideoItems(groups, 8);
    }

    private static void sortPhotoItems(ArrayList groups, int comparatorKind) {
        if (groups == null) {
            return;
        }
        for (Object group : groups) {
            Collections.sort(((ParsedEntry) group).items, new ItemComparator(comparatorKind));
        }
    }

    private static void sortVideoItems(ArrayList groups, int comparatorKind) {
        if (groups == null) {
            return;
        }
        for (Object group : groups) {
            Collections.sort(((VideoGroup) group).items, new ItemComparator(comparatorKind));
        }
    }

    /**
     * The folder a storage-tree uri points at: "primary:DCIM" is DCIM on the shared storage,
     * "1A2B-3C4D:" the root of that volume.
     */
    public static File fromTreeUri(Context context, Uri treeUri) {
        String documentId;
        try {
            documentId = DocumentsContract.getTreeDocumentId(treeUri);
        } catch (IllegalArgumentException e) {
            return new File(String.valueOf(treeUri.getPath()));
        }
        int colon = documentId.indexOf(':');
        String volume = colon >= 0 ? documentId.substring(0, colon) : documentId;
        String relative = colon >= 0 ? documentId.substring(colon + 1) : "";
        File root = "primary".equalsIgnoreCase(volume)
                ? Environment.getExternalStorageDirectory() : new File("/storage/" + volume);
        return relative.isEmpty() ? root : new File(root, relative);
    }
}
