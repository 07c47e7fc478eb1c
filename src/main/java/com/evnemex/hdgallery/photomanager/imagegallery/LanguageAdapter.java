/*
 * Feeds a list of LanguageItem rows into the recycler: getItemCount sizes it from items,
 * onCreateViewHolder inflates one item_language row per holder, and onBindViewHolder fills in the
 * name, the flag and the selection look, then attaches an ItemClickListener that carries the row
 * position. The items list is assigned from outside the constructor. Binding casts each element to
 * LanguageItem. One activity reference inflates rows, and another supplies drawables and the done
 * button.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerBaseAdapter {
    public final Language_Act bindingActivity;
    public final Language_Act inflateActivity;
    /**
     * Left null until assigned from outside; getItemCount treats null as an empty list, but
     * onBindViewHolder reads it unchecked, so it must be set before any row is bound.
     */
    public ArrayList items;
    public final Language_Act sourceActivity;

    public LanguageAdapter(Language_Act bindingActivity, Language_Act inflateActivity, Language_Act sourceActivity) {
        this.bindingActivity = bindingActivity;
        this.inflateActivity = inflateActivity;
        this.sourceActivity = sourceActivity;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.RecyclerBaseAdapter
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.RecyclerBaseAdapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // Passing viewGroup with attachToRoot false lets the row's layout params resolve against
        // the parent without adding the row now.
        View inflate = LayoutInflater.from(this.inflateActivity).inflate(R.layout.item_language, viewGroup, false);
        return new LanguageViewHolder(this, inflate);
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.RecyclerBaseAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i2) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) baseViewHolder;
        // Position i2 indexes items directly, so the list must match what getItemCount reported;
        // an element that is not a LanguageItem fails this cast.
        LanguageItem languageItem = (LanguageItem) this.items.get(i2);
        languageViewHolder.txtLanguage.setText(languageItem.name);
        languageViewHolder.imgFlag.setImageResource(languageItem.flagResId);
        ImageView imageView = languageViewHolder.imgSelect;
        View linearLayout = languageViewHolder.llMain;
        LanguageAdapter languageAdapter = languageViewHolder.adapter;
        // Each branch sets both background and icon, so a recycled row never keeps the previous
        // item's selection look.
        if (languageItem.selected) {
            linearLayout.setBackground(ColorCompat.getDrawable(languageAdapter.bindingActivity, R.drawable.btn_bg_language_select));
            imageView.setImageResource(R.drawable.ic_selected);
            // Only selected rows touch doneButton, and binding an unselected
            // row leaves it as it was, so it stays shown once any selected row has been bound.
            languageAdapter.bindingActivity.doneButton.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setBackground(ColorCompat.getDrawable(languageAdapter.bindingActivity, R.drawable.btn_bg_language_unselect));
            imageView.setImageResource(R.drawable.ic_unselected);
        }
        // A fresh listener is made on every bind so it carries the current position i2; the 2 is
        // passed through unchanged.
        languageViewHolder.itemView.setOnClickListener(new ItemClickListener(i2, 2, languageViewHolder));
    }
}
