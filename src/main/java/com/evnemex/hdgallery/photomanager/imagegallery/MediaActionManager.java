package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * The file actions of the vault screens: delete, rename an album, copy or move between vault
 * albums, and restore out of the vault. Each runs off the main thread behind a wait dialog and
 * then tells its listener which items it handled. The on-disk format is AppState's: a vault file
 * <uuid><ext> with the side files <file>.info (original name), and for videos <file>.thumb and
 * <file>.duration, plus a subtitle of the same base name.
 */
public final class MediaActionManager {
    public static final int COPY = 1;
    public static final int MOVE = 2;
    public static final int RENAME_ALBUM = 3;
    /**
     * A 10 MB reserve is kept free on the target storage.
     */
    public static final long RESERVE = 10485760L;

    public static MediaActionManager instance;
    /**
     * Name of the vault screen that asked last (analytics).
     */
    public static String currentScreen = "";

    public static synchronized MediaActionManager getInstance() {
        if (instance == null) {
            instance = new MediaActionManager();
        }
        return instance;
    }

    public static LinkedHashMap<String, ItemModel> buildMap(MediaModel media) {
        LinkedHashMap<String, ItemModel> map = new LinkedHashMap<>();
        map.put(media.getId(), media);
        return map;
    }

    public void delete(Activity activity, LinkedHashMap<String, ItemModel> map, ResultListener listener, boolean confirm) {
        delete(activity, map, listener, null, confirm);
    }

    public void delete(Activity activity, LinkedHashMap<String, ItemModel> map, MediaResultListener listener, boolean confirm) {
        delete(activity, map, null, listener, confirm);
    }

    /**
     * Deletes the items of map (after a confirmation when confirm is set) and tells the one
     * listener that is not null which of them went.
     */
    private void delete(final Activity activity, LinkedHashMap<String, ItemModel> map, final ResultListener itemsListener,
                        final MediaResultListener mediasListener, boolean confirm) {
        final ArrayList<ItemModel> items = new ArrayList<>(map.values());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                runAction(activity, new Action(items, R.string.deleted) {
                    @Override
                    public boolean handle(ItemModel item) {
                        return deleteItem(item);
                    }
                }, itemsListener, mediasListener);
            }
        };
        confirmThen(activity, items.size(), confirm, run);
    }

    /**
     * Restores whole vault albums (or single media) to Download/<album name> of the primary
     * storage, as the gallery's restore does.
     */
    public void moveOutSecure(final Activity activity, LinkedHashMap<String, ItemModel> map, ResultListener listener) {
        ArrayList<ItemModel> items = new ArrayList<>(map.values());
        runAction(activity, new Action(items, R.string.restored) {
            @Override
            public boolean handle(ItemModel item) {
                if (item instanceof AlbumModel) {
                    File dir = new File(item.getPath());
                    String dst = StorageHelper.downloadPath(dir.getName());
                    boolean all = true;
                    for (MediaModel media : AlbumLoader.listMedias(dir)) {
                        all &= restore(activity, new File(media.getPath()), dst);
                    }
                    if (all) {
                        new File(dir, ".nomedia").delete();
                        dir.delete();
                    }
                    return all;
                }
                File file = new File(item.getPath());
                return restore(activity, file, StorageHelper.downloadPath(file.getParentFile().getName()));
            }
        }, listener, null);
    }

    /**
     * Renames the selected vault album folder (type RENAME_ALBUM) to newPath.
     */
    public void rename(final Activity activity, int type, LinkedHashMap<String, ItemModel> map, String name, final String newPath,
                       MediaResultListener listener) {
        if (type != RENAME_ALBUM) {
            throw new IllegalArgumentException("Only vault albums are renamed, type " + type);
        }
        File target = new File(newPath);
        if (target.exists()) {
            Toast.makeText(activity, activity.getString(R.string.name_exists_msg, name), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ItemModel> albums = new ArrayList<>();
        for (ItemModel item : map.values()) {
            if (item instanceof AlbumModel) {
                albums.add(item);
                break;
            }
        }
        runAction(activity, new Action(albums, 0) {
            @Override
            public boolean handle(ItemModel item) {
                File dir = new File(item.getPath());
                return dir.renameTo(new File(newPath));
            }
        }, null, listener);
    }

    /**
     * Copies (COPY) or moves (MOVE) the selected media into the vault album folder path, which is
     * made when it does not exist yet.
     */
    public void transfer(final Activity activity, final int mode, LinkedHashMap<String, ItemModel> map, String name, final String path,
                         MediaResultListener listener) {
        if (mode != COPY && mode != MOVE) {
            throw new IllegalArgumentException("Unknown transfer mode " + mode);
        }
        ArrayList<ItemModel> items = new ArrayList<>(map.values());
        runAction(activity, new Action(items, mode == COPY ? R.string.copied : R.string.moved) {
            @Override
            public void prepare() {
                StorageHelper.ensureDirectory(GalleryApp.instance, path);
                AppState.instance.hideFolder(path);
                spaceLeft = StorageHelper.availableBytes(path) - RESERVE;
            }

            @Override
            public boolean handle(ItemModel item) {
                if (!(item instanceof MediaModel)) {
                    return false;
                }
                File file = new File(item.getPath());
                File dir = new File(path);
                if (mode == MOVE && dir.equals(file.getParentFile())) {
                    return false;
                }
                if (mode == MOVE && moveVaultFile(file, dir)) {
                    return true;
                }
                if (!fits(file.length())) {
                    return false;
                }
                if (!copyVaultFile(file, dir)) {
                    return false;
                }
                return mode == COPY || deleteVaultFile(file);
            }
        }, null, listener);
    }

    public void copyOrMove(Activity activity, int mode, MediaModel media, String name, String path, MediaResultListener listener) {
        transfer(activity, mode, buildMap(media), name, path, listener);
    }

    /**
     * Restores the selected media (decrypted, under their original names) into the normal album
     * folder dst and removes them from the vault.
     */
    public void moveOut(final Activity activity, LinkedHashMap<String, ItemModel> map, final String dst, MediaResultListener listener) {
        ArrayList<ItemModel> items = new ArrayList<>(map.values());
        runAction(activity, new Action(items, R.string.restored) {
            @Override
            public void prepare() {
                spaceLeft = StorageHelper.availableBytes(dst) - RESERVE;
            }

            @Override
            public boolean handle(ItemModel item) {
                if (!(item instanceof MediaModel)) {
                    return false;
                }
                File file = new File(item.getPath());
                return fits(file.length()) && restore(activity, file, dst);
            }
        }, null, listener);
    }

    /**
     * One action over a list of items; handle runs on the worker thread for each item.
     */
    public abstract static class Action {
        public final ArrayList<ItemModel> items;
        public final int verb;
        public final ArrayList<ItemModel> done = new ArrayList<>();
        public long spaceLeft = Long.MAX_VALUE;
        public boolean storageFull;

        public Action(ArrayList<ItemModel> items, int verb) {
            this.items = items;
            this.verb = verb;
        }

        public void prepare() {
        }

        public abstract boolean handle(ItemModel item);

        /**
         * Takes the size of one more file from the free space, or marks the storage full.
         */
        public boolean fits(long size) {
            if (size > spaceLeft) {
                storageFull = true;
                return false;
            }
            spaceLeft -= size;
            return true;
        }
    }

    public void runAction(final Activity activity, final Action action, final ResultListener itemsListener,
                          final MediaResultListener mediasListener) {
        BackgroundTaskRunner.getInstance().execute(new LoadTask() {
            @Override
            public void onLoadStart() {
                DialogHelper.getInstance().showLoading(activity, activity.getString(R.string.please_wait), false, null);
            }

            @Override
            public Object doLoad() {
                action.prepare();
                for (ItemModel item : action.items) {
                    if (action.storageFull) {
                        break;
                    }
                    try {
                        if (action.handle(item)) {
                            action.done.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return action.done;
            }

            @Override
            public void onLoadCompleted(Object o) {
                DialogHelper.getInstance().dismiss();
                showResult(activity, action);
                if (itemsListener != null) {
                    itemsListener.onResultItems(action.done);
                }
                if (mediasListener != null) {
                    ArrayList<MediaModel> medias = new ArrayList<>();
                    for (ItemModel item : action.done) {
                        if (item instanceof MediaModel) {
                            medias.add((MediaModel) item);
                        }
                    }
                    mediasListener.onResultMedias(medias);
                }
            }
        });
    }

    public static void showResult(Activity activity, Action action) {
        String text = "";
        int count = action.done.size();
        if (action.verb != 0 && count > 0) {
            String verb = activity.getString(action.verb);
            text = count == 1 ? activity.getString(R.string.toast_item_single, verb)
                    : activity.getString(R.string.toast_item_multi, count < action.items.size()
                    ? count + "/" + action.items.size() : String.valueOf(count), verb);
        }
        if (action.storageFull) {
            String full = activity.getString(R.string.storage_full_msg, activity.getString(R.string.internal_storage));
            text = text.isEmpty() ? full : text + ". " + full;
        }
        if (!text.isEmpty()) {
            Toast.makeText(activity, text, action.storageFull ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void confirmThen(Activity activity, int count, boolean confirm, final Runnable run) {
        if (!confirm) {
            run.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(count == 1 ? activity.getString(R.string.delete_privacy_single_msg)
                        : activity.getString(R.string.delete_privacy_multi_msg, String.valueOf(count)))
                .setPositiveButton(R.string.priv_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        run.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * A vault album goes with every file in it; a media file with its side files.
     */
    public static boolean deleteItem(ItemModel item) {
        File file = new File(item.getPath());
        if (item instanceof AlbumModel) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            return file.delete() || !file.exists();
        }
        return deleteVaultFile(file);
    }

    public static File[] sideFiles(File file) {
        String path = file.getAbsolutePath();
        File subtitle = StorageHelper.findSiblingFile(path);
        return new File[]{StorageHelper.infoFile(path), StorageHelper.thumbFile(path), StorageHelper.durationFile(path),
                subtitle != null && !subtitle.equals(file) ? subtitle : null};
    }

    public static boolean deleteVaultFile(File file) {
        boolean deleted = StorageHelper.deleteFile(GalleryApp.instance, file) || !file.exists();
        if (deleted) {
            for (File side : sideFiles(file)) {
                if (side != null && side.exists()) {
                    side.delete();
                }
            }
        }
        return deleted;
    }

    /**
     * Moves the file and its side files into dir by renaming (same storage only).
     */
    public static boolean moveVaultFile(File file, File dir) {
        File target = new File(dir, file.getName());
        if (target.exists() || !file.renameTo(target)) {
            return false;
        }
        for (File side : sideFiles(file)) {
            if (side != null && side.exists()) {
                side.renameTo(new File(dir, side.getName()));
            }
        }
        return true;
    }

    /**
     * Copies the encrypted bytes as they are (the key does not depend on the name) under a new
     * random name, with the side files renamed to match.
     */
    public static boolean copyVaultFile(File file, File dir) {
        String oldBase = file.getName().substring(0, file.getName().length() - AlbumPaths.getExtension(file.getName()).length());
        String newBase = UUID.randomUUID().toString();
        File target = new File(dir, newBase + AlbumPaths.getExtension(file.getName()));
        if (!copyBytes(file, target)) {
            return false;
        }
        for (File side : sideFiles(file)) {
            if (side != null && side.exists()) {
                copyBytes(side, new File(dir, side.getName().replaceFirst(Pattern.quote(oldBase), newBase)));
            }
        }
        return true;
    }

    public static boolean copyBytes(File from, File to) {
        try {
            FileUtils.copyFile(from, to);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            to.delete();
            return false;
        }
    }

    /**
     * Decrypts the vault file into dst under its original name (made unique there), then removes
     * it and its side files from the vault and lets the media scanner see the restored file.
     */
    public static boolean restore(Activity activity, File file, String dst) {
        StorageHelper.ensureDirectory(GalleryApp.instance, dst);
        String name = AlbumPaths.getOriginalName(file);
        File out = new File(dst, name);
        if (out.exists()) {
            out = StorageHelper.uniqueFile(out, AlbumPaths.getExtension(name));
        }
        if (!AlbumCreator.creator.copyFile(file, out, true, null)) {
            return false;
        }
        deleteVaultFile(file);
        StorageHelper.scanMediaFile(activity, Uri.fromFile(out));
        return true;
    }
}
