/*
 * ViewPager adapter over a list of MediaModel that builds one page per item on demand.
 * instantiateItem inflates the page, starts its Glide load, and tags both the page and the play
 * button with the media. destroyItem cancels that load and detaches the page. getItemPosition
 * reads the page tag back, so after the list changes and notifyDataSetChanged is called, pages
 * whose media are gone get rebuilt. Taps on the play button go to the listener passed to the
 * constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages of the vault pager: a zoomable picture for a photo, the thumbnail with a play button for a
 * video. Pictures load through Glide, which decrypts vault files (StreamOpener).
 */
public class PrivacyPager_Adap extends PagerAdapter {
    public final Activity activity;
    public final RequestManager glideRequests;
    /**
     * May be null, which getCount treats as empty.
     */
    public ArrayList<MediaModel> medias;
    public final View.OnClickListener playListener;

    public PrivacyPager_Adap(Activity activity, RequestManager glideRequests, ArrayList<MediaModel> medias,
                             View.OnClickListener playListener) {
        this.activity = activity;
        this.glideRequests = glideRequests;
        this.medias = medias;
        this.playListener = playListener;
    }

    @Override
    public int getCount() {
        return medias == null ? 0 : medias.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaModel media = medias.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.item_privacy_page, container, false);
        ImageView imgMedia = page.findViewById(R.id.imgMedia);
        View ivPlay = page.findViewById(R.id.ivPlay);
        // The media id names the image for shared-element transitions.
        imgMedia.setTransitionName(media.getId());
        boolean video = media.getMediaType() == MediaType2.VIDEO;
        File file = video ? AlbumPaths.getVideoThumbFile(media.getPath()) : new File(media.getPath());
        glideRequests.load(file).placeholder(R.drawable.m_place_holder).fitCenter().into(imgMedia);
        ivPlay.setVisibility(video ? View.VISIBLE : View.GONE);
        // The tag lets the shared playListener tell which media was tapped.
        ivPlay.setTag(media);
        ivPlay.setOnClickListener(playListener);
        page.setTag(media);
        // ViewPager expects instantiateItem to attach the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // Cancels the load so it does not finish into a page that has been removed.
        glideRequests.clear((View) page.findViewById(R.id.imgMedia));
        container.removeView(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself.
        return view == object;
    }

    /**
     * Pages are matched again by their media, so removed or moved items get rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        Object media = ((View) object).getTag();
        int index = medias.indexOf(media);
        // indexOf matches by MediaModel.equals. A page whose media moved from index 3 to 2 returns
        // 2; a removed one returns POSITION_NONE and is destroyed.
        return index < 0 ? POSITION_NONE : index;
    }
}
