/*
 * Lifecycle plumbing of the viewer pages: onAttach keeps the context and host activity, and
 * onCreateView inflates the subclass's layout. Once the view exists, the one-argument
 * onViewCreated passes it to initViews before loadImage runs, so subclasses have their views bound
 * when loading starts.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the viewer pages: inflates getLayoutId, hands the view to initViews, then loads the
 * content with loadImage.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public Context context;

    public abstract int getLayoutId();

    public abstract void loadImage();

    public boolean hasTransition() {
        return false;
    }

    public void initViews(View rootView) {
    }

    public void onViewCreated(View view) {
        initViews(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Read after super.onAttach, so activity is set before any view callback of this fragment.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        loadImage();
    }
}
