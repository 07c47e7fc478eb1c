/*
 * Reacts to the trash switch on the settings screen: it mirrors the new checked state onto the
 * switch, saves it as the prefTrash preference and notifies the preference store. Enabling sets
 * the switch before saving, while disabling saves first.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.CompoundButton;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Setting_Activity;

public final class SettingsTrashListener implements CompoundButton.OnCheckedChangeListener {

    public final Setting_Activity settingsActivity;

    public SettingsTrashListener(Setting_Activity setting_Activity) {
        this.settingsActivity = setting_Activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        Setting_Activity setting_Activity = this.settingsActivity;
        if (z2) {
            setting_Activity.trashSwitch.setChecked(true);
            AlbumRepository.tertiaryInstance.savePreferenceBoolean("prefTrash", true);
            PreferenceStore.getInstance(setting_Activity).onTrashEnabled();
            return;
        }
        AlbumRepository.tertiaryInstance.savePreferenceBoolean("prefTrash", false);
        setting_Activity.trashSwitch.setChecked(false);
        // Albums are reloaded only on the disable path, after the preference has been written as
        // false.
        Main_Act.loadAlbumsAsync(GalleryApp.instance);
        PreferenceStore.getInstance(setting_Activity).onTrashDisabled();
    }
}
