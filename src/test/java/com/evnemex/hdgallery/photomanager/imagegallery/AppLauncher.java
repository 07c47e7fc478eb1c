package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.geo.ShadowGeocoder;
import stubs.media.ShadowOsDup;
import stubs.moreapps.MoreAppsServer;

/**
 * Starts the app the way a user would (see README, "Start the app"); not a test. Copies the folder named by
 * -Dphotos=DIR into external storage, starts the launcher activity of the manifest and follows every screen it
 * opens, printing each one and saving a picture of it under target/screens/. On the first-run screens it taps
 * what a user taps: Continue, the first language, Done. The "more apps" list comes from the stand-in server on
 * this machine. Maven hands -D properties on to this JVM: -Dremoteconfig.file=FILE gives the Remote Config stand-in
 * its values (stubs/remote_config.properties holds the app's defaults); without it the remote fetch fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGeocoder.class, ShadowOsDup.class})
public class AppLauncher {

    private static final String[] USER_TAPS = {"rl_anim", "recyclerview_language:0", "img_done"};

    @Test
    public void run() throws Exception {
        String photos = System.getProperty("photos");
        if (photos != null) {
            Device.copyMedia(new File(photos));
        }
        Device.start();
        MoreAppsServer moreApps = MoreAppsServer.start();
        AdConfig.moreAppsApiUrl = moreApps.baseUrl();
        Intent launch = Device.app().getPackageManager()
                .getLaunchIntentForPackage(Device.app().getPackageName());
        System.out.println("== first start");
        int shown = follow(launch, 0);
        System.out.println("== second start, on the same data");
        follow(launch, shown);
        moreApps.close();
    }

    /** Starts the launcher activity and follows the screens it opens; returns the number of screens shown so far. */
    private static int follow(Intent launch, int shown) throws Exception {
        ActivityController<Activity> screen = Device.launch(launch);
        int quiet = 0;
        Set<String> tapped = new HashSet<>();
        for (int step = 0; step < 80; step++) {
            Device.idle(500);
            Activity activity = screen.get();
            Intent next = Device.nextStarted(activity);
            if (next != null) {
                show(activity, ++shown);
                screen = Device.launch(next);
                quiet = 0;
                tapped.clear();
            } else if (++quiet % 4 == 0 && !userTap(activity, tapped) && quiet >= 16) {
                break;
            }
        }
        show(screen.get(), ++shown);
        return shown;
    }

    private static boolean userTap(Activity activity, Set<String> tapped) {
        for (String tap : USER_TAPS) {
            if (tapped.contains(tap)) {
                continue;
            }
            String[] parts = tap.split(":");
            int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null || !view.isShown()) {
                continue;
            }
            if (view instanceof RecyclerView && parts.length > 1) {
                RecyclerView list = (RecyclerView) view;
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(Integer.parseInt(parts[1]));
                if (row == null) {
                    continue;
                }
                row.itemView.performClick();
            } else {
                view.performClick();
            }
            System.out.println("  tap " + tap);
            tapped.add(tap);
            return true;
        }
        return false;
    }

    private static void show(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + index + ": " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        List<String> lines = new ArrayList<>();
        describe(root, lines);
        for (String line : lines) {
            System.out.println("   " + line);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void describe(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            lines.add("list " + idName(view) + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), lines);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "(no id)";
        }
    }
}
