/*
 * Feeds a spinner from a list of storage models, showing each title in one layout for the closed
 * spinner and in another for the drop-down. The count comes from this list and not from
 * ArrayAdapter's own store. That store stays empty because the super constructor gets no items.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.StorageModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.ArrayList;

public class Storage_Adap extends ArrayAdapter {
    public Context context;
    public ArrayList<StorageModel> listStorageModel;

    public Storage_Adap(Context context, ArrayList<StorageModel> listStorageModel) {
        // Only the layout id goes to ArrayAdapter, which is why getCount must read
        // listStorageModel.
        super(context, R.layout.spinner_layout);
        this.context = context;
        this.listStorageModel = listStorageModel;
    }

    @Override
    public int getCount() {
        return listStorageModel.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int pos, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row= inflater.inflate(R.layout.spinner_layout, parent, false);
        ((TextView)row.findViewById(R.id.tvTitle)).setText(listStorageModel.get(pos).getTitle());

        return row;
    }

    /**
     * This matches getCustomView but uses the drop-down layout; both layouts need a TextView with
     * id tvTitle.
     */
    public View getCustomDropView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row= inflater.inflate(R.layout.spinner_drop_layout, parent, false);
        ((TextView)row.findViewById(R.id.tvTitle)).setText(listStorageModel.get(pos).getTitle());

        return row;
    }
}
