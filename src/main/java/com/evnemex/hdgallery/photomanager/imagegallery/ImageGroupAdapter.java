/*
 * Drives a RecyclerView-style list in which one fixed type code chooses the layout, view holder,
 * data shape and click handling. The two untyped fields hold different things per code. For codes
 * 0 to 4, source is the data collection and items is the hosting activity; for 5 and 6 the roles
 * swap, with source being the activity and items an ArrayList. getItemCount, onCreateViewHolder
 * and onBindViewHolder each switch on the same code. A new code therefore needs a matching case in
 * all three, with the fields set to the shapes those casts expect.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.Info_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.View.ARatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageGroupAdapter extends RecyclerBaseAdapter {
    /**
     * Fixed at construction; every switch in the adapter reads it, and values above 5 all fall to
     * the default branches.
     */
    public final int type;
    /**
     * With the int constructor this stays null until assigned from outside, so counting or binding
     * before that fails at the cast and call.
     */
    public Object source;
    /**
     * Holds the activity for codes 0 to 4 and the row list for 5 and above, which getItemCount
     * reads for those codes.
     */
    public Object items;

    public ImageGroupAdapter(int i) {
        this.type = i;
    }

    @Override
    public final int getItemCount() {
        // Reads the size of whichever collection the code assigns: source for codes 0 to 4, items
        // for everything else.
        switch (this.type) {
            case 0:
                return ((HashMap) this.source).size();
            case 1:
                // Code 1 caps the count at ten, so a map with 25 keys shows only the first 10 keys
                // in iteration order.
                return Math.min(((HashMap) this.source).size(), 10);
            case 2:
                return ((ArrayList) this.source).size();
            case 3:
                return ((ConcurrentHashMap) this.source).size();
            case 4:
                return ((List) this.source).size();
            case 5:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    public ImageGroupAdapter(BaseActivity2 baseActivity2,
                             ArrayList<InfoItem> items) {
        // This constructor sets code 6, which reaches the default branches that cast source to
        // BaseActivity2 and items to a list of InfoItem.
        this.type = 6;
        this.source = baseActivity2;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        int i2 = this.type;
        // Always 1; it is only passed as the last listener argument in the code 5 branch.
        final int i3 = 1;
        switch (i2) {
            case 0:
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder) baseViewHolder;
                // Position i picks the i-th key of the key set, copied to an array on every bind,
                // so row order follows HashMap iteration order rather than any sorting.
                final String str = (String) ((HashMap) this.source).keySet().toArray()[i];
                List list = (List) ((HashMap) this.source).get(str);
                galleryViewHolder.text.setText(str);
                ARatioImageView image = galleryViewHolder.image;
                image.setCornerRadius(20.0f);
                // The first path in the key's list serves as the cover image; an empty list would
                // make get(0) throw.
                Glide.with((Context) (AllCategoryActivity) this.items)
                        .load((String) list.get(0))
                        .centerCrop()
                        .placeholder(R.drawable.m_place_holder).into(image);
                // The same listener class serves code 1 with 1 instead of 0 as its last argument.
                galleryViewHolder.itemView.setOnClickListener(
                        new CategoryClickListener(this, list, str, 0));
                return;
            case 1:
                ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder) baseViewHolder;
                final String str2 = (String) ((HashMap) this.source).keySet().toArray()[i];
                List list3 = (List) ((HashMap) this.source).get(str2);
                imageTextViewHolder.titleView.setText(str2);
                Glide.with((Context) (ExploreActivity) this.items)
                        .load((String) list3.get(0)).centerCrop()
                        .placeholder(R.drawable.m_place_holder).into(imageTextViewHolder.imageView);
                imageTextViewHolder.itemView.setOnClickListener(
                        new CategoryClickListener(
                                this, list3, str2, 1));
                return;
            case 2:
                ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) baseViewHolder;
                // Code 2 rows load the path at position i with no crop or placeholder, unlike the
                // other image rows.
                Glide.with((Context) (CategoryPreviewActivity) this.items)
                        .load((String) ((ArrayList) this.source).get(i))
                        .into(thumbnailViewHolder.thumbnail);
                return;
            case 3:
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) baseViewHolder;
                // Code 3 groups ImageItem objects by key, so the cover comes from the first item's
                // path field rather than from a plain string.
                Map concurrentHashMap = (ConcurrentHashMap) this.source;
                final String str3 = (String) concurrentHashMap.keySet().toArray()[i];
                List list5 = (List) concurrentHashMap.get(str3);
                TextView folderText = imageItemViewHolder.titleText;
                folderText.setText(str3);
                ARatioImageView image2 = imageItemViewHolder.imageView;
                image2.setCornerRadius(20.0f);
                Context context = (FragmentActivity) this.items;
                Glide.with(context)
                        .load(((ImageItem) list5.get(0)).path)
                        .centerCrop()
                        .placeholder(R.drawable.m_place_holder).into(image2);
                // A one-item group uses the singular string with a literal "1". Otherwise the list
                // size fills the plural string; for example, 7 items gives multi_items with "7".
                if (list5.size() == 1) {
                    TextView countText = imageItemViewHolder.countText;
                    countText.setText(context.getString(R.string.single_item, "1"));
                } else {
                    TextView countText2 = imageItemViewHolder.countText;
                    countText2.setText(
                            context.getString(R.string.multi_items, String.valueOf(list5.size())));
                }
                View view = imageItemViewHolder.itemView;
                view.setOnClickListener(new MultiActionClickListener(3, this, str3));
                return;
            case 4:
                MapImageViewHolder mapImageViewHolder = (MapImageViewHolder) baseViewHolder;
                // Code 4 binds a flat list of ImageItem, one per row, with square corners (radius
                // 0) instead of the 20 used by group rows.
                ImageItem imageItem = (ImageItem) ((List) this.source).get(i);
                View overlayView = mapImageViewHolder.overlayView;
                // The overlay is hidden and takes no space in every map row.
                overlayView.setVisibility(View.GONE);
                ARatioImageView imageView = mapImageViewHolder.imageView;
                imageView.setCornerRadius(0.0f);
                Glide.with((Context) (MapImageListActivity) this.items)
                        .load(imageItem.path).centerCrop()
                        .placeholder(R.drawable.m_place_holder)
                        .into(imageView);
                // Code 5 uses the same listener class but passes a String path instead of an
                // ImageItem, and 1 instead of 0.
                mapImageViewHolder.itemView.setOnClickListener(
                        new ImageClickListener(this, i, imageItem, 0));
                return;
            case 5:
                ImageViewHolder2 imageViewHolder2 = (ImageViewHolder2) baseViewHolder;
                String str4 = (String) ((ArrayList) this.items).get(i);
                Glide.with((Context) (CatImageActivity) this.source)
                        .load(str4).centerCrop()
                        .placeholder(R.drawable.m_place_holder).into(imageViewHolder2.ratioImageView);
                imageViewHolder2.itemView.setOnClickListener(
                        new ImageClickListener(this, i, str4, i3));
                return;
            default:
                ((Info_Adap.InfoHolder) baseViewHolder).bind((InfoItem) ((ArrayList) this.items).get(i));
                return;
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Code 2 reports view type 1 for every position; other codes defer to the base class.
        if (this.type == 2) {
            int viewMode = CategoryPreviewActivity.viewMode;
            return 1;
        }
        return super.getItemViewType(i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2 = this.type;
        // The view type argument is not consulted; the layout depends only on the adapter's code.
        switch (i2) {
            case 0:
                View inflate2 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.allcat_row_item, viewGroup, false);
                return new GalleryViewHolder(inflate2);
            case 1:
                View inflate4 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.cat_row_item, viewGroup, false);
                return new ImageTextViewHolder(inflate4);
            case 2:
                View inflate = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.image_layout, viewGroup, false);
                ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(inflate);
                // Codes 2 and 5 look up their image view here and store it on the holder, whereas
                // the other holders receive only the inflated view.
                thumbnailViewHolder.thumbnail = (ImageView) inflate.findViewById(R.id.img_preview);
                return thumbnailViewHolder;

            case 3:
                View inflate5 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.image_map_row_item, viewGroup, false);
                return new ImageItemViewHolder(inflate5);
            case 4:
                // Code 4 reuses code 0's allcat_row_item layout but wraps it in a
                // MapImageViewHolder.
                View inflate6 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.allcat_row_item, viewGroup, false);
                return new MapImageViewHolder(inflate6);
            case 5:
                // Code 5 and the default inflate from the activity held in source rather than from
                // the parent's context.
                View view = LayoutInflater.from((CatImageActivity) this.source)
                        .inflate(R.layout.list_image_item, viewGroup, false);
                ImageViewHolder2 imageViewHolder2 = new ImageViewHolder2(view);
                imageViewHolder2.ratioImageView = (ARatioImageView) view.findViewById(R.id.image);
                return imageViewHolder2;
            default:
                // The default holder also receives this adapter and the activity along with the
                // inflated info_layout.
                return new Info_Adap.InfoHolder(this, (BaseActivity2) this.source, LayoutInflater.from((BaseActivity2) this.source).inflate(R.layout.info_layout, viewGroup, false));
        }
    }

    /**
     * Sets code 5 with the activity in source and the string paths in items, matching the casts in
     * the code 5 branches.
     */
    public ImageGroupAdapter(CatImageActivity catImageActivity, ArrayList<String> arrayList) {
        this.type = 5;
        this.source = catImageActivity;
        this.items = arrayList;
    }
}
