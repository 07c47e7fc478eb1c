package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;
import android.os.Looper;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the vault off the main thread. Mode 1 lists the vault albums (the folders under
 * Download/.1Gallery) as AlbumModels; mode 5 lists the media of one album as MediaModels and keeps
 * them in MediaCache. Listeners asking with the same key and mode while a load runs share its
 * result. instance and loader are the same object.
 */
public final class AlbumLoader {
    public static final int MODE_ALBUMS = 1;
    public static final int MODE_MEDIAS = 5;

    public static final AlbumLoader instance = new AlbumLoader();
    public static final AlbumLoader loader = instance;

    public final HashMap<String, ArrayList<DataChangeListener>> pending = new HashMap<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AlbumLoader() {
    }

    /**
     * target is the AlbumModel whose media mode 5 lists; mode 1 needs none. position is the first
     * item to return (0 = all). Call on the main thread; the listener hears onLoadStart at once and
     * onLoadCompleted later on the main thread.
     */
    public void load(String key, Object target, final int position, final int mode, DataChangeListener listener) {
        final AlbumModel album = target instanceof AlbumModel ? (AlbumModel) target : null;
        if (mode != MODE_ALBUMS && !(mode == MODE_MEDIAS && album != null)) {
            throw new IllegalArgumentException("Unknown vault load mode " + mode);
        }
        listener.onLoadStart();
        final String fullKey = key + "#" + mode;
        ArrayList<DataChangeListener> listeners = pending.get(fullKey);
        if (listeners != null) {
            listeners.add(listener);
            return;
        }
        listeners = new ArrayList<>();
        listeners.add(listener);
        pending.put(fullKey, listeners);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<?> result = mode == MODE_ALBUMS ? loadAlbums() : loadMedias(album);
                final ArrayList<?> page = position > 0
                        ? new ArrayList<>(result.subList(Math.min(position, result.size()), result.size())) : result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mode == MODE_MEDIAS) {
                            MediaCache.getInstance().put(album.getId(), (ArrayList<MediaModel>) result);
                        }
                        ArrayList<DataChangeListener> waiting = pending.remove(fullKey);
                        if (waiting != null) {
                            for (DataChangeListener l : waiting) {
                                l.onLoadCompleted(page);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Every vault album that holds media, newest change first. A folder with nothing but its
     * .nomedia is an album whose media all left, and is removed.
     */
    public ArrayList<AlbumModel> loadAlbums() {
        ArrayList<AlbumModel> albums = new ArrayList<>();
        File[] dirs = AppState.hiddenDir.listFiles();
        if (dirs == null) {
            return albums;
        }
        for (File dir : dirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            ArrayList<MediaModel> medias = listMedias(dir);
            if (medias.isEmpty()) {
                String[] names = dir.list();
                if (names == null || names.length == 0 || (names.length == 1 && ".nomedia".equals(names[0]))) {
                    new File(dir, ".nomedia").delete();
                    dir.delete();
                }
                continue;
            }
            AppState.instance.hideFolder(dir.getAbsolutePath());
            albums.add(toAlbum(dir, medias));
        }
        Collections.sort(albums, new Comparator<AlbumModel>() {
            @Override
            public int compare(AlbumModel a, AlbumModel b) {
                return Long.compare(b.getAlbumDateMofified(), a.getAlbumDateMofified());
            }
        });
        return albums;
    }

    public ArrayList<MediaModel> loadMedias(AlbumModel album) {
        return listMedias(new File(album.getPath()));
    }

    public static AlbumModel toAlbum(File dir, ArrayList<MediaModel> medias) {
        AlbumModel album = new AlbumModel();
        album.setId(dir.getAbsolutePath());
        album.setName(dir.getName());
        album.setPath(dir.getAbsolutePath());
        album.setItemType(ItemType.PRIVACY);
        album.setNumber(medias.size());
        album.setDateModified(dir.lastModified() / 1000);
        album.setAlbumDateMofified(medias.isEmpty() ? dir.lastModified() : medias.get(0).getDateModified());
        ArrayList<String> ids = new ArrayList<>();
        for (MediaModel media : medias) {
            ids.add(media.getId());
        }
        album.setIds(ids);
        ArrayList<MediaModel> cover = new ArrayList<>();
        if (!medias.isEmpty()) {
            cover.add(medias.get(0));
        }
        album.setDisplayMedias(cover);
        return album;
    }

    /**
     * The media files of a vault folder, newest first; side files (.info, .thumb, .duration),
     * subtitles and .nomedia are skipped because their names do not guess as image or video.
     */
    public static ArrayList<MediaModel> listMedias(File dir) {
        ArrayList<MediaModel> medias = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return medias;
        }
        for (File file : files) {
            if (file.isFile() && ItemModelFactory.isMedia(file.getName())) {
                medias.add(ItemModelFactory.create(file));
            }
        }
        AppState.sortMedias(medias);
        return medias;
    }
}
