package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.ActivityHost;
import com.evnemex.hdgallery.photomanager.imagegallery.BackClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BackPressHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.CenterSnapHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.DeleteClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.InsetsListener2;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionContract;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.RecyclerScrollListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ResultCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager for one category's images, opened at the index given in the "position" extra.
 */
public class CategoryPreviewActivity extends ActivityHost {
    public ArrayList paths = new ArrayList<>();
    public AlertDialog dialog;
    public ImageView shareButton, deleteButton;
    public TextView nameView;
    public View statusBarView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public int position;
    /**
     * -1 means no item is selected.
     */
    public int selectedIndex = -1;
    public BackPressHandler categoryListener;
    public String mapOrCat;


    public static final int defaultState = 0;
    /**
     * Registered in a field initializer, so it runs before the activity starts, as AndroidX
     * requires for registerForActivityResult.
     */
    public final PermissionLauncher resultLauncher = (PermissionLauncher) registerForActivityResult(
            new PermissionContract(2),
            new ResultCallback(this, 6)
    );


    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_perview);

        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_View);
        statusBarView = findViewById(R.id.flStatusbar);
        RelativeLayout rlt = (RelativeLayout) findViewById(R.id.toolbar_play);
        rootView.setOnApplyWindowInsetsListener(new InsetsListener2(this, rootView));
        shareButton = (ImageView) findViewById(R.id.iv_share);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        nameView = (TextView) findViewById(R.id.tv_name);
        recyclerView = (RecyclerView) findViewById(R.id.rv_all);


        // Shares the static list built by ExploreActivity rather than copying it.
        paths = ExploreActivity.categoryPaths;

        position = getIntent().getIntExtra("position", 0);

        String path = getIntent().getStringExtra("path");
        mapOrCat = getIntent().getStringExtra("MapOrCat");
        categoryListener = new BackPressHandler(this);

        // Passing this as the owner removes the callback when the activity is destroyed.
        getBackPressedDispatcher().addCallback(this, categoryListener);
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this, 0));

        if (paths != null && !paths.isEmpty()) {
            // When the list has items, the "path" extra is overwritten by the entry at position.
            path = (String) paths.get(position);

        }
        nameView.setText(new java.io.File((String) paths.get(position)).getName());

        layoutManager = new LinearLayoutManager(0);
        CenterSnapHelper snapHelper = new CenterSnapHelper();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        snapHelper.attachToRecyclerView(recyclerView);
        ImageGroupAdapter adapter = new ImageGroupAdapter(2);
        // The adapter holds the same list object, so changes to paths are seen by the adapter too.
        adapter.paths = paths;
        adapter.context = this;
        recyclerView.setAdapter(adapter);
        recyclerView.Ooooo00(position);

        recyclerView.OooO0oo(new RecyclerScrollListener(this, 1));

        // The int argument picks the action: 0 for the share button, 1 for delete.
        shareButton.setOnClickListener(new DeleteClickListener(this, 0));
        deleteButton.setOnClickListener(new DeleteClickListener(this, 1));

        CompatUtils.logEvent(GalleryApp.instance, "CategoryPreviewAct_onCreate");
    }

}
