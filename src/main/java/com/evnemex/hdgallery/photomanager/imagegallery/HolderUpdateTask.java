/*
 * Runs a CacheTask, looked up by key in the host's task map, on a background thread, then applies
 * its result on the UI thread to an album grid or list holder. The background step only stores
 * what CacheTask.execute returns in result. The UI step reads the task's mode to choose the holder
 * type. A positive Integer result updates and shows the album count, while any other count can
 * remove a type 1 album from the adapter. Cleanup always removes the key from both host.tasks and
 * host.pending, including when the task was never found.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumGrid_Adap.AlbumGridHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumLis_Adap.AlbumListHolder;

import java.util.HashMap;
import java.util.Objects;

public final class HolderUpdateTask extends AsyncTask<Void, Void, Void> {
    /**
     * Written in doInBackground and read in onPostExecute; it stays null when the key was absent
     * from host.tasks at the start of the background step.
     */
    public Object result;

    public HolderUpdateTask(IntentTaskLauncher callback, String taskId) {
        this.host = callback;
        this.key = taskId;
    }

    public final IntentTaskLauncher host;

    public final String key;

    @Override
    public final Void doInBackground(Void... args) {
        // The entry may already be gone by the time this runs, and then nothing executes.
        if (host.tasks.containsKey(key)) {
            result = ((CacheTask) host.tasks.get(key)).execute();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        HashMap tasks = host.tasks;
        // The same key is looked up again here because the map can change between the background
        // step and this UI-thread step.
        if (tasks.containsKey(key)) {
            CacheTask task = (CacheTask) tasks.get(key);
            Object value = result;
            // Mode 0 casts the target to AlbumGridHolder and mode 1 to AlbumListHolder, so a
            // target of the other type throws ClassCastException. Any other mode skips straight to
            // the cleanup below.
            switch (task.mode) {
                case 0: {
                    int count;
                    try {
                        // A null result fails the unboxing and a non-Integer fails the cast, and
                        // either one breaks out with the holder untouched.
                        count = (Integer) value;
                    } catch (Exception e) {
                        break;
                    }
                    AlbumGridHolder holder = (AlbumGridHolder) task.target;
                    try {
                        if (count > 0) {
                            holder.album.count = (Integer) value;
                            holder.showCount(holder.album.count);
                        } else {
                            AlbumBaseAdapter adapter = holder.adapter;
                            // An album of this kind without items is dropped from the list.
                            if (holder.album.type == 1) {
                                int position = holder.getHolderPosition();
                                // A negative position skips the removal, so items and the notified
                                // range only change for a real index.
                                if (position >= 0) {
                                    adapter.items.remove(position);
                                    // Only one item, at the removed index, is reported so the view
                                    // stays in step with items.
                                    adapter.notifyItemRangeRemoved(position, 1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // failures while updating the holder are ignored
                    }
                    break;
                }
                // Same steps as mode 0, but for the list holder.
                case 1: {
                    int count;
                    try {
                        count = (Integer) value;
                    } catch (Exception e) {
                        break;
                    }
                    AlbumListHolder holder = (AlbumListHolder) task.target;
                    try {
                        if (count > 0) {
                            holder.album.count = (Integer) value;
                            holder.showCount(holder.album.count);
                        } else {
                            AlbumBaseAdapter adapter = holder.adapter;
                            if (holder.album.type == 1) {
                                int position = holder.getHolderPosition();
                                if (position >= 0) {
                                    adapter.items.remove(position);
                                    adapter.notifyItemRangeRemoved(position, 1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // failures while updating the holder are ignored
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Runs on every path, including a failed cast or a missing entry, so a key never stays in
        // either map after this task finishes.
        tasks.remove(key);
        host.pending.remove(key);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (host.tasks.containsKey(key)) {
            // A key mapped to null throws NullPointerException here, before any background work
            // starts.
            Objects.requireNonNull((CacheTask) host.tasks.get(key));
        }
    }
}
