/*
 * Shows the media of one vault album in a swipeable pager and keeps the toolbar title and menu in
 * step with the visible page. It also plays videos through a temporary copy and stores
 * photo-editor results back into the album. onCreate reads the album and start id, initView builds
 * the adapter, and initData either reuses a list already loaded or calls reLoad. Every list,
 * whether reused or arriving through onLoadCompleted, goes through showMedias, which swaps the
 * list in, restores the position by id and refreshes the toolbar. selectedId tracks the visible
 * media, and playFile tracks the video copy that onActivityResult and onDestroy delete.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.PrivacyPager_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumCreator;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.BackgroundTaskRunner;
import com.evnemex.hdgallery.photomanager.imagegallery.DataChangeListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.LoadTask;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaActionManager;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the full-screen pager over the media of one vault album (extra_album), opened at the
 * media extra_id_selected. The list is the one the album screen loaded (getLoadedMedias); when that
 * is gone it is loaded again (reLoad). Subclasses fill the toolbar menu per media (initMenu) and
 * handle the bottom bar.
 */
public abstract class Act_BasePrivacyPager extends Act_BaseRegisterDataChange implements DataChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * The list the pager shows. showMedias assigns the same list object to this field and to the
     * adapter, so getCurMedia indexes exactly what is on screen.
     */
    public ArrayList<MediaModel> mediaModels = new ArrayList<>();
    public ViewPager viewPager;
    public PrivacyPager_Adap imagePagerAdap;
    public BottomNavigationView mBottomNavigationView;
    public RequestManager glideRequests;
    /**
     * Starts as the extra_id_selected value, then onPageSelected overwrites it with the visible
     * media's id. showMedias falls back to it only when no media is current yet, as on the first
     * load.
     */
    public String selectedId;
    /**
     * Plain copy of a video handed to a player; deleted on request 108 and in onDestroy.
     */
    public File playFile;
    /**
     * Request code of the photo editor (EditPhoto_Act.Intentedit).
     */
    public static final int REQUEST_EDIT = 1003;

    /**
     * Returning null makes initData call reLoad instead of showing a list.
     */
    public abstract ArrayList<MediaModel> getLoadedMedias();

    public abstract void initMenu(MediaModel media);

    public abstract void reLoad();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are read before super.onCreate, so they are already set when the base class's
        // onCreate runs.
        albumModel = getIntent().getParcelableExtra("extra_album");
        selectedId = getIntent().getStringExtra("extra_id_selected");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.act_pager_privacy;
    }

    @Override
    public boolean isTransition() {
        return true;
    }

    @Override
    public void initView() {
        glideRequests = Glide.with(this);
        viewPager = findViewById(R.id.viewPager);
        mBottomNavigationView = findViewById(R.id.bottom_nav);
        // The adapter receives the same list instance. A play click carries its MediaModel in the
        // clicked view's tag, which is passed to playVideo.
        imagePagerAdap = new PrivacyPager_Adap(this, glideRequests, mediaModels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo((MediaModel) v.getTag());
            }
        });
        viewPager.setAdapter(imagePagerAdap);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // Without an album nothing is loaded and the pager stays empty. With an album, a null from
        // getLoadedMedias triggers reLoad.
        ArrayList<MediaModel> loaded = albumModel == null ? null : getLoadedMedias();
        if (loaded != null) {
            showMedias(loaded);
        } else if (albumModel != null) {
            reLoad();
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadCompleted(ArrayList<?> list) {
        // The cast is unchecked, so the loaded list must hold MediaModel items.
        showMedias((ArrayList<MediaModel>) list);
    }

    public void showMedias(ArrayList<MediaModel> medias) {
        // The current id is captured before the list is replaced so the position is restored by
        // id, not index. If the media at index 3 moves to index 2 after a delete, the pager
        // follows it to 2. On the first load the list is empty, so selectedId is used.
        String current = getCurMedia() != null ? getCurMedia().getId() : selectedId;
        mediaModels = medias;
        imagePagerAdap.medias = medias;
        imagePagerAdap.notifyDataSetChanged();
        // An empty list closes the screen with the shared-element return transition.
        if (medias.isEmpty()) {
            supportFinishAfterTransition();
            return;
        }
        // If the id is no longer in the list, swipeToPos leaves the pager at whatever item it now
        // holds.
        swipeToPos(current);
        // ViewPager does not report a page that is already current (for example staying at 0), so
        // the title and menu are refreshed directly. When the page did move, this simply runs a
        // second time.
        onPageSelected(viewPager.getCurrentItem());
    }

    public MediaModel getCurMedia() {
        if (viewPager == null || mediaModels == null || mediaModels.isEmpty()) {
            return null;
        }
        int pos = viewPager.getCurrentItem();
        // Guards positions outside the list, such as when the list shrank before the pager
        // adjusted.
        return pos >= 0 && pos < mediaModels.size() ? mediaModels.get(pos) : null;
    }

    /**
     * Linear search that jumps without animation to the first media with a matching id. No match
     * leaves the pager where it is.
     */
    public void swipeToPos(String id) {
        for (int i = 0; i < mediaModels.size(); i++) {
            if (mediaModels.get(i).getId().equals(id)) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        MediaModel media = getCurMedia();
        if (media == null) {
            return;
        }
        // Stored so a later reload returns to this media. tvToolbar is preferred for the title,
        // and the menu is built only when a toolbar exists.
        selectedId = media.getId();
        if (tvToolbar != null) {
            tvToolbar.setText(media.getName());
        } else if (toolbar != null) {
            toolbar.setTitle(media.getName());
        }
        if (toolbar != null) {
            initMenu(media);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false leaves the tapped item unselected. Subclasses override this to handle
        // the bottom bar.
        return false;
    }

    /**
     * Decrypts the video to a plain copy and offers it to a player app.
     */
    public void playVideo(final MediaModel media) {
        // The LoadTask runs in three steps: onLoadStart shows the loading dialog, doLoad makes the
        // copy, and onLoadCompleted dismisses the dialog and launches the chooser.
        BackgroundTaskRunner.getInstance().execute(new LoadTask() {
            // Kept in a field because doLoad creates the file and onLoadCompleted needs it.
            File copy;

            @Override
            public void onLoadStart() {
                DialogHelper.getInstance().showLoading(mAct, getString(R.string.please_wait), false, null);
            }

            @Override
            public Object doLoad() {
                File input = new File(media.getPath());
                copy = AlbumPaths.createTempFile(input);
                return AlbumCreator.creator.copyFile(input, copy, true, null);
            }

            @Override
            public void onLoadCompleted(Object o) {
                DialogHelper.getInstance().dismiss();
                // Anything other than Boolean.TRUE, including null, counts as a failed copy and
                // only shows a toast.
                if (!Boolean.TRUE.equals(o)) {
                    Toast.makeText(mAct, R.string.not_available_play_video, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set only after a successful copy, so request 108 or onDestroy can delete it.
                playFile = copy;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(AppState.getUri(mAct, copy.getAbsolutePath()), "video/*");
                // The read grant lets the chosen player open the URI. The result comes back under
                // request code 108.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(Intent.createChooser(intent, null), 108);
            }
        });
    }

    /**
     * Runs before the subclass reads the result, so an edited photo returned by the editor
     * (request REQUEST_EDIT) is first kept in the vault album and the result points at that file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The copy is deleted whatever result code the player returns.
        if (requestCode == 108 && playFile != null) {
            playFile.delete();
            playFile = null;
        } else if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null && data.getData() != null
                && data.getData().getPath() != null) {
            // The URI's path is used directly as a local file path. When nothing is kept, data is
            // returned unchanged.
            File kept = keepEditedInVault(new File(data.getData().getPath()));
            if (kept != null) {
                data.setData(Uri.fromFile(kept));
            }
        }
    }

    /**
     * Puts the editor's output next to the current media under a vault name with its .info side
     * file: a plain picture is encrypted, an already encrypted one is moved; the editor's copy is
     * then removed. Returns the vault file, or null when nothing could be kept.
     */
    public File keepEditedInVault(File edited) {
        // Without a current media there is no album folder to place the file in, so nothing is
        // kept.
        MediaModel media = getCurMedia();
        if (media == null || !edited.exists()) {
            return null;
        }
        File original = new File(media.getPath());
        // Output already written into the original's folder is taken as it is, without conversion
        // or side file.
        if (original.getParentFile().equals(edited.getParentFile())) {
            return edited;
        }
        // The vault name comes from the original media, with the edited file's extension.
        File target = AlbumPaths.getEditFile(original, AlbumPaths.getExtension(edited.getName()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without loading pixels. A positive width (say 1080
        // for an edited JPEG) marks a readable plain picture that goes through copyEdited; an
        // undecodable file goes the move path.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(edited.getAbsolutePath(), options);
        if (options.outWidth > 0) {
            if (!AlbumCreator.creator.copyEdited(edited, target, false, null)) {
                return null;
            }
        } else {
            // renameTo fails across file systems, so a byte copy is the fallback.
            if (!edited.renameTo(target) && !MediaActionManager.copyBytes(edited, target)) {
                return null;
            }
            // The info file is written only in this branch, with the editor file's name.
            AlbumPaths.writeInfo(target, edited.getName());
        }
        // After a successful rename the editor file no longer exists, so the delete and media
        // refresh are skipped.
        if (edited.exists() && edited.delete()) {
            AlbumPaths.refreshMedia(this, edited);
        }
        return target;
    }

    @Override
    public void onDestroy() {
        // Covers the case where the activity ends before the player returns its result.
        if (playFile != null) {
            playFile.delete();
        }
        super.onDestroy();
    }
}
