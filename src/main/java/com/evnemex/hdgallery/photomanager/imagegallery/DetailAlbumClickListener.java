/*
 * Handles clicks in the album detail screen's sort dialog and exit dialog, acting on the one
 * DetailAlbum_Act given at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

public final class DetailAlbumClickListener implements View.OnClickListener {
    public final int actionId;
    public final DetailAlbum_Act album;

    public DetailAlbumClickListener(DetailAlbum_Act act, int i) {
        this.actionId = i;
        this.album = act;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 pick sort types one higher than the id. For example, id 2 calls
        // selectSortType(3).
        switch (actionId) {
            case 0:
                album.selectSortType(1);
                return;
            case 1:
                album.selectSortType(2);
                return;
            case 2:
                album.selectSortType(3);
                return;
            case 3:
                album.selectSortType(4);
                return;
            case 4:
                // Both check icons are cleared first, so only the chosen order shows as selected.
                // sortOrder is only kept on the activity here; MultiActionClickListener id 0 reads
                // it when the dialog is confirmed.
                DetailAlbum_Act act = album;
                act.ascendingCheck.setImageResource(R.drawable.ic_unselected);
                act.descendingCheck.setImageResource(R.drawable.ic_unselected);
                act.sortOrder = 1;
                act.ascendingCheck.setImageResource(R.drawable.ic_selected);
                return;
            case 5:
                DetailAlbum_Act act2 = album;
                act2.ascendingCheck.setImageResource(R.drawable.ic_unselected);
                act2.descendingCheck.setImageResource(R.drawable.ic_unselected);
                act2.sortOrder = 2;
                act2.descendingCheck.setImageResource(R.drawable.ic_selected);
                return;
            default:
                // Any id above 5 closes the shared exit dialog. It then finishes this activity and
                // the activities below it that share its affinity.
                DialogHolder.exitDialog.dismiss();
                album.finishAffinity();
                return;
        }
    }
}
