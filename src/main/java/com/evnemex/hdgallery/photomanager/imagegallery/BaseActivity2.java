/*
 * Provides a shared lifecycle for the app's screens: onCreate inflates the subclass layout, binds
 * views, finds the optional toolbar, status bar and navigation bar views, sets the title and back
 * navigation, and then calls onLayoutChanged, applyToolbarColor, setupViews and loadData in that
 * order. Main_Act is the exception: its setup is posted to the decor view so it runs after layout.
 * Subclasses supply getLayoutId, setupViews and loadData, and can override the title, the colour
 * and the back icon. Activity results handle a close request, and keep persistable access to a
 * picked document URI. Lifecycle callbacks log analytics events.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

public abstract class BaseActivity2 extends BaseActivity3 {
    public AppBarLayout appBarLayout;
    public Configuration configuration;
    /**
     * Set to this in onCreate before anything else, so closeScreen and the result handler can use
     * it; it stays null until then.
     */
    public BaseActivity2 activity;
    public TextView titleView;
    public Toolbar toolbar;
    public View navBar;
    public View toolbarContainer;
    public View statusBar;

    /**
     * Returning 0 skips setContentView, so the subclass must set its own content.
     */
    public abstract int getLayoutId();

    /**
     * 0 means no colour; applyToolbarColor then leaves the bars unchanged.
     */
    public int getToolbarColor() {
        return 0;
    }

    public String getToolbarTitle() {
        return null;
    }

    public boolean isPlayVideoScreen() {
        return this instanceof DupPlayVideo_Act;
    }

    public boolean shouldShowBackIcon() {
        return !(this instanceof EditPhoto_Act);
    }

    public abstract void loadData();

    public abstract void setupViews();

    /**
     * Starts cls with a plain explicit Intent without extras, from any Context.
     */
    public static void launch(Context c, Class<?> cls) {
        c.startActivity(new Intent(c, cls));
    }

    @Override
    public void finishAfterTransition() {
        // Makes shared-element transitions draw in the window overlay while the screen closes.
        getWindow().setSharedElementsUseOverlay(true);
        super.finishAfterTransition();
    }

    /**
     * Video playback screens close with the transition animation, others finish at once; activity
     * must already be set by onCreate.
     */
    public void closeScreen() {
        if (this.isPlayVideoScreen()) {
            activity.finishAfterTransition();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        // Sets the class loader so the app's own Parcelable extras in the returned Intent can be
        // unmarshalled.
        data.setExtrasClassLoader(getClassLoader());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_onActivityResult");
        // For request 107 a RESULT_OK (-1) keeps the screen open; any other result closes it.
        if (i == 107) {
            if (i2 == -1) {
                return;
            }
            finish();
        } else if (i == 108) {
        } else {
            if (i == 110) {
                // Keep read/write access to the document URI that came back
                if (i2 == -1) {
                    Context context = activity;
                    if (intent != null && intent.getData() != null) {
                        Uri data = intent.getData();
                        // Masking with 3 keeps only the read (1) and write (2) grant bits, so
                        // flags 0x41 give 1 and only read access persists.
                        context.grantUriPermission(context.getPackageName(), data, 3);
                        context.getContentResolver().takePersistableUriPermission(data, intent.getFlags() & 3);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the latest configuration for subclasses, then lets them re-layout.
        configuration = newConfig;
        onLayoutChanged();
    }

    @Override
    public void onCreate(Bundle shellSavedInstanceState) {
        // Assigned before super.onCreate, so code running during the parent's onCreate already
        // sees activity and configuration.
        activity = this;
        configuration = getResources().getConfiguration();
        super.onCreate(shellSavedInstanceState);
        overridePendingTransition(0, 0);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView so the annotated views exist; the findViewById
        // results below may be null if a layout lacks those ids.
        ButterKnife.bind(this);
        appBarLayout = findViewById(R.id.appBarLayout);
        navBar = findViewById(R.id.fl_navBar);
        statusBar = findViewById(R.id.flStatusbar);
        toolbar = findViewById(R.id.tool_bar);
        titleView = findViewById(R.id.tvToolbar);
        toolbarContainer = findViewById(R.id.ll_Toolbar);
        // A custom title TextView takes the title when present; otherwise the toolbar's own title
        // is used.
        if (toolbar != null && titleView != null) {
            titleView.setText(getToolbarTitle());
        } else if (toolbar != null) {
            toolbar.setTitle(getToolbarTitle());
        }

        if (toolbar != null) {
            // Every screen except the main one gets a navigation click that runs closeScreen
            // through ClickHandler mode 1; the back icon is skipped where shouldShowBackIcon
            // returns false.
            if (!(this instanceof Main_Act)) {
                toolbar.setContentInsetStartWithNavigation(0);
                toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));
                if (shouldShowBackIcon()) {
                    toolbar.setNavigationIcon(R.drawable.ic_back);
                }
            }
            if (appBarLayout != null) {
                appBarLayout.setOutlineProvider(null);
            }
        }

        if (this instanceof Main_Act) {
            // The main screen finishes its setup once the window's decor view has been laid out
            AppPrefsAccess appPrefsAccess = AppPrefsAccess.instance;
            GpsExtractor gpsExtractor = new GpsExtractor(this);
            View decorView = getWindow().getDecorView();
            // Runs once the decor view has been laid out, so the main screen's setup can rely on
            // measured views.
            decorView.post(new PostedTask(appPrefsAccess, decorView, gpsExtractor, 4));
        } else {
            // setupViews runs before loadData, so loaded data can go into views that already
            // exist.
            onLayoutChanged();
            applyToolbarColor();
            setupViews();
            loadData();
        }
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_OnCreate");
    }

    @Override
    public void finish() {
        super.finish();
        GalleryApp.analytics.logEvent("BaseAct_finish", new Bundle());
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_onResume");
    }

    @Override
    public void onStop() {
        try {
            // Saves state only for a screen that is stopping but not finishing; any exception is
            // caught so super.onStop still runs.
            if (!this.isFinishing() && NullChecks.shouldSaveState()) {
                new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
        CompatUtils.logEvent(GalleryApp.analytics, "BaseAct_onStop");
    }

    public void onLayoutChanged() {
    }

    public void applyToolbarColor() {
        // Each bar is null-checked because layouts may lack any of them.
        if (getToolbarColor() != 0) {
            int color = getToolbarColor();
            if (toolbar != null) {
                toolbar.setBackgroundColor(color);
            }
            if (statusBar != null) {
                statusBar.setBackgroundColor(color);
            }
            if (navBar != null) {
                navBar.setBackgroundColor(color);
            }
        }
    }
}
