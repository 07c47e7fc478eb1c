/*
 * Adapts a list of Album entries for a RecyclerView, shown as a grid when viewMode is 0 and as a
 * one-column list for any other value, with an optional type-5 header entry at the top. setItems
 * installs the list and inserts the header. getItemViewType maps album types to view types, and
 * onCreateViewHolder or createGridHolder inflate a layout for each. onBindViewHolder asks
 * ImageLoader for a cover when MediaRepository has none cached. onViewRecycled and unloadHolder
 * cancel those loads. reorderItems and clearCachedItems change items in place and then notify the
 * adapter; binding assumes items is non-null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumGrid_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumLis_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.BaseAlbum_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseAlbum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public class AlbumBaseAdapter extends RecyclerBaseAdapter {
    public final BaseActivity2 activity;
    public final BaseActivity host;
    /**
     * Raw list of Album objects that this adapter edits in place; while it is null, the item count
     * is 0 and every item id is 1.
     */
    public ArrayList items;
    public final ImageRequestManager dataSource;
    public final boolean withHeader;
    public ArrayList pendingItems;
    public LinkedHashMap albumMap;
    public final RequestOptions requestOptions = new RequestOptions().frame(0L);
    public final GlideImageRequestBuilder settings;
    /**
     * Set only by updateColumns: the preference span count in grid mode, or 1 in list mode.
     */
    public int columnCount;
    /**
     * 0 selects grid holders and column counting; any other value selects list holders and a
     * single column.
     */
    public final int viewMode;

    public AlbumBaseAdapter(BaseActivity2 albumList,
                            ImageRequestManager imageRequestManager,
                            Configuration config,
                            boolean withHeader,
                            ScreenDelegate screenDelegate,
                            int viewMode) {
        this.viewMode = viewMode;
        this.withHeader = withHeader;
        // The delegate must be a BaseActivity, or this cast throws ClassCastException.
        this.host = (BaseActivity) screenDelegate;
        this.dataSource = imageRequestManager;
        this.activity = albumList;
        int defaultPadding = albumList.getResources().getDimensionPixelSize(R.dimen.default_padding);
        settings = imageRequestManager.asDrawableRequest().withCenterCrop();
        // Depends on viewMode, which is assigned above, because updateColumns switches on it.
        updateColumns(config);
    }

    /**
     * Builds a new header entry on each call; its fixed id "albumPictureID" is also one of the
     * repository keys that clearCachedItems evicts.
     */
    public Album createHeaderItem() {
        Album album = new Album();
        album.type = 5;
        album.id = "albumPictureID";
        album.title = activity.getString(R.string.pictures);
        return album;
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        if (items == null) {
            return 1L;
        }

        Album album = (Album) this.items.get(i);
        int type = album.type;
        if (type == 2) {
            return album.id.hashCode();
        } else if (type == 1) {
            return Long.valueOf(album.id);
        }
        return 1L;
    }

    // 0 = header row, 2 = item of type 4, 1 = regular album row
    @Override
    public final int getItemViewType(int position) {
        if (items != null) {
            Album album = (Album) items.get(position);
            // A type-5 entry counts as a header only when withHeader is set; otherwise it falls
            // through and is drawn as a regular row.
            if (this.withHeader && album.type == 5) {
                return 0;
            }
            if (album.type == 4) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewMode) {
            case 0:
                return createGridHolder(viewGroup, viewType);
            case 1:
            default:
                ClickableViewHolder builder;
                // In list mode only view type 0 gets the header layout; view type 2 leaves this
                // branch and reaches the list-row inflation below, like a regular album.
                if (viewType == 0 || viewType == 2) {
                    BaseActivity2 albumActivity = activity;
                    LayoutInflater inflater = LayoutInflater.from(albumActivity);
                    if (viewType == 0) {
                        int layoutId = R.layout.main_header;
                        boolean attachToRoot = false;
                        View view = inflater.inflate(layoutId, viewGroup, attachToRoot);
                        builder = new BaseAlbum_Adap.HolderAlbumHeader(this, albumActivity, view);
                        return builder;
                    }
                } else {
                    BaseActivity2 activityList = this.activity;
                    LayoutInflater inflater = LayoutInflater.from(activityList);
                    int layoutId = R.layout.albumlist_layout;
                    boolean attachToRoot = false;
                    View view = inflater.inflate(layoutId, viewGroup, attachToRoot);
                    builder = new AlbumLis_Adap.AlbumListHolder(this, activityList, view);
                    return builder;
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.albumlist_layout, viewGroup, false);
                return new AlbumLis_Adap.AlbumListHolder(this, activity, view);
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        ClickableViewHolder viewHolder2 = (ClickableViewHolder) viewHolder;
        Album album = (Album) this.items.get(i);

        // Cover handling is skipped only for an AlbumAdapter subclass in grid mode; the holder is
        // still bound below.
        if (shouldLoadThumbnails()) {
            // An album with no loaded items loses its cached cover first, so the cover check below
            // finds null and starts a fresh load.
            if (album.items == null) {
                if (album.type == 2) {
                    MediaRepository repository = MediaRepository.getInstance();
                    repository.hiddenItems.remove(album.id);
                } else {
                    MediaRepository repository = MediaRepository.getInstance();
                    repository.remove(album.id);
                }
            }

            ImageLoader imageLoader;
            // Type-2 albums keep their covers in the repository's hiddenItems and folder-cover
            // lookups, while all other types use the plain remove and getCover calls.
            if (album.type == 2) {
                imageLoader = ImageLoader.instance;
                String albumId = album.id;
                if (MediaRepository.getInstance().getFolderCover(albumId) == null) {
                    imageLoader.load(albumId, album, 0, 5, new ListSink(1));
                }
            } else {
                imageLoader = ImageLoader.instance;
                String albumId = album.id;
                if (MediaRepository.getInstance().getCover(albumId) == null) {
                    imageLoader.load(albumId, album, 0, 4, new ListSink(0));
                }
            }
        }

        // Binding happens whether or not a load was started, so the holder shows the album data
        // while the cover arrives.
        viewHolder2.bindData(album);
    }

    @Override
    public final void onViewRecycled(BaseViewHolder viewHolder) {
        ClickableViewHolder viewHolder2;
        ClickableViewHolder listHolder;
        // Both branches do the same work: they cancel the holder's image loads, then cancel any
        // launcher task keyed by the album id at the holder's position.
        switch (viewMode) {
            case 0:
                viewHolder2 = (ClickableViewHolder) viewHolder;
                this.unloadHolder(viewHolder2);

                try {
                    // Only the upper bound is checked, and any exception from the lookup or the
                    // cancel is swallowed so recycling always completes.
                    if (this.items != null && viewHolder2.getPosition() < this.items.size()) {
                        IntentTaskLauncher launcher = IntentTaskLauncher.getInstance();
                        String albumId = ((Album) this.items.get(viewHolder2.getPosition())).id;
                        launcher.cancelTask(albumId);
                    }
                } catch (Exception e) {
                }
                break;
            default:
                listHolder = (ClickableViewHolder) viewHolder;
                this.unloadHolder(listHolder);

                try {
                    if (this.items != null && listHolder.getPosition() < this.items.size()) {
                        IntentTaskLauncher launcher = IntentTaskLauncher.getInstance();
                        String albumId = ((Album) this.items.get(listHolder.getPosition())).id;
                        launcher.cancelTask(albumId);
                    }
                } catch (Exception e) {
                }
                break;
        }

    }

    /**
     * Call again after a configuration change so the column count follows the new orientation.
     */
    public final void updateColumns(Configuration config) {
        switch (viewMode) {
            case 0:
                this.columnCount = computeColumnCount(config);
                break;
            default:
                this.columnCount = 1;
                break;
        }
    }

    public int computeColumnCount(Configuration configuration) {
        int rotation = configuration.orientation;
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, and landscape doubles the
        // span, so a preference of 3 gives 3 columns upright and 6 sideways.
        if (rotation == 2) {
            return AppPrefsAccess.instance.getSpanCount() * 2;
        } else {
            return AppPrefsAccess.instance.getSpanCount();
        }
    }

    /**
     * Returns false only when in grid mode and this is an AlbumAdapter; any list-mode adapter
     * loads covers.
     */
    public boolean shouldLoadThumbnails() {
        switch (viewMode) {
            case 0:
                if (!(this instanceof AlbumAdapter)) {
                    return true;
                }
                return false;
            default:
                return true;
        }
    }

    public ClickableViewHolder createGridHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && viewType != 2) {
            BaseActivity2 albumActivity = activity;
            // The compact picker layout is used when the preferred span exceeds the col_album1
            // integer resource, so a span of 4 against a resource value of 3 picks
            // albumpicker_layout.
            View view = LayoutInflater.from(albumActivity).inflate(AppPrefsAccess.instance.getSpanCount() > albumActivity.getResources().getInteger(R.integer.col_album1)
                    ? R.layout.albumpicker_layout : R.layout.albumgrid_layout, parent, false);
            return new AlbumGrid_Adap.AlbumGridHolder(this, albumActivity, view);
        } else {
            BaseActivity2 albumActivity = activity;
            LayoutInflater inflater = LayoutInflater.from(albumActivity);
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.main_header, parent, false);
                return new BaseAlbum_Adap.HolderAlbumHeader(this, albumActivity, view);
            }
            View view = inflater.inflate(AppPrefsAccess.instance.getSpanCount() > albumActivity.getResources().getInteger(R.integer.col_album1)
                    ? R.layout.albumpicker_layout : R.layout.albumgrid_layout, parent, false);
            return new AlbumGrid_Adap.AlbumGridHolder(this, albumActivity, view);
        }
    }

    /**
     * Acts only on HolderBaseAlbum holders while covers are being loaded, and cancels loads under
     * two keys: the bare id and id plus "_" plus title.
     */
    public final void unloadHolder(ClickableViewHolder holder) {
        if (holder instanceof HolderBaseAlbum && shouldLoadThumbnails()) {
            HolderBaseAlbum albumHolder = (HolderBaseAlbum) holder;
            DetailAlbumConfig config = albumHolder.config;
            String key = config.id;
            ImageLoader imageLoader = ImageLoader.instance;
            imageLoader.cancel(key);
            ImageLoader imageLoader2 = ImageLoader.instance;
            imageLoader2.cancel(albumHolder.config.id + "_" + albumHolder.config.title);

            // On API 28 and above the cached cover is kept; on API 27 and below it is also evicted
            // from the repository.
            if (Build.VERSION.SDK_INT > 27) {
                return;
            }

            if (config.type == 2) {
                MediaRepository.getInstance().hiddenItems.remove(key);
            } else {
                MediaRepository.getInstance().remove(key);
            }
        }
    }

    public void recycleHolder(ClickableViewHolder holder) {
        unloadHolder(holder);
    }

    /**
     * Reports one contiguous range that starts at the current index of the first removed entry and
     * counts every entry passed in, so the removed entries are expected to sit together in that
     * order.
     */
    public final void removeItems(ArrayList items) {
        if (items.size() > 0 && this.items != null) {
            int startIndex = this.items.indexOf(items.get(0));
            this.items.removeAll(items);
            int count = items.size();
            notifyItemRangeRemoved(startIndex, count);
        }
    }

    public final void reorderItems(int criteria, int order) {
        // Needs more than two items. Order 1 sorts ascending and order 2 descending. Any other
        // order keeps the current order but still refreshes.
        if (items != null && items.size() > 2) {
            // The first entry, whether a header or the first album, is taken out before sorting so
            // it keeps index 0.
            ArrayList recentItems = new ArrayList();
            recentItems.add(items.get(0));
            items.remove(0);

            // The first item, and the next one if it matches the stored path, stay on top
            String itemPath = ((Album) items.get(0)).path;
            String storedPath = StorageHelper.cameraPath;
            if (!TextUtils.isEmpty(storedPath) && storedPath.equals(itemPath)) {
                recentItems.add(items.get(0));
            }

            // removeAll drops every entry equal to a pinned one, so the second pinned entry leaves
            // the list that is sorted.
            items.removeAll(recentItems);
            if (order == 1) {
                if (items == null) {
                    notifyDataSetChanged();
                } else {
                    if (criteria == 3) {
                        if (items.size() != 0) {
                            Collections.sort(items, new ItemComparator(26).reversed());
                        }
                    } else if (criteria == 4) {
                        NullChecks.sortAscendingByDate(items);
                    } else {
                        NullChecks.sortAscendingByName(items);
                    }
                }
            } else if (order == 2) {
                if (items == null) {
                    notifyDataSetChanged();
                } else {
                    if (criteria == 3) {
                        if (items.size() != 0) {
                            Collections.sort(items, new ItemComparator(27));
                        }
                    } else if (criteria == 4) {
                        NullChecks.sortDescendingByDate(items);
                    } else {
                        NullChecks.sortDescendingByName(items);
                    }
                }
            }

            // Pinned entries return in their original order; for example, [header, camera, B, A]
            // sorted by name ascending becomes [header, camera, A, B].
            items.addAll(0, recentItems);
            notifyDataSetChanged();
        }
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        // The caller's list itself receives the header, and a list whose first entry is already
        // type 5 is left alone, so passing the same list twice adds only one header.
        if (this.withHeader && items != null) {
            this.createHeaderItem();
            if (this.items.size() == 0) {
                this.items.add(0, this.createHeaderItem());
            } else if (this.items.size() > 0) {
                Album first = (Album) this.items.get(0);
                if (first.type != 5) {
                    this.items.add(0, this.createHeaderItem());
                }
            }
        }

        this.notifyDataSetChanged();
    }

    public final void clearCachedItems(HashSet cachedItems) {
        // Calls size() without a null check, so items must already be set; an empty list changes
        // nothing and skips the re-sort.
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                Album album = (Album) this.items.get(i);
                // A matching album drops its loaded items and resets index to -1, so the next bind
                // reloads it and fetches a cover.
                if (!TextUtils.isEmpty(album.id) && cachedItems.contains(album.id)) {
                    album.items = null;
                    album.index = -1;
                    String itemId;
                    if (album.type == 2) {
                        MediaRepository repository = MediaRepository.getInstance();
                        itemId = album.id;
                        repository.hiddenItems.remove(itemId);
                    } else {
                        // Non-type-2 albums also evict the three aggregate cover entries, so the
                        // pictures, video and favorite tiles rebuild too.
                        MediaRepository repository = MediaRepository.getInstance();
                        repository.remove(album.id);
                        MediaRepository pictureRepository = MediaRepository.getInstance();
                        pictureRepository.remove("albumPictureID");
                        MediaRepository videoRepository = MediaRepository.getInstance();
                        videoRepository.remove("videoID");
                        MediaRepository favoriteRepository = MediaRepository.getInstance();
                        favoriteRepository.remove("favoriteID");
                    }

                    notifyItemChanged(i);
                }
            }

            int mode = AppPrefsAccess.getSortMode();
            int order = AppPrefsAccess.getSortOrder();
            // Only sort mode 3 triggers a re-sort here, using the stored sort order.
            if (mode == 3) {
                reorderItems(3, order);
            }
        }
    }
}
