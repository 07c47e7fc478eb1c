/*
 * Shows photos one per page in a horizontal pager, starting at the intent's "position" and backed
 * by the list in ExploreActivity.imagePaths. Deleting a photo can end in two ways. onDeleteResult
 * handles the outcome of the system confirmation. deleteConfirmed runs after the app's own dialog
 * and removes the MediaStore row and the file itself. Both then call removeCurrent, which removes
 * the path from the shared list, sets static flags so other screens reload, and moves the pager
 * and title to a photo that is still there.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.ActivityHost;
import com.evnemex.hdgallery.photomanager.imagegallery.BackClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BackPressHandler;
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

public class CategoryPreviewActivity extends ActivityHost {
    /**
     * Raw list whose elements are cast to String; onCreate replaces it with the shared list.
     */
    public ArrayList paths = new ArrayList<>();
    public AlertDialog dialog;
    public ImageView shareButton, deleteButton;
    public TextView nameView;
    public View statusBarView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    /**
     * Index of the photo being shown; it comes from the intent, and removeCurrent keeps it inside
     * the list after a removal.
     */
    public int position;
    /**
     * Stays -1 until removeCurrent sets it to the surviving position.
     */
    public int selectedIndex = -1;
    public BackPressHandler categoryListener;
    public String mapOrCat;


    public static final int viewMode = 0;
    public final PermissionLauncher resultLauncher = registerForResult(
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


        // This copies the reference, not the contents, so removing an entry from paths also
        // removes it from ExploreActivity.imagePaths.
        paths = ExploreActivity.imagePaths;

        position = getIntent().getIntExtra("position", 0);

        String path = getIntent().getStringExtra("path");
        mapOrCat = getIntent().getStringExtra("MapOrCat");
        categoryListener = new BackPressHandler(this);

        getOnBackPressedDispatcher().addCallback(this, categoryListener);
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this, 0));

        // A non-empty list takes priority over the intent's "path" extra, so position must be a
        // valid index into it.
        if (paths != null && !paths.isEmpty()) {
            path = (String) paths.get(position);

        }
        // Only the last path segment is shown, so "/storage/DCIM/a.jpg" becomes "a.jpg"; an empty
        // string is shown when no path is known.
        nameView.setText(path != null ? new java.io.File(path).getName() : "");

        // Orientation 0 is horizontal and the layout is not reversed; with the PagerSnapHelper
        // below, each fling settles on exactly one photo.
        layoutManager = new LinearLayoutManager(this, 0, false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        snapHelper.attachToRecyclerView(recyclerView);
        ImageGroupAdapter adapter = new ImageGroupAdapter(2);
        adapter.source = paths;
        adapter.items = this;
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(position);

        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, 1));

        shareButton.setOnClickListener(new DeleteClickListener(this, 0));
        deleteButton.setOnClickListener(new DeleteClickListener(this, 1));

        CompatUtils.logEvent(GalleryApp.instance, "CategoryPreviewAct_onCreate");
    }

    /**
     * Result of the system delete confirmation (API 30+): RESULT_OK means the file and its
     * MediaStore row are gone.
     */
    public final void onDeleteResult(int resultCode) {
        // Any other result code leaves the list and pager unchanged.
        if (resultCode == RESULT_OK) {
            removeCurrent();
        }
    }

    /**
     * The app's own delete dialog (below API 30) was confirmed for path: the MediaStore row and
     * the file are deleted here.
     */
    public final void deleteConfirmed(String path) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The MediaStore row is matched on its _data column and removed before the file itself.
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
        File file = new File(path);
        // A missing file still counts as removed; if the delete call fails, the method returns
        // early and the photo stays in the pager.
        if (file.exists() && !file.delete()) {
            Toast.makeText(this, "Unable to delete file", Toast.LENGTH_SHORT).show();
            return;
        }
        removeCurrent();
    }

    /**
     * Drops the shown photo from every list and lets the screens below reload; the pager moves
     * to the next photo, or closes when none is left.
     */
    public final void removeCurrent() {
        // Guards against an index that no longer fits, for example when a second result arrives
        // after the list has already shrunk.
        if (position < 0 || position >= paths.size()) {
            return;
        }
        String path = (String) paths.remove(position);
        ExploreActivity.forgetPath(path);
        // These static flags are set so that other screens reload their data once they return.
        AllCategoryActivity.needsRefresh = true;
        CatImageActivity.needsRefresh = true;
        PlaceMapGridActivity.isResumed = true;
        DetailAlbum_Act.needsRefresh = true;
        if (paths.isEmpty()) {
            finish();
            return;
        }
        // Removing the last photo clamps the index: with 3 photos at position 2, the list shrinks
        // to 2 and position becomes 1. Removing position 0 keeps the index at 0, which now shows
        // the following photo.
        if (position >= paths.size()) {
            position = paths.size() - 1;
        }
        // The list was changed in place, so the whole adapter is rebound before the pager scrolls
        // back to position.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(position);
        selectedIndex = position;
        nameView.setText(new File((String) paths.get(position)).getName());
    }

}
