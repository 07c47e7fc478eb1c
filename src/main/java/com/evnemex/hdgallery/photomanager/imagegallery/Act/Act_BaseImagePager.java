package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumListCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaStatePagerAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TransitionElementCallback;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

/**
 * Full-screen pager over the media of one album. The screen finds its views in initViews and
 * fills mediaItems in loadImages; the page shown is the item with id selectedId. The item opened
 * from the grid is the shared element of the enter transition, which is held back until its
 * page has drawn.
 */
public abstract class Act_BaseImagePager extends BaseActivity2 implements ViewPager.OnPageChangeListener, AlbumListCallback {
    /**
     * The pager in front; the page fragments and the video listeners reach it here.
     */
    public static Act_BaseImagePager baseActivity;
    public static View bottomBar;
    public static View overlayView;
    public final ArrayList mediaItems = new ArrayList();
    public Album album;
    public String selectedId;
    public boolean hasAlbumExtra;
    public boolean fromUri;
    public boolean startFromMain;
    public MediaStatePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public FrameLayout adsLayout;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    public LinearLayout adsTextLayout;
    public View mainMenuLayout;
    public View shareLayout;
    public View editLayout;
    public View deleteLayout;
    public View trashMenuLayout;
    public View restoreLayout;
    public View trashDeleteLayout;
    public View bottomLayout;
    public String enterMediaKey;
    public boolean postponeEnter;
    public boolean pagingEnabled = true;
    public View systemUiView;

    public abstract void loadImages();

    public abstract void initViews();

    public abstract void updateToolbar(MediaItem mediaItem);

    public void onPageDetached() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_image_pager;
    }

    @Override
    public void setupViews() {
        baseActivity = this;
        viewPager = findViewById(R.id.viewPager);
        systemUiView = getWindow().getDecorView();
        overlayView = findViewById(R.id.pagerShade);
        initViews();
        bottomBar = bottomLayout;
        setExitSharedElementCallback(new TransitionElementCallback(this));
        enterMediaKey = getIntent().getStringExtra("extra_id_selected");
        postponeEnter = enterMediaKey != null;
        if (postponeEnter) {
            postponeEnterTransition();
        }
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig();
        }
        AdConfig.instance.showBanner(this, bannerLayout, bannerText, shimmerLayout, adsTextLayout);
    }

    @Override
    public void loadData() {
        loadImages();
    }

    public final FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Position of the item with this id, 0 when it is not in the list.
     */
    public final int indexOfId(String id) {
        if (id != null) {
            for (int i = 0; i < mediaItems.size(); i++) {
                if (id.equals(((MediaItem) mediaItems.get(i)).id)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * The item on screen, or null while the list is empty.
     */
    public final MediaItem getCurrentItemInfo() {
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= mediaItems.size()) {
            return null;
        }
        return (MediaItem) mediaItems.get(position);
    }

    public final MediaItem getCurrentMedia() {
        return getCurrentItemInfo();
    }

    public final MediaItem currentItem() {
        return getCurrentItemInfo();
    }

    public final MediaItem selectedAlbum() {
        return getCurrentItemInfo();
    }

    /**
     * Asks for read access to the photos and videos; onRequestPermissionsResult loads once it
     * is given.
     */
    public final void requestMediaAccess() {
        String[] permissions = Build.VERSION.SDK_INT > 32
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 101 && requestCode != 1) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Without access there is nothing to show.
        if (granted) {
            loadImages();
        } else {
            finish();
        }
    }

    /**
     * Shows or hides the toolbar and the bottom actions (a tap on the page).
     */
    public final void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(visibility);
        }
    }

    /**
     * The shared-element enter is over: the page it ran on may now swap its preview for the full
     * image (ImagePageFragment2.fadeOutPreview waits for this while the enter is postponed).
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        Object page = pagerAdapter == null ? null : pagerAdapter.fragmentsByPosition.get(viewPager.getCurrentItem());
        if (page instanceof com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment) {
            ((com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment) page).onHideRequested();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= 0 && position < mediaItems.size()) {
            updateToolbar((MediaItem) mediaItems.get(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The album's media arrived from the loader.
     */
    @Override
    public void updateAlbums(ArrayList list) {
        if (list == null || list.isEmpty()) {
            if (mediaItems.isEmpty()) {
                finish();
            }
            return;
        }
        mediaItems.clear();
        mediaItems.addAll(list);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(indexOfId(selectedId), false);
            updateToolbar(getCurrentItemInfo());
        }
    }

    /**
     * A load starts; the pages on screen stay until its list arrives.
     */
    @Override
    public void reset() {
        if (mediaItems.isEmpty() && overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (baseActivity == this) {
            baseActivity = null;
            bottomBar = null;
            overlayView = null;
        }
        super.onDestroy();
    }
}
