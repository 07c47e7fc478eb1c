package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;

import java.util.ArrayList;

/**
 * A photo tile opens the full-screen preview at its position. Mode 0 is a place's grid (item is
 * an ImageItem; MapImageListActivity already put the place's paths in ExploreActivity.imagePaths),
 * mode 1 a category's grid (item is the path; the preview pages through a copy of the grid's
 * list, in the order shown).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageGroupAdapter adapter;
    public final int position;
    public final Object item;
    public final int mode;

    public ImageClickListener(ImageGroupAdapter adapter, int position, Object item, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        String path;
        String mapOrCat;
        switch (mode) {
            case 0:
                activity = (MapImageListActivity) adapter.items;
                path = ((ImageItem) item).path;
                mapOrCat = "Map";
                break;
            default:
                activity = (CatImageActivity) adapter.source;
                path = (String) item;
                ExploreActivity.imagePaths = new ArrayList<>((ArrayList<String>) adapter.items);
                mapOrCat = "Cat";
                break;
        }
        Intent intent = new Intent(activity, CategoryPreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("path", path);
        intent.putExtra("MapOrCat", mapOrCat);
        activity.startActivity(intent);
    }
}
