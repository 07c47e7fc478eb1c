/*
 * Builder for a ScanSettings message. Each mutator calls zzy() on the inherited builder first,
 * then passes the message held in zza, cast to ScanSettings, to the matching static ScanSettings
 * setter. Nested builders such as entries, items and audio configs are converted with zzv() before
 * they are handed over.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbeg;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbeh;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbhx;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zziv;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zziy;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzjy;

public final class MessageBuilder extends zzbeg {
   public final void setOptionsMessage(zzjy options) {
      // Every mutator calls zzy() before the static setter; any new mutator added here should keep
      // the same order.
      this.zzy();
      ScanSettings.setOptionsMessage((ScanSettings)this.zza, options);
   }

   public final void addEntry(zziv entry) {
      this.zzy();
      ScanSettings.addEntry((ScanSettings)this.zza, (zziy)entry.zzv());
   }

   public final void addItem(ItemBuilder item) {
      this.zzy();
      ScanSettings.addItem((ScanSettings)this.zza, (ItemMessage3)item.zzv());
   }

   public final void setFrameRef(zzbhx frameRef) {
      this.zzy();
      ScanSettings.setFrameRef((ScanSettings)this.zza, frameRef);
   }

   public final void setLabel(String label) {
      this.zzy();
      ScanSettings.setLabel((ScanSettings)this.zza, label);
   }

   /**
    * Takes no argument, so ScanSettings.setTrackingEnabled alone decides what is stored.
    */
   public final void setTrackingEnabled() {
      this.zzy();
      ScanSettings.setTrackingEnabled((ScanSettings)this.zza);
   }

   public final void setDescription(String description) {
      this.zzy();
      ScanSettings.setDescription((ScanSettings)this.zza, description);
   }

   public final void setAudioConfig(DetectorOptionsBuilder config) {
      this.zzy();
      ScanSettings.setAudioConfig((ScanSettings)this.zza, (DetectorOptions)config.zzv());
   }

   public final void setPointConfig(PointConfig config) {
      this.zzy();
      ScanSettings.setPointConfig((ScanSettings)this.zza, config);
   }

   /**
    * The default instance is passed unchanged to the zzbeg constructor.
    */
   public MessageBuilder(zzbeh defaultInstance) {
      super(defaultInstance);
   }
}
