/*
 * Robolectric tests of the explore screens: the start-up scan sorts geotagged photos into places
 * and colour labels, and the explore, place-map, category and preview activities show, open, sort
 * and delete them. Before each test the static place map ExploreActivity.placeClusters and the
 * label map ImageCacheRegistry.registry are cleared, three photos with GPS EXIF are written and
 * StartActivity is launched. The test then polls until the scan has filled both maps. Some tests
 * overwrite static lists on ExploreActivity (imagePaths, categoryImages) to set up a screen before
 * launching it. Deletions go through a helper that confirms the system request and delivers its
 * result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageCacheRegistry;
import com.evnemex.hdgallery.photomanager.imagegallery.MapPhotoFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.geo.ShadowGeocoder;
import stubs.media.MediaStoreProvider;
import stubs.media.ShadowOsDup;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGeocoder.class, ShadowOsDup.class})
public class ExploreActivityTest {

    // Set in scanAtStart and shared by every test: two photos whose coordinates the tests expect
    // under the place Paris and one under London. skyParis and skyLondon share one colour;
    // grassParis is green.
    private File skyParis;
    private File grassParis;
    private File skyLondon;

    // Formats a coordinate as the EXIF degrees/minutes/seconds rational string and drops the sign,
    // which goes in the separate ref tag instead. Seconds are kept in thousandths so three
    // decimals survive. Example: 48.86 gives 48 degrees, 0.86 × 60 = 51.6 so 51 minutes, and 0.6 ×
    // 60 × 1000 = 36000, giving "48/1,51/1,36000/1000"; -0.12 gives "0/1,7/1,12000/1000".
    private static String dms(double value) {
        value = Math.abs(value);
        int deg = (int) value;
        int min = (int) ((value - deg) * 60);
        long sec = Math.round(((value - deg) * 60 - min) * 60 * 1000);
        return deg + "/1," + min + "/1," + sec + "/1000";
    }

    // Writes a solid-colour photo at the storage path and tags it with GPS latitude and longitude.
    // saveAttributes rewrites the file, so the tags are on disk before the app starts and scans.
    // Zero counts as north or east.
    private static File geoPhoto(String path, int color, double lat, double lon) throws Exception {
        File file = Device.writePhoto(path, color);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, dms(lat));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat >= 0 ? "N" : "S");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, dms(lon));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lon >= 0 ? "E" : "W");
        exif.saveAttributes();
        return file;
    }

    // The order matters: the static maps are emptied before the photos are written and the app is
    // started, so scanDone sees only this scan's results. The poll makes at most 100 rounds of a
    // 100 ms sleep plus idling. If the scan has not finished by then, the method returns anyway
    // and the tests' own assertions fail.
    @Before
    public void scanAtStart() throws Exception {
        ExploreActivity.placeClusters.clear();
        ImageCacheRegistry.registry.clear();
        skyParis = geoPhoto("DCIM/Camera/sky_paris.jpg", Color.rgb(90, 160, 235), 48.8600, 2.3400);
        grassParis = geoPhoto("DCIM/Camera/grass_paris.jpg", Color.rgb(40, 170, 40), 48.8500, 2.3600);
        skyLondon = geoPhoto("DCIM/Camera/sky_london.jpg", Color.rgb(90, 160, 235), 51.5000, -0.1200);
        Device.start();
        Device.launch(new Intent(Device.app(), StartActivity.class));
        for (int i = 0; i < 100 && !scanDone(); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
    }

    // Registry values are read as lists of absolute paths. A label with no entry yields an empty
    // list, so callers can use contains and size without a null check.
    private static List<?> labelled(String label) {
        Object paths = ImageCacheRegistry.registry.get(label);
        return paths == null ? List.of() : (List<?>) paths;
    }

    // All three parts must hold: two place clusters, at least one Plant photo and exactly two Sky
    // photos (skyParis and skyLondon share a colour). Waiting therefore ends only once both maps
    // are filled.
    private static boolean scanDone() {
        return ExploreActivity.placeClusters.size() == 2 && !labelled("Plant").isEmpty() && labelled("Sky").size() == 2;
    }

    @Test
    public void scanFillsPlacesAndCategoriesAndExploreShowsThem() throws Exception {
        assertEquals(Set.of("Paris", "London"), ExploreActivity.placeClusters.keySet());
        assertEquals(2, ExploreActivity.placeClusters.get("Paris").size());
        assertTrue(labelled("Plant").contains(grassParis.getAbsolutePath()));
        assertFalse(labelled("Plant").contains(skyParis.getAbsolutePath()));
        assertTrue(labelled("Sky").contains(skyLondon.getAbsolutePath()));
        assertFalse(labelled("Sky").contains(grassParis.getAbsolutePath()));

        // Waits up to 20 rounds of a 50 ms sleep plus idling for the second preview slot. It then
        // expects the first two slots visible and the third gone.
        ExploreActivity explore = (ExploreActivity) Device.launch(new Intent(Device.app(), ExploreActivity.class)).get();
        for (int i = 0; i < 20 && explore.previewImages[1].getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            Device.idle(100);
        }
        assertEquals(View.VISIBLE, explore.previewImages[0].getVisibility());
        assertEquals(View.VISIBLE, explore.previewImages[1].getVisibility());
        assertEquals(View.GONE, explore.previewImages[2].getVisibility());
        // The category adapter's source must be a Map keyed by label; its key set is what the
        // screen lists.
        assertTrue(explore.categoryAdapter.source instanceof java.util.Map);
        Set<?> shown = ((java.util.Map<?, ?>) explore.categoryAdapter.source).keySet();
        assertTrue(shown.contains("Sky"));
        assertTrue(shown.contains("Plant"));

        // Tapping the places row must start PlaceMapGridActivity on page 0, the page that holds
        // the map fragment in placesMapPutsAMarkerAtEveryPhoto.
        explore.findViewById(R.id.llPlacesMap).performClick();
        Intent places = Device.nextStarted(explore);
        assertEquals(PlaceMapGridActivity.class.getName(), places.getComponent().getClassName());
        assertEquals(0, places.getIntExtra("vp_pos", -1));
    }

    @Test
    public void placesMapPutsAMarkerAtEveryPhoto() throws Exception {
        // Page 0 of the place screen holds a MapPhotoFragment. The loop keeps the last one in the
        // fragment list and polls up to 40 rounds until its map exists and carries three markers,
        // one per photo.
        Intent intent = new Intent(Device.app(), PlaceMapGridActivity.class).putExtra("vp_pos", 0);
        FragmentActivity places = (FragmentActivity) Device.launch(intent).get();
        MapPhotoFragment map = null;
        for (int i = 0; i < 40; i++) {
            Device.idle(100);
            for (Fragment f : places.getSupportFragmentManager().getFragments()) {
                if (f instanceof MapPhotoFragment) {
                    map = (MapPhotoFragment) f;
                }
            }
            if (map != null && map.googleMap != null && map.googleMap.getMarkers().size() == 3) {
                break;
            }
            Thread.sleep(50);
        }
        assertNotNull(map);
        // Positions are compared as strings rounded to three decimals in Locale.ROOT, so the EXIF
        // rational round trip and the default locale's decimal separator do not matter; 48.86
        // becomes "48.860". They are also collected into a set, so marker order does not matter
        // either.
        Set<String> at = new HashSet<>();
        for (Marker marker : map.googleMap.getMarkers()) {
            LatLng p = marker.getPosition();
            at.add(String.format(java.util.Locale.ROOT, "%.3f,%.3f", p.latitude, p.longitude));
        }
        assertEquals(Set.of("48.860,2.340", "48.850,2.360", "51.500,-0.120"), at);
    }

    @Test
    public void previewSharesAndDeletesThePhotoShown() throws Exception {
        // The preview reads ExploreActivity.imagePaths, so the list is replaced with the two Paris
        // photos before launch. Position 1 and the path extra both point at grassParis.
        ExploreActivity.imagePaths.clear();
        ExploreActivity.imagePaths.add(skyParis.getAbsolutePath());
        ExploreActivity.imagePaths.add(grassParis.getAbsolutePath());
        Intent intent = new Intent(Device.app(), CategoryPreviewActivity.class)
                .putExtra("position", 1).putExtra("path", grassParis.getAbsolutePath()).putExtra("MapOrCat", "Cat");
        Activity preview = Device.launch(intent).get();
        Device.idle(200);

        preview.findViewById(R.id.iv_share).performClick();
        Intent chooser = Device.nextStarted(preview);
        assertNotNull(chooser);
        // Both a direct ACTION_SEND start and one wrapped in a chooser are accepted; the chooser's
        // inner intent is read from EXTRA_INTENT. Sharing must leave the file in place.
        Intent send = chooser.getAction().equals(Intent.ACTION_CHOOSER)
                ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(grassParis.exists());

        // Deleting must remove only the shown file and drop its path from both the preview list
        // and the Plant label, while skyParis stays.
        deleteShown(preview);
        assertFalse(grassParis.exists());
        assertTrue(skyParis.exists());
        assertFalse(ExploreActivity.imagePaths.contains(grassParis.getAbsolutePath()));
        assertFalse(labelled("Plant").contains(grassParis.getAbsolutePath()));
    }

    @Test
    public void allCategoriesOpensOneCategoryWithItsPhotos() throws Exception {
        AllCategoryActivity all = (AllCategoryActivity) Device.launch(new Intent(Device.app(), AllCategoryActivity.class)).get();
        Device.idle(300);
        androidx.recyclerview.widget.RecyclerView grid = all.findViewById(R.id.recyclerView);
        DetailAlbum_ActTest.layout(grid);
        // The position of "Plant" comes from the adapter map's key order rather than a fixed
        // index, so the tap hits the right cell whatever order the map iterates in.
        // findViewHolderForAdapterPosition returns holders only for laid-out children, which is
        // why the grid is laid out first.
        int plant = new java.util.ArrayList<Object>(((java.util.Map<?, ?>) all.categoryAdapter.source).keySet()).indexOf("Plant");
        grid.findViewHolderForAdapterPosition(plant).itemView.performClick();
        Intent open = Device.nextStarted(all);
        assertEquals(CatImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Plant", open.getStringExtra("CatName"));

        // The opened category screen must title itself Plant and fill
        // ExploreActivity.categoryImages with the green photo alone.
        CatImageActivity category = (CatImageActivity) Device.launch(open).get();
        Device.idle(300);
        assertEquals("Plant", category.titleText.getText().toString());
        assertEquals(List.of(grassParis.getAbsolutePath()), ExploreActivity.categoryImages);
        assertEquals(1, category.recyclerView.getAdapter().getItemCount());
    }

    /** Taps delete on the preview's photo, answers "Allow" on the system request and delivers its result. */
    private static void deleteShown(Activity preview) {
        preview.findViewById(R.id.iv_delete).performClick();
        Device.idle(200);
        // Exactly one delete request must be pending; confirmPendingRequests returns how many it
        // confirmed.
        assertEquals(1, MediaStoreProvider.confirmPendingRequests(Device.app()));
        // The request code is read from the shadow rather than fixed, because the activity result
        // registry assigns its own codes. Dispatching RESULT_OK under that code is the answer the
        // activity waits for.
        int request = shadowOf(preview).getLastIntentSenderRequest().requestCode;
        ((ComponentActivity) preview).getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, new Intent());
        Device.idle(500);
    }

    /** Taps the category on the grid, then its first photo, and deletes every photo the preview pages through. */
    private static void deleteCategory(ActivityController<AllCategoryActivity> all, String label) throws Exception {
        // The category cell is found by its key position, as in
        // allCategoriesOpensOneCategoryWithItsPhotos, and the category and preview grids are laid
        // out before their holders are looked up.
        androidx.recyclerview.widget.RecyclerView grid = all.get().findViewById(R.id.recyclerView);
        DetailAlbum_ActTest.layout(grid);
        int at = new java.util.ArrayList<Object>(((java.util.Map<?, ?>) all.get().categoryAdapter.source).keySet()).indexOf(label);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The grid is paused while the category and preview screens run and is resumed at the end.
        // Its resume callbacks therefore run after the deletions, as when the user comes back to
        // it.
        all.pause();
        CatImageActivity category = (CatImageActivity) Device.launch(Device.nextStarted(all.get())).get();
        DetailAlbum_ActTest.layout(category.recyclerView);
        category.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity preview = Device.launch(Device.nextStarted(category)).get();
        // Each pass deletes the photo currently shown. The loop's only exit is the preview
        // finishing once no photo is left.
        while (!preview.isFinishing()) {
            deleteShown(preview);
        }
        all.resume();
    }

    @Test
    public void deletingTheLastCategorisedPhotoLeavesAllCategoriesEmptyWithItsEmptyText() throws Exception {
        ActivityController<AllCategoryActivity> all = Device.launch(new Intent(Device.app(), AllCategoryActivity.class));
        Device.idle(300);
        // Plant's single photo is deleted first while Sky still has two, so the empty text must
        // stay hidden. Only after Sky is emptied must the registry be empty, the adapter hold no
        // items and the empty text show.
        deleteCategory(all, "Plant");
        assertEquals(View.GONE, all.get().emptyText.getVisibility());
        deleteCategory(all, "Sky");
        assertTrue(ImageCacheRegistry.registry.isEmpty());
        assertEquals(0, all.get().categoryAdapter.getItemCount());
        assertEquals(View.VISIBLE, all.get().emptyText.getVisibility());
    }

    @Test
    public void placeGridOpensOnePlaceWithMarkersAtItsPhotos() throws Exception {
        // Page 1 of the place screen holds the GridPhotoFragment. Its list is tapped at the index
        // of Paris in placeClusters key order.
        Intent intent = new Intent(Device.app(), PlaceMapGridActivity.class).putExtra("vp_pos", 1);
        FragmentActivity places = (FragmentActivity) Device.launch(intent).get();
        Device.idle(500);
        com.evnemex.hdgallery.photomanager.imagegallery.GridPhotoFragment grid = null;
        for (Fragment f : places.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evnemex.hdgallery.photomanager.imagegallery.GridPhotoFragment) {
                grid = (com.evnemex.hdgallery.photomanager.imagegallery.GridPhotoFragment) f;
            }
        }
        androidx.recyclerview.widget.RecyclerView list = grid.photoList;
        DetailAlbum_ActTest.layout(list);
        int paris = new java.util.ArrayList<Object>(ExploreActivity.placeClusters.keySet()).indexOf("Paris");
        list.findViewHolderForAdapterPosition(paris).itemView.performClick();
        Intent open = Device.nextStarted(places);
        assertEquals(MapImageListActivity.class.getName(), open.getComponent().getClassName());

        MapImageListActivity place = (MapImageListActivity) Device.launch(open).get();
        // Waits up to 40 rounds for the map and at least two markers. Exactly the two Paris
        // coordinates are expected, not London's.
        for (int i = 0; i < 40 && (place.googleMap == null || place.googleMap.getMarkers().size() < 2); i++) {
            Thread.sleep(50);
            Device.idle(100);
        }
        Set<String> at = new HashSet<>();
        for (Marker marker : place.googleMap.getMarkers()) {
            LatLng p = marker.getPosition();
            at.add(String.format(java.util.Locale.ROOT, "%.3f,%.3f", p.latitude, p.longitude));
        }
        assertEquals(Set.of("48.860,2.340", "48.850,2.360"), at);
    }

    @Test
    public void categoryPhotosSortByDateOrName() throws Exception {
        // skyParis gets the later modification time (1.7e12 ms against 1.5e12 ms), and the list
        // starts London first. A date sort must therefore put skyParis first, and a name sort must
        // put London back first, because "sky_london.jpg" sorts before "sky_paris.jpg".
        skyLondon.setLastModified(1_500_000_000_000L);
        skyParis.setLastModified(1_700_000_000_000L);
        ExploreActivity.categoryImages = new java.util.ArrayList<>(List.of(skyLondon.getAbsolutePath(), skyParis.getAbsolutePath()));
        CatImageActivity category = (CatImageActivity) Device.launch(
                new Intent(Device.app(), CatImageActivity.class).putExtra("CatName", "Sky")).get();
        Device.idle(200);

        // Each sort opens the menu button's popup, picks the sort entry and then the sort key from
        // the latest popup menu. The result is read back from the static list.
        category.menuButton.performClick();
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.m_sort, 0);
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.m_sort_date, 0);
        assertEquals(List.of(skyParis.getAbsolutePath(), skyLondon.getAbsolutePath()), ExploreActivity.categoryImages);

        category.menuButton.performClick();
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.m_sort, 0);
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.m_sort_name, 0);
        assertEquals(List.of(skyLondon.getAbsolutePath(), skyParis.getAbsolutePath()), ExploreActivity.categoryImages);
    }
}
