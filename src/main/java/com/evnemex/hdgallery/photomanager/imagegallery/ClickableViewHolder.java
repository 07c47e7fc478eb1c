/*
 * Base row holder that listens for taps and long presses on its whole view and passes each one,
 * with the adapter position, to abstract hooks. A tap is passed on only while clickLocked is
 * false, and passing it sets the flag, so later taps are dropped until the flag is cleared.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;

public abstract  class ClickableViewHolder extends BaseViewHolder  implements View.OnClickListener, View.OnLongClickListener{

    public final View view;
    public final Context context;
    /**
     * Set by a tap that was passed on; long presses ignore it.
     */
    public boolean clickLocked = false;

    public ClickableViewHolder(Context mContext, View mView) {
        super(mView);
        context = mContext;
        view = mView;
        mView.setOnClickListener(this);
        mView.setOnLongClickListener(this);
        ButterKnife.bind(this, mView);
    }

    public abstract void bindData(Object obj);
    public abstract  void onItemLongClick(View view,int position);
    public abstract void onItemClick(View view,int position);

    @Override
    public void onClick(View view) {
        if (!clickLocked){
            clickLocked = true;
            onItemClick(view, getPosition());
        }
        // Scheduled on every tap, locked or not, with a one-second delay.
        new Handler().postDelayed(new ActionRunnable2(this, 18), 1000);
    }

    @Override
    public final boolean onLongClick(View view2) {
        onItemLongClick(view2, getPosition());
        // True consumes the long press, so onClick does not also fire.
        return true;
    }
}
