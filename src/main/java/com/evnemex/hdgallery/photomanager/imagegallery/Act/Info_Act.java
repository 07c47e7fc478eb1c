/*
 * Shows the details of one vault item. Infostart packs the album and the media into the intent as
 * Parcelable extras, initView reads them back, and initData fills the text rows or closes the
 * screen when no media came. The resolution row holds a formatted duration for a video, and
 * otherwise the pixel size that readResolution gets by decoding only the image header from
 * AppState.instance.openDecryptStream.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.DetailAlbum_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.io.InputStream;

/**
 * Details of one vault media: original name, vault album, size, date, type and, for a photo, its
 * size in pixels (read from the decrypted header).
 */
public class Info_Act extends Act_Base {
    /**
     * May be null; initData then names the album after the file's parent folder.
     */
    public AlbumModel albumModel;
    public MediaModel mediaModel;

    public static void Infostart(Activity activity, AlbumModel album, MediaModel media) {
        Intent intent = new Intent(activity, Info_Act.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_media", media);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.act_info_privacy;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.priv_detail);
    }

    @Override
    public boolean isNeedPassScreen() {
        return true;
    }

    @Override
    public void initView() {
        // initData reads both fields.
        albumModel = getIntent().getParcelableExtra("extra_album");
        mediaModel = getIntent().getParcelableExtra("extra_media");
    }

    @Override
    public void initData() {
        // Without media nothing can be shown, and returning keeps the rows below from reading a
        // null model.
        if (mediaModel == null) {
            finish();
            return;
        }
        setText(R.id.tvName, mediaModel.getName());
        // Fallback for a missing album: "/vault/Trips/a.bin" shows "Trips".
        setText(R.id.tvAlbum, albumModel != null ? albumModel.getName() : new File(mediaModel.getPath()).getParentFile().getName());
        setText(R.id.tvSize, AppState.formatSize(mediaModel.getSize()));
        // The date and then the time of the same modification timestamp, each in the device
        // locale's format.
        setText(R.id.tvDate, DateFormat.getMediumDateFormat(this).format(mediaModel.getDateModified()) + " "
                + DateFormat.getTimeFormat(this).format(mediaModel.getDateModified()));
        // The MIME type when it is known, otherwise the media type enum as text.
        setText(R.id.tvType, mediaModel.getMimeType() != null ? mediaModel.getMimeType() : mediaModel.getMediaType().toString());
        if (mediaModel.getMediaType() == MediaType2.VIDEO) {
            // For a video this row shows the duration, formatted by the album adapter's helper,
            // instead of a resolution.
            setText(R.id.tvResolution, DetailAlbum_Adap.HolderMediaViewBase.formatDuration(mediaModel.getDuration()));
        } else {
            setText(R.id.tvResolution, readResolution(new File(mediaModel.getPath())));
        }
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * "width x height" of an encrypted picture, or "-" when it cannot be read.
     */
    public static String readResolution(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes BitmapFactory read only the dimensions into options, without
        // allocating a bitmap.
        options.inJustDecodeBounds = true;
        // try-with-resources closes the decrypting stream. A null stream skips decoding and leaves
        // the options untouched.
        try (InputStream in = AppState.instance.openDecryptStream(file)) {
            if (in != null) {
                BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure is only logged, and the outWidth check below turns it into "-".
            e.printStackTrace();
        }
        // A 4000 by 3000 picture gives "4000 x 3000". If the header was not decoded, outWidth is
        // not positive and "-" is returned.
        return options.outWidth > 0 ? options.outWidth + " x " + options.outHeight : "-";
    }
}
