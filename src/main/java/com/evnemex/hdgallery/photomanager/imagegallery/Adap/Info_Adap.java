/*
 * Shows one row of the viewer's details dialog. InfoHolder.bind fills the icon, title and value
 * from an InfoItem. For a location row it also wires a click that hands a geo: URI to whatever app
 * handles ACTION_VIEW. The activity is used only to start that intent.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseViewHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.InfoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.Locale;

/**
 * Rows of the details dialog of the viewer.
 */
public final class Info_Adap {
    private Info_Adap() {
    }

    /**
     * Icon, title and value of one detail. The location row (view type 1) shows an arrow and opens
     * the place in a map app.
     */
    public static final class InfoHolder extends BaseViewHolder {
        public final ImageGroupAdapter adapter;
        public final BaseActivity2 activity;
        public final ImageView ivIcon;
        public final TextView tvTitle;
        public final TextView tvValue;
        public final ImageView ivAction;

        public InfoHolder(ImageGroupAdapter adapter, BaseActivity2 activity, View view) {
            super(view);
            this.adapter = adapter;
            this.activity = activity;
            this.ivIcon = view.findViewById(R.id.ivInfoIcon);
            this.tvTitle = view.findViewById(R.id.tvInfoTitle);
            this.tvValue = view.findViewById(R.id.tvInfoValue);
            this.ivAction = view.findViewById(R.id.ivInfoAction);
        }

        public final void bind(InfoItem item) {
            ivIcon.setImageResource(item.iconRes);
            tvTitle.setText(item.title);
            tvValue.setText(item.value);
            // Both conditions are needed: a type-1 row without coordinates is shown as a plain
            // row.
            if (item.viewType == 1 && item.location != null) {
                ivAction.setVisibility(View.VISIBLE);
                ivAction.setImageResource(item.actionIconRes);
                double[] location = item.location;
                // The array is captured at bind time, so the listener opens the place bound here.
                itemView.setOnClickListener(v -> openMap(location));
            } else {
                ivAction.setVisibility(View.GONE);
                // Clearing the listener keeps a reused holder from opening the previous row's
                // place.
                itemView.setOnClickListener(null);
            }
        }

        public final void openMap(double[] location) {
            // Locale.US forces a dot as the decimal separator, which the geo URI form needs. %f
            // gives six decimals, so 48.8584 becomes 48.858400. The first two values are repeated
            // as the q query to search that point.
            String geo = String.format(Locale.US, "geo:%f,%f?q=%f,%f", location[0], location[1], location[0], location[1]);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
