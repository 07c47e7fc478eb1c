/*
 * Activity that hosts the settings fragment within the shared content layout and toolbar of its
 * base class. It keeps a static reference to the live instance, so other code can reach it. Each
 * resume also sets the app-open ad manager's Showing_Ad flag to true and logs an event.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Fragment;
import android.content.Intent;

import com.evnemex.hdgallery.photomanager.imagegallery.Ads.AppOpenMnge;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SettingFragment;

public class Setting_Act extends Act_BaseContent {
   /**
    * Set in initView and cleared in onDestroy only while it still points at this instance, so
    * destroying an older instance does not wipe a newer one.
    */
   public static Setting_Act setting_act;
   public static boolean seting_int = false;
   public SettingFragment settingFrag;

   /**
    * Created lazily and reused, so repeated calls return the same fragment instance.
    */
   public Fragment getFragment() {
      if (this.settingFrag == null) {
         this.settingFrag = new SettingFragment(0);
      }

      return this.settingFrag;
   }

   public String getToolbarTitle() {
      return this.mAct.getString(R.string.setting);
   }

   public void initView() {
      super.initView();
      setting_act = this;
   }

   @Override
   public void onDestroy() {
      if (setting_act == this) {
         setting_act = null;
      }
      super.onDestroy();
   }

   public void onActivityResult(int requestCode, int responseCode, Intent intent) {
      super.onActivityResult(requestCode, responseCode, intent);
      EventLogger.logEvent(GalleryApp.instance, "SettingAct_onActivityResult", "SettingAct_onActivityResult");
   }

   public void onBackPressed() {
      super.onBackPressed();
      EventLogger.logEvent(GalleryApp.instance, "SettingAct_onBackPressed", "SettingAct_onBackPressed");
   }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent(GalleryApp.instance, "SettingAct_onResume", "SettingAct_onResume");

        AppOpenMnge.Showing_Ad = true;
    }
}
