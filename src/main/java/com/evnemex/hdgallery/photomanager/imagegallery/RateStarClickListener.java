package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.ImageView;

/**
 * A star of the exit dialog's rating row: the stars up to the tapped one (position 0 to 4) light
 * up, the others go out.
 */
public final class RateStarClickListener implements View.OnClickListener {
    public final DialogHolder holder;
    public final int position;

    public RateStarClickListener(DialogHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageView[] stars = {holder.rateStar1, holder.rateStar2, holder.rateStar3, holder.rateStar4, holder.rateStar5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i <= position ? R.drawable.ic_star_select : R.drawable.ic_star_unselect);
        }
    }
}
