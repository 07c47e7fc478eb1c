/*
 * Feeds a RecyclerView with one album's contents: a flat items list where MediaItem3 entries act
 * as headers (view type 0) and all other entries as media cells (type 1). In alternateMode, one ad
 * cell (type 2) is added to the adapter positions but is never stored in items. setData and
 * reloadData rebuild items by sorting the raw media and passing it to
 * AlbumRepository.addDateHeaders. removeItems deletes entries and prunes headers left with nothing
 * under them. getItemCount, getItemViewType and onBindViewHolder must all get the same hasAdSlot
 * answer, since the last two map positions back to items indices by skipping the slot.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.DetailAlbum_Adap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public final class DetailAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set for virtual albums: it enables the ad slot, makes reloadData read virtual album items
     * and makes setData sort by type 3.
     */
    public boolean alternateMode;
    public boolean flag;
    /**
     * Its count is rewritten by setData to the number of media entries, headers excluded, and
     * lowered by removeItems.
     */
    public AlbumInfo album;
    public Activity activity;
    public DetailAlbum_Act detailActivity;
    public int columnCount;
    public RequestOptions requestOptions;
    public LinkedHashMap sectionMap;
    public LayoutInflater inflater;
    /**
     * Shared list of headers and media entries that view types and binding index into; setData and
     * removeItems clear and change it in place, never replacing it.
     */
    public ArrayList items;
    public GlideImageRequestBuilder requestBuilder;
    public LinkedHashMap selectedItems;
    public boolean largeFileMode;
    public boolean videoMode;

    // Adapter position of the ad slot: right after the first three rows.
    public static int getSpanCount() {
        return (PermissionChecker.Companion.getColumnCount() * 3) + 1;
    }

    /**
     * True only in alternateMode, on a screen that is not flagged as a tablet and whose
     * orientation value isn't 2, and when items reaches getSpanCount(); e.g. with 3 columns the
     * slot is position 10, so at least 10 entries are needed.
     */
    public final boolean hasAdSlot() {
        boolean z;
        if (!this.alternateMode) {
            return false;
        }
        Activity activity = this.activity;
        if (!activity.getResources().getBoolean(R.bool.isTbl) && activity.getResources().getConfiguration().orientation != 2) {
            z = false;
        } else {
            z = true;
        }
        return this.items.size() >= getSpanCount() && !z;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // The ad cell is extra, so e.g. 20 entries give 21 rows.
        if (hasAdSlot()) {
            return size + 1;
        }
        return size;
    }

    @Override
    public final int getItemViewType(int i) {
        if (hasAdSlot()) {
            // With the slot at 10, position 10 is the ad, position 11 reads items[10], and
            // position 9 still reads items[9].
            if (getSpanCount() == i) {
                return 2;
            }
            if (i > getSpanCount()) {
                i--;
            }
        }
        // MediaItem3 entries get type 0, which onCreateViewHolder inflates as a header; everything
        // else gets type 1.
        return !(this.items.get(i) instanceof MediaItem3) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Activity activity = this.activity;
        if (i == 2) {
            return new ImageViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.ads_view, viewGroup, false));
        }
        if (i == 0) {
            return new DetailAlbum_Adap.HolderMediaHeader(activity, this.inflater.inflate(R.layout.mediaheader_layout, viewGroup, false));
        }
        return new DetailAlbum_Adap.HolderMediaViewBase(this, activity, this.inflater.inflate(R.layout.media_layout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // The ad holder made for type 2 needs no data.
            if (viewHolder instanceof ImageViewHolder) {
                return;
            }
            int i2 = i;
            // Same shift as getItemViewType, so the holder and its entry agree.
            if (hasAdSlot() && i2 > getSpanCount()) {
                i2--;
            }
            Object obj = this.items.get(i2);
            if (viewHolder instanceof DetailAlbum_Adap.HolderMediaHeader) {
                ((DetailAlbum_Adap.HolderMediaHeader) viewHolder).bind(obj);
            } else {
                ((DetailAlbum_Adap.HolderMediaViewBase) viewHolder).bind(obj);
            }
        } catch (Exception e) {
            // A failed bind is logged and swallowed, and the holder keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    /**
     * Returns whether items is empty afterwards; an empty argument changes nothing. album.count
     * drops by the argument's size, not by how many entries were actually found.
     */
    public final Boolean removeItems(ArrayList arrayList) {
        ArrayList arrayList2 = this.items;
        if (!arrayList.isEmpty()) {
            arrayList2.removeAll(arrayList);
            this.album.count -= arrayList.size();
            notifyDataSetChanged();
            if (!arrayList2.isEmpty()) {
                // With exactly one entry left, that entry is removed whatever its type.
                if (arrayList2.size() == 1) {
                    arrayList2.remove(0);
                    notifyItemRangeRemoved(0, 1);
                } else {
                    // Drop headers that are followed by another header or end the list.
                    for (int i = arrayList2.size() - 1; i >= 0; i--) {
                        Object obj = arrayList2.get(i);
                        int i2 = i + 1;
                        Object obj2 = null;
                        if (i2 < arrayList2.size()) {
                            obj2 = arrayList2.get(i2);
                        }
                        boolean z = obj instanceof MediaItem3;
                        if ((z && obj2 != null && (obj2 instanceof MediaItem3)) || (z && i == arrayList2.size() - 1)) {
                            arrayList2.remove(i);
                            notifyItemRangeRemoved(i, 1);
                        }
                    }
                }
            }
            if (arrayList2.size() > 0) {
                notifyItemChanged(0);
            }
        }
        return Boolean.valueOf(arrayList2.isEmpty());
    }

    /**
     * Sorts by type i and order i2 here; setData then sorts the same list again with its own type
     * and the stored order, and that later sort decides the final order.
     */
    public final void reloadData(int i, int i2) {
        AlbumInfo albumInfo = this.album;
        ArrayList arrayList;
        if (this.alternateMode) {
            arrayList = MediaRepository.getInstance().getVirtualAlbumItems(albumInfo.id);
        } else {
            arrayList = MediaRepository.getInstance().getAlbumItems(albumInfo.id);
        }
        sortList(arrayList, i, i2);
        setData(arrayList);
    }

    /**
     * i2 picks order 1 or 2 and i picks the type (2, 3, 4 or anything else for default); any other
     * order leaves the list untouched. A null list only triggers notifyDataSetChanged.
     */
    public final void sortList(ArrayList arrayList, int i, int i2) {
        if (i2 == 1) {
            if (arrayList == null) {
                notifyDataSetChanged();
                return;
            }
            if (i == 2) {
                if (arrayList.size() != 0) {
                    // Smallest (type 2) and oldest modified (type 3) first. Empty lists are skipped.
                    MediaFiles.sortBySizeAscending(arrayList);
                }
            } else if (i == 3) {
                if (arrayList.size() != 0) {
                    MediaFiles.sortByModifiedAscending(arrayList);
                }
            } else if (i == 4) {
                MediaFiles.sortType4Order1(arrayList);
            } else {
                MediaFiles.sortDefaultOrder1(arrayList);
            }
        } else if (i2 == 2) {
            if (arrayList == null) {
                notifyDataSetChanged();
            } else if (i == 2) {
                MediaFiles.sortType2Order2(arrayList);
            } else if (i == 3) {
                MediaFiles.sortType3Order2(arrayList);
            } else if (i == 4) {
                MediaFiles.sortType4Order2(arrayList);
            } else {
                MediaFiles.sortDefaultOrder2(arrayList);
            }
        }
    }

    /**
     * A null list is treated as empty, so the album count becomes 0 and items ends up empty.
     */
    public final void setData(ArrayList arrayList) {
        int i;
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        boolean z = this.alternateMode;
        if (z) {
            i = 3;
        } else {
            PermissionChecker.Companion.getClass();
            i = PermissionChecker.getSortType();
        }
        PermissionChecker.Companion.getClass();
        sortList(arrayList, i, PermissionChecker.getSortOrder());
        int size = arrayList.size();
        AlbumInfo albumInfo = this.album;
        // Counted before headers are added, so it covers media entries only.
        albumInfo.count = size;
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        // addDateHeaders gets true as its second argument when the column count exceeds the col1
        // integer resource; its third argument is alternateMode.
        if (PermissionChecker.Companion.getColumnCount() > this.activity.getResources().getInteger(R.integer.col1)) {
            arrayList2.addAll(AlbumRepository.secondaryInstance.addDateHeaders(arrayList, true, z));
        } else {
            arrayList2.addAll(AlbumRepository.secondaryInstance.addDateHeaders(arrayList, false, z));
        }
        notifyDataSetChanged();
        if (arrayList2.size() > 0) {
            notifyItemChanged(0);
        }
    }
}
