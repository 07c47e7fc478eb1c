/*
 * Applies a column-count pick from a popup menu and refreshes the host screen only when the count
 * changes. A pick of 2 or 3 is saved under "key_pref_album_type_column", the count is read back
 * through PermissionChecker.getColumnCount, and it is compared with the count captured when the
 * popup opened. In mode 0 the host is cast to CatImageActivity and its image list is refreshed. In
 * any other mode the host is cast to Main_Act, which rebuilds its menu and list, so a host of the
 * wrong type throws ClassCastException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

public final class ColumnMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityHost host;
    /**
     * The column count in effect when the popup was built, used to tell whether the pick changed
     * anything.
     */
    public final int columnBefore;
    public final int mode;

    /**
     * The column count comes before the mode here, unlike in the other listeners, which take only
     * a mode.
     */
    public ColumnMenuItemClickListener(ActivityHost host, int i, int i2) {
        mode = i2;
        this.host = host;
        columnBefore = i;
    }


    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (mode) {
            case 0:
                int itemId = menuItem.getItemId();
                if (itemId == R.id.m_column2) {
                    PermissionChecker.instance.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(2, "key_pref_album_type_column");
                } else if (itemId == R.id.m_column3) {
                    PermissionChecker.instance.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(3, "key_pref_album_type_column");
                }
                PermissionChecker.instance.getClass();
                int columnCount = PermissionChecker.getColumnCount();
                // For example, with the popup opened at 3, picking 2 saves 2, reads back 2 and
                // refreshes, while picking 3 again leaves the screen untouched. Any other item
                // saves nothing.
                if (columnBefore != columnCount) {
                    ((CatImageActivity) host).refreshImageList();
                }
                return false;
            default:
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.m_column2) {
                    PermissionChecker.instance.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(2, "key_pref_album_type_column");
                } else if (itemId2 == R.id.m_column3) {
                    PermissionChecker.instance.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(3, "key_pref_album_type_column");
                }
                PermissionChecker.instance.getClass();
                int columnCount2 = PermissionChecker.getColumnCount();
                if (columnBefore != columnCount2) {
                    // After the menu update and the view setup, the existing mAlbums are submitted
                    // again so the new column layout shows the same albums.
                    Main_Act main_Act = (Main_Act) host;
                    main_Act.updateMenu();
                    main_Act.setupRecyclerView();
                    main_Act.submitAlbums(main_Act.mAlbums);
                }
                return false;
        }
    }
}
