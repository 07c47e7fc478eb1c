package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

/**
 * Kind 17: the result of the app settings screen opened by Main_Act's permission dialog. Kind 27:
 * the aspect ratio the crop image view resolved, handed to the crop overlay. Kind 28: the bytes a
 * FileTransferTask has copied, shown in its progress dialog.
 */
public final class BundleImageSource implements ActivityResultCallback<ActivityResult>, CropBoundsChangeListener, ProgressCallback {
    public final Object target;
    public final int kind;

    public BundleImageSource(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Main_Act mainAct = (Main_Act) target;
        mainAct.onActivityResult(mainAct.mPermissionRequestCode, result.getResultCode(), result.getData());
        mainAct.mPermissionRequestCode = -1;
    }

    @Override
    public final void onAspectRatioChanged(float ratio) {
        CropPhotoFragment fragment = (CropPhotoFragment) target;
        fragment.overlayView.setTargetAspectRatio(ratio);
        fragment.targetAspectRatio = ratio;
    }

    @Override
    public final void onProgress(float bytes) {
        FileTransferTask.publishUpdate((FileTransferTask) target, new Object[]{Long.valueOf((long) bytes)});
    }
}
