/*
 * Handles item selections from CatImageActivity's popup menus, with the mode choosing which menu
 * is served. Mode 0 serves the category menu: sort opens a second popup served by this class in
 * mode 1, and column opens a popup that marks the current count and passes picks to
 * ColumnMenuItemClickListener. Trash and setting start other activities. Any other mode serves the
 * sort menu: it stores the chosen sort under "key_pref_sort_type_cat", re-sorts the static
 * ExploreActivity.categoryImages list and reloads the activity's adapter from it. That static list
 * and the stored preference are state shared with other screens.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Setting_Activity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Trash_Act;

import java.util.ArrayList;
import java.util.Collections;

public final class CatImageMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 handles the category menu, and any other value handles the sort menu, which this class
     * builds for itself with mode 1.
     */
    public final int mode;
    public final CatImageActivity activity;

    public CatImageMenuItemClickListener(CatImageActivity catImageActivity, int i) {
        this.mode = i;
        this.activity = catImageActivity;
    }


    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                CatImageActivity catImageActivity = this.activity;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.m_sort) {
                    PopupMenu sortPopup = new PopupMenu(new PopupContext(catImageActivity, R.style.MyPopupStyle), catImageActivity.menuButton);
                    Main_Act.forceShowPopupIcons(sortPopup);
                    sortPopup.getMenuInflater().inflate(R.menu.m_sort, sortPopup.getMenu());
                    // The nested sort popup is served by this same class in mode 1, so its picks
                    // take the default branch below.
                    sortPopup.setOnMenuItemClickListener(new CatImageMenuItemClickListener(catImageActivity, 1));
                    sortPopup.show();
                } else if (itemId == R.id.m_column) {
                    PopupMenu columnPopup = new PopupMenu(new PopupContext(catImageActivity, R.style.MyPopupStyle), catImageActivity.menuButton);
                    Main_Act.forceShowPopupIcons(columnPopup);
                    columnPopup.getMenuInflater().inflate(R.menu.m_select_column, columnPopup.getMenu());
                    PermissionChecker.instance.getClass();
                    // This count is kept and passed to the column listener, so a later pick can be
                    // compared against the value shown when the popup opened.
                    int columnCount = PermissionChecker.getColumnCount();
                    // Highlight the currently selected column count
                    if (columnCount == 2) {
                        columnPopup.getMenu().findItem(R.id.m_column2).setIcon(R.drawable.ic_2_columns_sel);
                        columnPopup.getMenu().findItem(R.id.m_column3).setIcon(R.drawable.ic_3_columns);
                        SpannableString spannableString = new SpannableString(columnPopup.getMenu().findItem(R.id.m_column2).getTitle().toString());
                        spannableString.setSpan(new ForegroundColorSpan(ColorCompat.getColor(catImageActivity, R.color.appColor)), 0, spannableString.length(), 0);
                        columnPopup.getMenu().findItem(R.id.m_column2).setTitle(spannableString);
                    } else {
                        columnPopup.getMenu().findItem(R.id.m_column3).setIcon(R.drawable.ic_3_columns_sel);
                        columnPopup.getMenu().findItem(R.id.m_column2).setIcon(R.drawable.ic_2_columns);
                        SpannableString spannableString2 = new SpannableString(columnPopup.getMenu().findItem(R.id.m_column3).getTitle().toString());
                        spannableString2.setSpan(new ForegroundColorSpan(ColorCompat.getColor(catImageActivity, R.color.appColor)), 0, spannableString2.length(), 0);
                        columnPopup.getMenu().findItem(R.id.m_column3).setTitle(spannableString2);
                    }
                    // The count read above is passed as the "before" value, and mode 0 makes the
                    // column listener call refreshImageList on this activity.
                    columnPopup.setOnMenuItemClickListener(new ColumnMenuItemClickListener(catImageActivity, columnCount, 0));
                    columnPopup.show();
                } else if (itemId == R.id.m_trash) {
                    // The current tab is set before the trash screen starts.
                    GalleryUtils.currentTab = "Trash";
                    Trash_Act.startTrashAct(catImageActivity, catImageActivity.menuButton);
                } else if (itemId == R.id.m_setting) {
                    BaseActivity2.launch(catImageActivity, Setting_Activity.class);
                }
                // Every item returns false, so the click is reported as not consumed, even when it
                // was acted on.
                return false;
            default:
                CatImageActivity catImageActivity2 = this.activity;
                PermissionChecker.instance.getClass();
                SharedPreferences privatePreferences = (SharedPreferences) AlbumRepository.tertiaryInstance.target;
                // The stored sort type is the starting value. An item that is neither date nor
                // name keeps it, and it is saved back unchanged.
                int sortType = GalleryUtils.sortSetFromName(privatePreferences.getString("key_pref_sort_type_cat", "DATE"));
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.m_sort_date) {
                    // The date item sets type 3, and the name item sets type 1.
                    sortType = 3;
                } else if (itemId2 == R.id.m_sort_name) {
                    sortType = 1;
                }
                PermissionChecker.instance.getClass();
                // The value is saved and then read back, and the comparator is chosen from the
                // read-back value. Type 1 sorts with ItemComparator(17), and anything else with
                // ItemComparator(18).
                AlbumRepository.tertiaryInstance.savePreferenceString("key_pref_sort_type_cat", GalleryUtils.sortFieldName(sortType));
                PermissionChecker.instance.getClass();
                SharedPreferences privatePreferences2 = (SharedPreferences) AlbumRepository.tertiaryInstance.target;
                if (GalleryUtils.sortSetFromName(privatePreferences2.getString("key_pref_sort_type_cat", "DATE")) == 1) {
                    ArrayList sortList = ExploreActivity.categoryImages;
                    // A null or empty list skips sorting, but the adapter reload below still runs.
                    if (sortList != null && sortList.size() != 0) {
                        // Exceptions from the name sort are swallowed, so the list keeps whatever
                        // order it has and the adapter still reloads. The date sort below has no
                        // such guard, and its exceptions propagate.
                        try {
                            Collections.sort(sortList, new ItemComparator(17));
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    ArrayList sortList = ExploreActivity.categoryImages;
                    if (sortList != null && sortList.size() != 0) {
                        Collections.sort(sortList, new ItemComparator(18));
                    }
                }
                ImageGroupAdapter imageGroupAdapter = catImageActivity2.imageAdapter;
                ArrayList list = ExploreActivity.categoryImages;
                imageGroupAdapter.getClass();
                // The adapter gets a fresh list filled from ExploreActivity.categoryImages, so it
                // does not share that list object. The list must be non-null here, because addAll
                // throws on null.
                ArrayList newItems = new ArrayList<>();
                imageGroupAdapter.items = newItems;
                newItems.addAll(list);
                // A full data-set change is signalled, because the whole list object was replaced
                // rather than edited in place.
                imageGroupAdapter.notifyDataSetChanged();
                return false;
        }
    }
}
