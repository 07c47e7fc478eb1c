/*
 * Holds one row of LanguageAdapter's list. The constructor looks up the flag image, selection
 * mark, language label and main layout once by id, so binding code can reuse them without
 * searching the view tree again.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LanguageViewHolder extends BaseViewHolder {
    public final LanguageAdapter adapter;
    public final ImageView imgFlag;
    public final ImageView imgSelect;
    public final LinearLayout llMain;
    public final TextView txtLanguage;
    public final View rootView;

    public LanguageViewHolder(final LanguageAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id that is absent from the row layout.
        ImageView imgSelect = view.findViewById(R.id.img_select);
        this.imgSelect = imgSelect;
        this.txtLanguage = view.findViewById(R.id.txt_language);
        this.imgFlag = view.findViewById(R.id.img_flag);
        this.llMain = view.findViewById(R.id.ll_main);
        this.rootView = view;
    }
}
