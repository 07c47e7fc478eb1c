/*
 * Builds the place grid from the static ExploreActivity.placeClusters map each time refreshGrid
 * runs. That happens once when the view is created, and again on resume only if
 * PlaceMapGridActivity.isResumed was raised. The flag is cleared before the refresh, so one raise
 * causes exactly one rebuild.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows ExploreActivity.placeClusters as a three-column grid. The empty-state text is shown
 * instead whenever the map has no entries.
 */
public class GridPhotoFragment extends Fragment {
    public TextView emptyView;
    public RecyclerView photoList;

    /**
     * Needs onCreateView to have set emptyView and photoList first. Each call installs a new
     * layout manager and a new adapter over a fresh copy of the map, rather than updating the old
     * ones.
     */
    public final void refreshGrid() {
        if (ExploreActivity.placeClusters.isEmpty()) {
            // The grid keeps its adapter either way.
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        this.photoList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        FragmentActivity activity = getActivity();
        // A copy, so a rescan cannot change the places between counting and binding.
        ConcurrentHashMap mediaMap = new ConcurrentHashMap(ExploreActivity.placeClusters);
        ImageGroupAdapter adapter = new ImageGroupAdapter(3);
        new HashMap<>();
        // The activity goes into the adapter's items field and the copied map into source, both
        // before setAdapter.
        adapter.items = activity;
        adapter.source = mediaMap;
        this.photoList.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_grid_photo, viewGroup, false);
        this.photoList = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        this.emptyView = (TextView) inflate.findViewById(R.id.tvEmptyData);
        refreshGrid();
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PlaceMapGridActivity.isResumed) {
            // Cleared before refreshing, so a later resume without a new signal does not rebuild
            // the grid.
            PlaceMapGridActivity.isResumed = false;
            refreshGrid();
        }
    }
}
