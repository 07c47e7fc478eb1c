/*
 * Handles a click on a category by copying that category's items into the static
 * ExploreActivity.categoryImages list. It then starts CatImageActivity with the category name in
 * the "CatName" extra. The host must be an ImageGroupAdapter whose items field holds the activity
 * to launch from. That activity is an AllCategoryActivity when mode is 0 and an ExploreActivity
 * for any other mode. The shared list is filled before the new activity starts.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;

import java.util.ArrayList;
import java.util.List;

public final class CategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerBaseAdapter host;
    public final List items;
    public final String categoryName;

    public CategoryClickListener(RecyclerBaseAdapter host, List items, String categoryName, int mode) {
        this.mode = mode;
        this.host = host;
        this.items = items;
        this.categoryName = categoryName;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Clearing first empties the old list object, so any code still holding that
                // reference sees it empty. A null categoryImages throws here.
                ExploreActivity.categoryImages.clear();
                ExploreActivity.categoryImages = new ArrayList<>();
                // Copies the items into a fresh list; a null items throws NullPointerException.
                ExploreActivity.categoryImages.addAll(items);
                // The cast throws ClassCastException if the host is not an ImageGroupAdapter.
                ImageGroupAdapter adapter = (ImageGroupAdapter) host;
                ((AllCategoryActivity) adapter.items).startActivity(
                        new Intent((AllCategoryActivity) adapter.items, CatImageActivity.class)
                                .putExtra("CatName", categoryName));
                break;
            }
            default: {
                // The copy constructor replaces the reference without clearing the old list, so
                // earlier holders keep their contents.
                ExploreActivity.categoryImages = new ArrayList<>(items);
                ImageGroupAdapter adapter = (ImageGroupAdapter) host;
                ((ExploreActivity) adapter.items).startActivity(
                        new Intent((ExploreActivity) adapter.items, CatImageActivity.class)
                                .putExtra("CatName", categoryName));
                break;
            }
        }
    }
}
