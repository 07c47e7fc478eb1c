/*
 * Base RecyclerView holder that attaches click and long-click listeners, binds annotated fields
 * with ButterKnife, and passes events to subclass callbacks along with the adapter position. The
 * hclick flag throttles taps and is cleared by a delayed runnable.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class HolderBase<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener{
    public Context con;

    public View itemView;
    public boolean isItemClick(){
        return true;
    }
    public HolderBase(Context con, View itemView) {
        super(itemView);
        this.con=con;
        this.itemView=itemView;
        // isItemClick runs inside the constructor, so a subclass override executes before that
        // subclass's own fields are set.
        if(isItemClick()) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        // Subclass @BindView fields stay null until this line runs inside super().
        ButterKnife.bind(this,itemView);
    }

    public boolean hclick=false;
    @Override
    public void onClick(View v) {
        if(!hclick) {
            hclick=true;
            // getAdapterPosition returns -1 when the item is no longer in the adapter.
            onItemClick(v, getAdapterPosition());

        }
        // ignore repeated clicks for one second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every click schedules a reset, even an ignored one, so an earlier click's reset
                // can reopen the gate less than a second after the latest click.
                hclick=false;
            }
        },1000);
    }
    public abstract void bind(T m);
    public abstract void onItemClick(View v,int pos);
    public abstract void onItemLongClick(View v,int pos);

    @Override
    public boolean onLongClick(View v){
        onItemLongClick(v,getAdapterPosition());
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }
}
