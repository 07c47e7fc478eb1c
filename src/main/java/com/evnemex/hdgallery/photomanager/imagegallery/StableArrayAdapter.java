/*
 * ArrayAdapter whose id for each row is its position, reported as stable ids, so row 3 always has
 * id 3 whatever object sits there.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableArrayAdapter extends ArrayAdapter {
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public StableArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
