/*
 * Binds each duplicate group to one row. mode decides the holder class, the group class, the
 * marker cast and the inner adapter type, so every object in groups must match the mode. Each bind
 * builds a new inner adapter for the group's copies and hands it the row's group checkbox.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * List of duplicate groups: mode 0 photo groups (ParsedEntry), mode 1 video groups
 * (VideoGroup). Each row shows "set" and the group number, the group checkbox and a grid of the
 * copies.
 */
public final class DupAdapter extends RecyclerBaseAdapter {
    public final Context context;
    public final BaseActivity3 host;
    /**
     * Cast to SerializableMarker2 in mode 0 and to SerializableMarker in mode 1, so its type must
     * agree with mode.
     */
    public final Object marker;
    public final ArrayList groups;
    public final ConverterMap converter;
    public final DisplayOptions options;
    public final int mode;

    public DupAdapter(Context context, BaseActivity3 host, Object marker, ArrayList groups,
                      ConverterMap converter, DisplayOptions options, int mode) {
        this.context = context;
        this.host = host;
        this.marker = marker;
        this.groups = groups;
        this.converter = converter;
        this.options = options;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adap_media, parent, false);
        // Both modes inflate the same layout; only the holder class wrapping it differs.
        return mode == 0 ? new ItemState(view) : new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mode == 0) {
            ItemState state = (ItemState) holder;
            ParsedEntry group = (ParsedEntry) groups.get(position);
            // The title is the "set" string followed directly by group.count, with no separator
            // added here.
            state.title.setText(context.getString(R.string.set) + group.count);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire a listener bound to an earlier position.
            state.checkBox.setOnCheckedChangeListener(null);
            state.checkBox.setChecked(group.enabled);
            // A fresh PhotoGroupAdapter is created on every bind, built from this group's items
            // and the row's group checkbox.
            state.recyclerView.setAdapter(new PhotoGroupAdapter(context, host, (SerializableMarker2) marker, group,
                    group.items, state.checkBox, converter, options));
            // The listener is attached only after the checked state is set, and it keeps the
            // position passed to this bind.
            state.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, state, 3));
        } else {
            ChildHolder childHolder = (ChildHolder) holder;
            VideoGroup group = (VideoGroup) groups.get(position);
            childHolder.title.setText(context.getString(R.string.set) + group.count);
            childHolder.checkBox.setOnCheckedChangeListener(null);
            childHolder.checkBox.setChecked(group.enabled);
            // The video branch mirrors the photo one with ImageGroupAdapter2 and the
            // SerializableMarker cast.
            childHolder.recyclerView.setAdapter(new ImageGroupAdapter2(context, host, (SerializableMarker) marker, group,
                    group.items, childHolder.checkBox, converter, options));
            // The video row uses a different CheckedChangeListener constructor with kind 2, where
            // the photo row uses kind 3.
            childHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(position, 2, this, childHolder, false));
        }
    }
}
