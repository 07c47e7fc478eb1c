/*
 * Supplies the list rows for a list of FileInfo entries, each row showing a thumbnail and a check
 * box inflated from grp_of_video. getView reuses recycled rows through a GroupViewHolder kept in
 * the view tag, rebinds click and check listeners for the current position, then starts a
 * ThumbnailTask that fills the thumbnail in the background. The row count is read from items on
 * each getCount call.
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

public final class ImageGroupAdapter2 extends ArrayAdapter {
   public final BaseActivity3 callback;
   public final SerializableMarker dataSource;
   public final VideoGroup listener;
   public final CheckBox checkBox;
   public int count;
   public final ArrayList items;
   public final Context context;
   public final LayoutInflater inflater;

   public ImageGroupAdapter2(Context context, BaseActivity3 callback, SerializableMarker dataSource, VideoGroup listener, ArrayList items, CheckBox checkBox, ConverterMap loader, DisplayOptions options) {
      super(context, 0, items);
      new ArrayList<>();
      this.context = context;
      this.callback = callback;
      this.dataSource = dataSource;
      this.items = items;
      this.listener = listener;
      this.checkBox = checkBox;
      // The string is the layout inflater service name; the inflater is only used by getView to
      // build new rows.
      this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
   }

   @Override
   public final int getCount() {
      // Also stores the size in count as a side effect.
      return this.count = this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      // Returns the boxed position, not the FileInfo, so callers wanting the entry must index
      // items themselves.
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      FileInfo entry = (FileInfo) this.items.get(position);
      GroupViewHolder holder;
      // A null view means nothing was recycled; attachToRoot is false so parent only supplies
      // layout parameters and the list view attaches the row itself.
      if (view == null) {
         view = this.inflater.inflate(R.layout.grp_of_video, parent, false);
         holder = new GroupViewHolder();
         holder.thumbnail = (ImageView) view.findViewById(R.id.duplicate_video);
         CheckBox box = (CheckBox) view.findViewById(R.id.checkbox_video);
         holder.checkBox = box;
         holder.container = (LinearLayout) view.findViewById(R.id.llselall);
         view.setTag(holder);
      } else {
         holder = (GroupViewHolder) view.getTag();
      }

      // The check state and position tag are set on every call, so a reused row shows its current entry.
      holder.checkBox.setOnCheckedChangeListener(null);
      // The checked state mirrors entry.isHidden; because the old listener was removed just
      // before, this call cannot trigger a listener still bound to the row's previous position.
      holder.checkBox.setChecked(entry.isHidden);
      holder.checkBox.setTag(Integer.valueOf(position));

      holder.container.setOnClickListener(new ClickHandler(holder, 7));
      ItemClickListener clickListener = new ItemClickListener(position, 1, this);
      holder.thumbnail.setOnClickListener(clickListener);
      CheckedChangeListener checkedListener = new CheckedChangeListener(position, 1, this, holder, false);
      holder.checkBox.setOnCheckedChangeListener(checkedListener);
      // A new task starts on every getView call, including for recycled rows, and receives this
      // adapter, the image view and the check box.
      new ThumbnailTask(this, holder.thumbnail, holder.checkBox).execute(new FileInfo[]{entry});
      return view;
   }
}
