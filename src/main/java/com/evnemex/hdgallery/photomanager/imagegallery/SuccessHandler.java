package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answer of the detector for one image of the label scan. On success the path is filed under
 * each of its first maxLabels labels in ImageCacheRegistry.registry (label -> paths, each path
 * once per label). Either way the bitmap is recycled and the scan counts the image as done.
 * Listeners without an executor run on the main thread, so the registry is only written there.
 */
public final class SuccessHandler implements OnSuccessListener<List<ImageLabel>>, OnFailureListener {
    public final ImageCacheRegistry holder;
    public final String path;
    public final Bitmap bitmap;
    public final int maxLabels;

    public SuccessHandler(ImageCacheRegistry holder, String path, Bitmap bitmap, int maxLabels) {
        this.holder = holder;
        this.path = path;
        this.bitmap = bitmap;
        this.maxLabels = maxLabels;
    }

    @Override
    public final void onSuccess(List<ImageLabel> labels) {
        HashMap<String, List<String>> registry = ImageCacheRegistry.registry;
        int filed = 0;
        for (ImageLabel label : labels) {
            if (filed == maxLabels) {
                break;
            }
            List<String> paths = registry.get(label.text);
            if (paths == null) {
                paths = new ArrayList<>();
                registry.put(label.text, paths);
            }
            if (!paths.contains(path)) {
                paths.add(path);
            }
            filed++;
        }
        finish();
    }

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        finish();
    }

    private void finish() {
        bitmap.recycle();
        holder.imageDone();
    }
}
