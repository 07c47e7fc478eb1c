package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Result of a file task whose source list stays as it is. Kind 18: a copy finished; the album the
 * items went to is announced so its screen reloads, and the screen that copied leaves selection
 * mode.
 */
public final class TaskFinishCallback implements ItemsCallback {
    public final int kind;
    public final DetailAlbum_Act activity;
    public final Album target;

    public TaskFinishCallback(int kind) {
        this(kind, null, null);
    }

    public TaskFinishCallback(int kind, DetailAlbum_Act activity, Album target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onItemsLoaded(ArrayList items) {
        switch (kind) {
            case 18:
            default:
                GalleryUtils.refreshNeeded = true;
                if (target != null) {
                    MediaRepository.getInstance().evict(target.id);
                    SelectionHolder event = new SelectionHolder();
                    event.album = target;
                    EventBus.getDefault().post(event);
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.setSelectionMode(false);
                }
                return;
        }
    }
}
