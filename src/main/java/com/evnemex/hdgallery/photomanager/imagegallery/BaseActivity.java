package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;

/**
 * Base of the album screens. setupViews hands over to initViews and loadData to loadAlbumData,
 * which the screens override.
 */
public abstract class BaseActivity extends BaseRegisterActivity {
    /**
     * "yes" makes the splash show the cached ad instead of opening the next screen.
     */
    public static String adFlag = "no";
    public View overlayView;
    public boolean overlayVisible;
    public RecyclerView recyclerView;
    /**
     * The toolbar shown in selection mode, over the main toolbar.
     */
    public Toolbar actionToolbar;
    public LinkedHashMap selectedItems = new LinkedHashMap();
    public boolean selectionMode;
    public SelectionState selectionState = new SelectionState();
    public Album album;
    public ImageRequestManager requestManager;
    public View trashActionsView;
    public View trashEmptyView;
    public View favoriteEmptyView;
    public View selectionBar;
    public View restoreButton;
    public View deleteButton;
    public DialogHolder exitDialog;
    public boolean skipRefresh;

    @Override
    public void setupViews() {
        initViews();
    }

    @Override
    public void loadData() {
        loadAlbumData();
    }

    /**
     * Looks the shared views up; a layout may lack any of them.
     */
    public void initViews() {
        requestManager = (ImageRequestManager) Glide.with(this);
        recyclerView = findViewById(R.id.recyclerView);
        actionToolbar = findViewById(R.id.selection_toolbar);
        overlayView = findViewById(R.id.flLoadingView);
        selectionBar = findViewById(R.id.selectionBar);
        trashActionsView = findViewById(R.id.llTrashActions);
        restoreButton = findViewById(R.id.btnRestore);
        deleteButton = findViewById(R.id.btnDelete);
        trashEmptyView = findViewById(R.id.llTrashEmpty);
        favoriteEmptyView = findViewById(R.id.llFavoriteEmpty);
        if (recyclerView != null && this instanceof ScreenDelegate) {
            initDragSelection((ScreenDelegate) this);
        }
    }

    /**
     * After a long press (which sets selectionState dragging), every item the finger drags over
     * is toggled, with the list scrolling by itself near its top and bottom edges.
     */
    public void initDragSelection(ScreenDelegate delegate) {
        selectionState.scrollHelper = new SelectScrollHelper(selectionState, 8);
        selectionState.edgeSize = (int) (56.0f * Resources.getSystem().getDisplayMetrics().density);
        selectionState.scrollingEnabled = true;
        selectionState.fastOnTouch = true;
        selectionState.applySettings();
        selectionState.selectChangeListener = (start, end, value) -> {
            for (int i = start; i <= end; i++) {
                delegate.toggleItemSelection(i);
            }
        };
        recyclerView.addOnItemTouchListener(selectionState);
    }

    public boolean isDarkMode() {
        return !isLightTheme();
    }

    /**
     * The grid shows the pictures of one album picked from the album list ("AlbumPic"); the
     * album list itself never is.
     */
    public boolean isAlbumPictureMode() {
        return false;
    }

    /**
     * The first screen of the app; it answers true only there.
     */
    public boolean isRootScreen() {
        return true;
    }

    /**
     * A load brought items: the loading and empty views go away.
     */
    public void onListReady() {
        setOverlayVisible(false);
        View empty = findViewById(R.id.view_flEmpty);
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
        if (trashEmptyView != null) {
            trashEmptyView.setVisibility(View.GONE);
        }
        if (favoriteEmptyView != null) {
            favoriteEmptyView.setVisibility(View.GONE);
        }
    }

    public void loadAlbumData() {
    }

    /**
     * The album screens call this after an empty or failed load, once their own list is cleared.
     */
    public void onLoadFailed() {
        setOverlayVisible(false);
    }

    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        if (overlayView != null) {
            overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The selection toolbar takes the main toolbar's place while items are selected. Leaving the
     * mode clears the selection and rebinds the rows.
     */
    public void setSelectionMode(boolean enable) {
        selectionMode = enable;
        if (actionToolbar != null) {
            actionToolbar.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
        if (toolbar != null) {
            toolbar.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        }
        if (!enable) {
            selectedItems.clear();
            selectionState.reset();
            if (actionToolbar != null) {
                actionToolbar.setTitle("");
            }
            if (this instanceof ScreenDelegate) {
                ((ScreenDelegate) this).refreshAdapter();
            }
        }
    }

    /**
     * A load brought nothing: the empty view replaces the list.
     */
    public void showEmptyView() {
        setOverlayVisible(false);
        View empty = findViewById(R.id.view_flEmpty);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }
    }
}
