/*
 * Runs an intro screen that sends the user on to either the language picker or the main screen. On
 * create it logs an open event, locks portrait except on API 26, draws content under a transparent
 * status bar and wires two taps. The animated button swaps to a loader after its press animation
 * and calls nextIntent four seconds later; the underlined privacy text opens a web page. A back
 * press skips the wait and calls nextIntent at once, and clickTime is shared by the back press and
 * the button's animation end as a one-second debounce.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.yandex.metrica.YandexMetrica;

public class Continue_Act extends AppCompatActivity {
    /**
     * rlAnim is hidden and rlAnimLoader shown in its place once the button's press animation ends.
     */
    RelativeLayout rlAnim, rlAnimLoader;
    /**
     * elapsedRealtime of the last accepted action; starting at 0 lets the first check pass, since
     * time since boot is normally well over 1000 ms.
     */
    private long clickTime=0;

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it logs and routes forward through nextIntent,
        // which finishes this activity.
        EventLogger.logEvent(GalleryApp.analytics,
                "v3_continue_oncreate_onbackp",
                "v3_continue_oncreate_onbackp");
        nextIntent();
        // Runs after nextIntent, so it does not gate navigation; when the last action was over
        // 1000 ms ago it records the time, which the animation-end check also reads.
        if (SystemClock.elapsedRealtime() - clickTime < 1000){
            return;
        }
        clickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryApp.analytics.logEvent("v3_continue_oncreate", new Bundle());
        YandexMetrica.reportEvent("v3_continue_oncreate");

        Window window = this.getWindow();
        // On Android 8.0 (API 26) the orientation is left as declared; on every other level the
        // screen is locked to portrait.
        if(Build.VERSION.SDK_INT !=  Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        window.setStatusBarColor(ColorUtils.getColor( this, R.color.transparent));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // the status bar color set above to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Lets the layout extend under the status bar, so the transparent bar shows the content
        // behind it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.act_continue);


        rlAnim = (RelativeLayout) findViewById(R.id.rl_anim);
        rlAnimLoader = (RelativeLayout) findViewById(R.id.rl_anim_loader);

        rlAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached right after startAnimation; both run in this click
                // handler before the animation's first frame, so onAnimationEnd is still
                // delivered.
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_btn);
                rlAnim.startAnimation(anim);

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Ignores an animation end within 1000 ms of the last accepted action;
                        // e.g. ends at 20000 and 20600 ms differ by 600, so the second returns.
                        if (SystemClock.elapsedRealtime() - clickTime < 1000){
                            return;
                        }
                        clickTime = SystemClock.elapsedRealtime();
                        // Hiding the button with GONE stops further taps on it while the loader
                        // waits.
                        rlAnim.setVisibility(View.GONE);
                        rlAnimLoader.setVisibility(View.VISIBLE);
                        // Show the loader for a moment before moving on
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // If back has already finished the activity during the 4000 ms
                                // wait, this skips a second navigation.
                                if (!isFinishing()) {
                                    nextIntent();
                                }
                            }
                        }, 4000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        TextView privacy = (TextView) findViewById(R.id.txtPrivacy);
        String underlinedUrl = getResources().getString(R.string.privacy_policy);
        SpannableString content = new SpannableString(underlinedUrl);
        // Underlines the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        privacy.setText(content);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://gallery-privacy.example/";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e){
                    startActivity(Intent.createChooser(i, null));
                }
            }
        });

    }

    /**
     * Picks the next screen and finishes this one so back does not return here. When
     * isLanguageBack is true the first-time flag is forced to true first, so the language screen
     * is chosen even after an earlier first run.
     */
    private void nextIntent() {
        if (GalleryApp.preferenceStore.isLanguageBack()) {
            GalleryApp.preferenceStore.setFirstTimeOpenApp(true);
        }

        if (GalleryApp.preferenceStore.getFirstTimeOpenApp()) {
            // The language screen receives languageSelectCheck set to false.
            Intent i = new Intent(Continue_Act.this, Language_Act.class).putExtra("languageSelectCheck", false);
            startActivity(i);
            finish();
        }
        else{
            Intent i = new Intent(this, Main_Act.class);
            // Main_Act receives rate_us set to true on this route.
            i.putExtra("rate_us",true);
            startActivity(i);
            finish();
        }
    }

    /**
     * Above S_V2 (API 33 and later), both media read permissions must be granted. Below that, both
     * legacy storage permissions are required. Any single denial returns false.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            int result = PermissionChecker.checkPermission(Continue_Act.this,Manifest.permission.READ_MEDIA_VIDEO);
            int result1= PermissionChecker.checkPermission(Continue_Act.this,Manifest.permission.READ_MEDIA_IMAGES);
            int result2 = PermissionChecker.checkPermission(Continue_Act.this,Manifest.permission.
                    POST_NOTIFICATIONS);
            return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
        }
        int result = PermissionChecker.checkPermission(Continue_Act.this,Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1= PermissionChecker.checkPermission(Continue_Act.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;

    }
}
