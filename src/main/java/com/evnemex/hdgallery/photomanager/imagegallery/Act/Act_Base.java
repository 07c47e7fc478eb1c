/*
 * Abstract activity base that runs a fixed startup sequence for its subclasses. onCreate
 * optionally applies a theme, adds the secure flag, sets the layout from getContentView, binds
 * views and finds the shared toolbar and system-bar views. It then runs Baseinit either at once or
 * after a posted decor-view check. Subclasses steer this by overriding boolean hooks such as
 * isSetTheme, isTransition and isNeedPassScreen, and they supply initView and initData, which
 * Baseinit calls after initWindow and setSystemViewColor. Lifecycle callbacks log analytics
 * events, onResume may recreate the screen or open the password screen, and onActivityResult
 * handles three request codes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.AppSettings;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.Base_Language;
import com.evnemex.hdgallery.photomanager.imagegallery.CheckCompletedListener;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ThemeMode;
import com.evnemex.hdgallery.photomanager.imagegallery.ViewCheckTask;
import com.yandex.metrica.YandexMetrica;

import java.util.Calendar;

public abstract class Act_Base extends Base_Language {
    /**
     * Self-reference set first in onCreate; listeners, onResume and onActivityResult use it as the
     * Context or the activity to finish.
     */
    public Activity mAct;
    /**
     * This screen's toolbar (R.id.tool_bar), or null if its layout has none.
     */
    public Toolbar toolbar;
    public AppBarLayout barLayout;
    public TextView tvToolbar;
    public View viewToolbar;
    public View navigationView;
    public View statusBarView;

    public void onAttachedToWindow() {
        mAttach = true;
        super.onAttachedToWindow();
    }
    public void onDetachedFromWindow() {
        mAttach = false;
        super.onDetachedFromWindow();
    }
    /**
     * True between onAttachedToWindow and onDetachedFromWindow, which are the only methods here
     * that set it.
     */
    public boolean mAttach;
    /**
     * Theme mode read by setAppTheme; onResume compares it with the current setting and recreates
     * when they differ. Stays null unless isSetTheme returns true.
     */
    public ThemeMode cursetTheme;
    /**
     * Latest configuration: captured in onCreate, replaced in onConfigurationChanged, and passed
     * to initWindow.
     */
    public Configuration configuration;
    /**
     * Layout resource for setContentView; returning 0 skips setContentView in onCreate.
     */
    abstract public int getContentView();

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Final, so the order is fixed: window setup, then system-bar colouring (which needs the views
     * found in onCreate), then the subclass's initView and initData.
     */
    public final void Baseinit() {
        initWindow(configuration);
        setSystemViewColor();
        initView();
        initData();
    }

    /**
     * Called before super.onCreate so that screens asking for it get FLAG_SECURE before any
     * content is drawn; this keeps their window out of screenshots and recent-app previews.
     */
    public void addSecureFlag() {
        if (isNeedPassScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Overridable hooks read by onCreate and the lifecycle methods; the defaults leave theming,
     * notch checking, shared-element transitions and password protection off, and show a back
     * arrow.
     */
    public boolean isSetTheme() {
        return false;
    }
    public boolean isReqCheckNotch() {
        return false;
    }
    public boolean isNoLimit() {
        return true;
    }
    public boolean isTransition() {
        return false;
    }
    public boolean isNav_Back() {
        return true;
    }
    public boolean isNeedPassScreen() {
        return false;
    }
    /**
     * Colour for the toolbar, status bar and navigation bar views; 0 leaves their backgrounds
     * unchanged.
     */
    public int getSysViewColor() {
        return 0;
    }

    public boolean isMainAct() {
        return false;
    }
    /**
     * Null by default, which clears the title.
     */
    public String getToolbarTitle() {
        return null;
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Fade used both when entering (onCreate) and when leaving (finish) if isTransition is false.
     */
    public void doActivityTransition() {
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    public void onCreate(Bundle savedInstanceState) {
        mAct = this;
        // The theme must be set before super.onCreate and setContentView so that views inflate
        // with it; setAppTheme chooses between the two styles.
        if (isSetTheme()){
            setAppTheme(R.style.AppTheme, 2131886093);
        }
        // Captured before Baseinit so that initWindow receives a non-null configuration.
        configuration = getResources().getConfiguration();
        addSecureFlag();
        super.onCreate(savedInstanceState);
        // With shared-element transitions the default window animation is suppressed (0, 0) so it
        // does not run alongside them.
        if (isTransition()){
            overridePendingTransition(0, 0);
        } else {
            doActivityTransition();
        }
        if (getContentView()!=0){
            setContentView(getContentView());
        }
        // Bound after setContentView so that the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        // Each lookup returns null when the layout lacks that id, so the code below checks every
        // view before using it.
        barLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        navigationView = findViewById(R.id.fl_navBar);
        statusBarView = findViewById(R.id.flStatusbar);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tvToolbar = (TextView) findViewById(R.id.tvToolbar);
        viewToolbar = findViewById(R.id.ll_Toolbar);
        if (toolbar!=null){
            // A custom title TextView takes precedence over the toolbar's own title.
            if (tvToolbar!=null){
                tvToolbar.setText(getToolbarTitle());
            } else {
                toolbar.setTitle(getToolbarTitle());
            }
            // The main screen gets no navigation click handling and no back icon.
            if (!isMainAct()){
                // A zero inset puts the title right after the navigation icon.
                toolbar.setContentInsetStartWithNavigation(0);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNavigationOnClickListener();
                    }
                });
                if (isNav_Back()){
                    toolbar.setNavigationIcon(R.drawable.dr_back);
                }
            }
            if (barLayout!=null){
                // A null outline provider removes the app bar's elevation shadow.
                barLayout.setOutlineProvider(null);
            }
        }
        // When notch checking is on, Baseinit is deferred until ViewCheckTask runs on the decor
        // view and calls back; the isFinishing check skips setup if the activity is already
        // closing by then.
        if (isReqCheckNotch()){
            AppSettings settings = AppSettings.instance;
            CheckCompletedListener listener = new CheckCompletedListener() {
                @Override
                public void onCheckCompleted() {
                    if (!isFinishing()) {
                        Baseinit();
                    }
                }
            };
            // Initialise once the decor view has been laid out and checked
            View decorView = getWindow().getDecorView();
            decorView.post(new ViewCheckTask(settings, decorView, listener, 6, false));
        } else {
            Baseinit();
        }
        EventLogger.log(GalleryApp.analytics,"BaseAct_OnCreate","BaseAct_OnCreate");
    }

    /**
     * Only initWindow reruns on a configuration change; views and data are not rebuilt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configuration = newConfig;
        initWindow(newConfig);
    }

    public void onResume() {
        super.onResume();
        GalleryApp.analytics.logEvent("BaseAct_onResume", new Bundle());
        YandexMetrica.reportEvent("BaseAct_onResume");
        // Recreating applies a theme setting that changed while this screen was away.
        if (isSetTheme()){
            if (cursetTheme!=AppSettings.getThemeMode()){
                recreate();
            }
        }
        // Opens the password screen only when the global needPassCheck flag is set, this screen
        // asks for protection, and a non-empty password is stored under prefPassword.
        if (GalleryApp.needPassCheck){
            if (isNeedPassScreen()){
                if (!TextUtils.isEmpty(((SharedPreferences) PrefsManager.instance.prefs).getString("prefPassword", null))){
                    Password_Act.startpw(mAct,AppSettings.getPassMode());
                }
            }
        }
    }

    /**
     * The exit animation is chosen after super.finish, mirroring the choice made in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        GalleryApp.analytics.logEvent("BaseAct_finish", new Bundle());
        YandexMetrica.reportEvent("BaseAct_finish");
        if (isTransition()){
            overridePendingTransition(0, 0);
        } else {
            doActivityTransition();
        }
    }
    @Override
    public void finishAfterTransition() {
        // Shared elements are drawn in the window overlay during the return transition.
        getWindow().setSharedElementsUseOverlay(true);
        super.finishAfterTransition();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent result) {
        super.onActivityReenter(resultCode, result);
        // Sets the class loader on the returned extras so that they can be unparcelled with this
        // app's classes.
        result.setExtrasClassLoader(getClassLoader());
    }

    /**
     * While the activity is not finishing and AppState.isForeground() is true, this forces
     * onSaveInstanceState with a fresh Bundle through Instrumentation before super.onStop. Any
     * exception is printed and ignored, so the stop still completes.
     */
    public void onStop() {
        try {
            if (!isFinishing()) {
                if (AppState.isForeground()) {
                    Instrumentation object = new Instrumentation();
                    object.callActivityOnSaveInstanceState(this, new Bundle());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
        EventLogger.log(GalleryApp.analytics,"BaseAct_onStop","BaseAct_onStop");
    }
    public void onDestroy() {
        super.onDestroy();
        EventLogger.log(GalleryApp.analytics,"BaseAct_onDestroy","BaseAct_onDestroy");
    }
    @Override
    public void onPause() {
        super.onPause();
        EventLogger.log(GalleryApp.analytics,"BaseAct_onPause","BaseAct_onPause");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventLogger.log(GalleryApp.analytics,"BaseAct_onActivityResult","BaseAct_onActivityResult");
        switch (requestCode) {
            // Any result other than OK sends protected screens to the main screen and finishes
            // other screens.
            case 107:
                if (resultCode != RESULT_OK) {
                    if (isNeedPassScreen()){
                        Main_Act.startAppMain(mAct);
                    } else {
                        finish();
                    }
                }
                break;
            // Clearing needPassCheck stops the next onResume from opening the password screen. On
            // OK with a data URI, read/write access to that URI is kept across restarts.
            case 110:
                GalleryApp.needPassCheck = false;
                if (resultCode == RESULT_OK) {
                    Context context = mAct;
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        context.grantUriPermission(context.getPackageName(), uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The flags are masked to the read/write bits that the result intent
                        // carries, since takePersistableUriPermission accepts only those.
                        context.getContentResolver().takePersistableUriPermission(uri,
                                data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    }
                }
                break;
            // Only clears needPassCheck, whatever the result.
            case 108:
                GalleryApp.needPassCheck = false;
                break;
            default:
                break;
        }
    }
    /**
     * AUTO picks light for hours 6 to 18 inclusive and dark otherwise: at 18:45 the hour is 18, so
     * light; at 19:05 it is 19, so dark. LIGHT and DARK map directly, and any other value leaves
     * the theme unchanged.
     */
    public void setAppTheme(int light, int dark){
        cursetTheme = AppSettings.getThemeMode();
        if (cursetTheme == ThemeMode.AUTO) {
            Calendar mCalendar = Calendar.getInstance();
            int timeH = mCalendar.get(Calendar.HOUR_OF_DAY);
            if (timeH >= 6 && timeH <= 18) {
                setTheme(light);
            } else {
                setTheme(dark);
            }
        } else if (cursetTheme == ThemeMode.LIGHT) {
            setTheme(light);
        } else if (cursetTheme == ThemeMode.DARK) {
            setTheme(dark);
        }
    }

    /**
     * Empty hook, called from Baseinit and onConfigurationChanged with the current configuration.
     */
    public void initWindow(Configuration newConfig){

    }

    /**
     * Toolbar back action; uses finishAfterTransition when shared-element transitions are on, so
     * that the return transition plays.
     */
    public void onNavigationOnClickListener() {
        if (isTransition()){
            mAct.finishAfterTransition();
        } else {
            mAct.finish();
        }
    }
    /**
     * Each of the three views is tinted only if its layout contains it.
     */
    public void setSystemViewColor(){
        if (getSysViewColor()!=0){
            int color = getSysViewColor();
            if (toolbar!=null){
                toolbar.setBackgroundColor(color);
            }
            if (statusBarView!=null){
                statusBarView.setBackgroundColor(color);
            }
            if (navigationView!=null){
                navigationView.setBackgroundColor(color);
            }
        }
    }
}
