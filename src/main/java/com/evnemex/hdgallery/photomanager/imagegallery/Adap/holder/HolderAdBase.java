/*
 * A holder whose bind and click callbacks do nothing, so its cell ignores taps and long presses.
 * It also keeps the context in context1.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder;

import android.content.Context;
import android.view.View;

public class HolderAdBase extends HolderBase {
    public Context context1;
    public HolderAdBase(Context con, View itemView) {
        super(con, itemView);
        context1=con;
    }

    @Override
    public void bind(Object m) {

    }

    @Override
    public void onItemClick(View v, int pos) {
    }

    @Override
    public void onItemLongClick(View v, int pos) {

    }
}
