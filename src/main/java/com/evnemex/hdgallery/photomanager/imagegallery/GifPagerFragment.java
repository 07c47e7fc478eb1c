/*
 * Shows one animated GIF in a zoomable PhotoView as a page of the image pager, built on
 * ImageFragment's lifecycle. onViewCreated binds photoView and gives it a transition name when
 * entry is postponed. It also installs the touch and click listeners. loadImage then sends a Glide
 * GIF request for the item's path into photoView, so it depends on onViewCreated having run first.
 * Taps toggle the system UI through isPagingEnabled, and onResume and onHideRequested restart the
 * GIF's animation when one is showing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class GifPagerFragment extends ImageFragment implements View.OnClickListener {
    public PhotoView photoView;

    @Override
    public final int getLayoutId() {
        return R.layout.frgmt_pager_gif;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment
    public final void loadImage() {
        Object loadData;
        // A mediaIndex of 2 sends Glide a File built from the path; any other value sends the path
        // string itself, and Glide picks its loader from the model's runtime type.
        if (this.mediaIndex == 2) {
            loadData = new File(mediaItem.path);
        } else {
            loadData = mediaItem.path;
        }
        ((ImageRequestManager) Glide.with(context)).asGifRequest().withLoad(loadData).setListener(new GlideLoadListener(this, 1)).into(this.photoView);
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        this.photoView = view.findViewById(R.id.photoGif);
        // The name is set only for a postponed entry, so the shared-element transition can match
        // this view by mediaKey.
        if (this.shouldPostponeEnter) {
            this.photoView.setTransitionName(this.mediaKey);
        }
        this.photoView.setOnTouchListener(new TouchListenerWrapper(this, 0));
        // PhotoView hands a confirmed single tap to its click listener: onClick below.
        this.photoView.setOnClickListener(this);
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment
    public final View getPrimaryView() {
        return this.photoView;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment
    public final View getSecondaryView() {
        return this.photoView;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment
    public final void onHideRequested() {
        this.isDetached = true;
        Drawable drawable = this.photoView.getDrawable();
        // setVisible(true, true) makes the GifDrawable visible and restarts its animation; a
        // drawable of any other type, or none, is left alone.
        if (drawable != null && (drawable instanceof GifDrawable)) {
            ((GifDrawable) drawable).setVisible(true, true);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.photoGif) {
            // The flag flips after every tap, so taps alternate: while it is true the tap hides
            // the UI and sets it false, and the next tap shows the UI and sets it true again.
            if (this.isPagingEnabled) {
                hideSystemUi();
            } else {
                showSystemUi();
            }
            this.isPagingEnabled = !this.isPagingEnabled;
        }
    }

    @Override
    public final void onResume() {
        // Resuming restarts the animation of a GIF that is already loaded; before the load
        // finishes there is no GifDrawable and nothing happens.
        super.onResume();
        Drawable drawable = this.photoView.getDrawable();
        if (drawable != null && (drawable instanceof GifDrawable)) {
            ((GifDrawable) drawable).setVisible(true, true);
        }
    }
}
