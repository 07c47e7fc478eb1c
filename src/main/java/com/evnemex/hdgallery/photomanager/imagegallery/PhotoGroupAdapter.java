/*
 * Lists the MediaFileInfo entries of one duplicate group as rows of thumbnail and checkbox.
 * getView binds each row's checkbox to the entry's enabled flag and wires taps to
 * ItemClickListener and CheckedChangeListener. Those listeners reach back into this adapter
 * through its public fields, such as items, group, selection, checkBox, host and context.
 * Thumbnails load in ImageLoadTask, using the loader and callback given at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class PhotoGroupAdapter extends ArrayAdapter {
    /**
     * The group-level checkbox, outside this list, that single-item taps check or uncheck.
     */
    public final CheckBox checkBox;
    public final Context context;
    public final BaseActivity3 host;
    /**
     * Written by every getCount call and only ever holds a copy of items.size().
     */
    public int itemCount;
    public final DisplayOptions callback;
    public final ConverterMap loader;
    public final ArrayList items;
    public final ParsedEntry group;
    public final SerializableMarker2 selection;
    public final LayoutInflater inflater;

    public PhotoGroupAdapter(
            Context context,
            BaseActivity3 baseActivity3,
            SerializableMarker2 serializableMarker2,
            ParsedEntry parsedEntry,
            ArrayList arrayList,
            CheckBox checkBox, ConverterMap converterMap, DisplayOptions displayOptions) {
        super(context, 0, arrayList);
        this.context = context;
        this.host = baseActivity3;
        this.selection = serializableMarker2;
        this.loader = converterMap;
        this.callback = displayOptions;
        this.items = arrayList;
        this.group = parsedEntry;
        this.checkBox = checkBox;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        this.itemCount = this.items.size();
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position boxed as an Integer, not the entry; code that needs the entry reads
        // items directly.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder;
        MediaFileInfo mediaFileInfo = (MediaFileInfo) this.items.get(i);
        // Inflates a row and caches a holder only for a new view; a recycled view reuses the
        // holder stored in its tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.grp_of_imgs, viewGroup, false);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.thumbnail = (ImageView) view.findViewById(R.id.img_duplicate);
            itemViewHolder.checkBox = (CheckBox) view.findViewById(R.id.individual_cb);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.llselall);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        // Checked state and tag are set on every bind, with the old listener removed first, so a
        // recycled row shows its current entry without firing a change callback.
        itemViewHolder.checkBox.setOnCheckedChangeListener(null);
        itemViewHolder.checkBox.setChecked(mediaFileInfo.enabled);
        itemViewHolder.checkBox.setTag(Integer.valueOf(i));
        itemViewHolder.thumbnail.setOnClickListener(new ItemClickListener(this, i, itemViewHolder));
        itemViewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, i, itemViewHolder, 0));
        if (itemViewHolder.thumbnail != null) {
            // Each bind starts a new task for the row's current entry, and the task is given the
            // row's checkbox as well as its image.
            new ImageLoadTask(itemViewHolder.thumbnail, itemViewHolder.checkBox, this.loader, this.callback).execute(new MediaFileInfo[]{mediaFileInfo});
        }
        return view;
    }
}
