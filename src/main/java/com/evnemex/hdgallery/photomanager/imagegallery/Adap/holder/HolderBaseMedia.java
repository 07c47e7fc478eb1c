/*
 * Base for media holders. It finds imgMedia itself and, on bind, stores the model, hands it to the
 * subclass's load and sets the image's transition name to the model id. Values that are not
 * MediaModel are ignored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public abstract class HolderBaseMedia extends HolderBase {
    public ImageView imgMedia;
    public MediaModel model;
    public HolderBaseMedia(Context con, View itemView) {
        super(con, itemView);
        imgMedia=itemView.findViewById(R.id.imgMedia);
    }

    @Override
    public void bind(Object m) {
        if(m instanceof MediaModel) {
            this.model=(MediaModel)m;
            load(this.model);
            // The transition name is the media id, so a shared-element transition can match this
            // image by id.
            imgMedia.setTransitionName(this.model.getId());
        }
    }
    public abstract void load(MediaModel model);
}
