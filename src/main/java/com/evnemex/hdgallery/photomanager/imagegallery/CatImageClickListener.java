/*
 * Handles clicks on CatImageActivity controls, with the behavior fixed by a mode set at
 * construction. Mode 0 closes the activity. Any other mode opens a styled popup menu anchored to
 * the activity's menu button, and its selections go to CatImageMenuItemClickListener in mode 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.widget.PopupMenu;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CatImageActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

public final class CatImageClickListener implements View.OnClickListener {
   /**
    * Chooses the branch in onClick: 0 finishes the activity, and every other value shows the
    * category popup.
    */
   public final int mode;
   public final CatImageActivity activity;

  public CatImageClickListener(CatImageActivity catImageActivity, int i) {
      this.mode = i;
      this.activity = catImageActivity;
   }


   @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
      switch (this.mode) {
         case 0:

            CatImageActivity catImageActivity = this.activity;
            catImageActivity.finish();
            return;
         default:

            CatImageActivity catImageActivity2 = this.activity;
            // The popup is anchored to the activity's menuButton, so that field must already be
            // set when the click arrives.
            PopupMenu popupMenu = new PopupMenu(new PopupContext(catImageActivity2, R.style.MyPopupStyle), catImageActivity2.menuButton);
            Main_Act.forceShowPopupIcons(popupMenu);
            popupMenu.getMenuInflater().inflate(R.menu.m_category, popupMenu.getMenu());
            // Mode 0 of the menu listener handles the category entries: sort, column, trash and
            // setting.
            popupMenu.setOnMenuItemClickListener(new CatImageMenuItemClickListener(catImageActivity2, 0));
            popupMenu.show();
            return;
      }
   }
}
