/*
 * Image page of the media pager, shown in two layers. A Glide-loaded preview ImageView is visible
 * first, while the subsampling photo view decodes the same path at full resolution and starts
 * fully transparent. initViews must run before loadImage, because loadImage uses the two views
 * that initViews looks up. fadeOutPreview then makes the photo view opaque and fades the preview
 * out. getSecondaryView reports whichever layer is showing at that moment.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.View.PhotoView.PvSubsamplingScaleImageView;
import com.evnemex.hdgallery.photomanager.imagegallery.View.PullBackFrame;

public class ImagePageFragment2 extends ImagePageFragment implements PhotoGalleryMarker {
   @Override
   public final int getLayoutId() {
      return R.layout.frgmt_pager_image;
   }

   @Override
   public final void loadImage() {
      String path = this.mediaItem.path;
      this.photoView.setImage(ImageSource.uri(path));
      ((ImageRequestManager)Glide.with(this.context)).applyDefaultRequestOptions(new RequestOptions().frame(0L));
      // The preview uses Glide's automatic disk cache strategy and keeps the memory cache enabled;
      // load results are passed to GlideLoadListener with code 2.
      Glide.with(this.context).load(path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).listener(new GlideLoadListener(this, 2)).into(this.previewView);
   }

   public PvSubsamplingScaleImageView photoView;
   public ImageView previewView;
   public GestureDetector gestureDetector;

   /**
    * Sets up the full-size image view, the preview view and their listeners.
    */
   @Override
   public final void initViews(View rootView) {
      super.initViews(rootView);
      photoView = rootView.findViewById(R.id.ivPhoto);
      previewView = rootView.findViewById(R.id.imgPreview);
      PullBackFrame pullBackFrame = (PullBackFrame)rootView.findViewById(R.id.pullBackFram);
      // The ARGB_8888 preference is applied only on API 28 and above.
      if (Build.VERSION.SDK_INT >= 28) {
         PvSubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
      }

      photoView.setMinimumDpi(50);
      photoView.setDoubleTapZoomDuration(250);
      photoView.setDoubleTapZoomScale(2.0F);
      photoView.setOrientation(-1);
      previewView.setVisibility(View.VISIBLE);
      // The photo view stays invisible until fadeOutPreview sets its alpha to 1, so until then
      // only the preview shows.
      photoView.setAlpha(0.0F);
      if (shouldPostponeEnter) {
         // The preview takes the shared-element transition name only when the enter transition is
         // postponed.
         previewView.setTransitionName(mediaKey);
      }

      photoView.setOnImageEventListener(this);
      gestureDetector = new GestureDetector(context, new PagerGestureListener(this, 1));
      photoView.setOnTouchListener(new TouchListenerWrapper(this, 1));
      Uri pendingUri = Main_Act.sPendingUri;
      EventLogger.logEvent(GalleryApp.instance, "ImageFrg_InitBaseView");
   }

   @Override
   public final View getPrimaryView() {
      return previewView;
   }

   @Override
   public final View getSecondaryView() {
      if (mediaItem == null) {
         return null;
      } else {
         // For example, while the preview's alpha is 1.0 the preview is returned; once the fade
         // has started (alpha 0.5, say) the photo view is returned.
         return previewView.getAlpha() != 1.0F ? (View)photoView : (View)previewView;
      }
   }

   @Override
   public final void onHideRequested() {
      // Sets isDetached before fading, so the isDetached && isReady branch of fadeOutPreview can
      // succeed.
      isDetached = true;
      fadeOutPreview();
   }

   /**
    * Shows the full image and fades out the preview when allowed.
    */
   public final void fadeOutPreview() {
      // && binds tighter than ||. With no postponed enter transition the swap always happens; with
      // one, both isDetached and isReady must be true.
      if (isDetached && isReady || !shouldPostponeEnter) {
         photoView.setAlpha(1.0F);
         previewView.animate().alpha(0.0F).setDuration(200L);
      }

   }
}
