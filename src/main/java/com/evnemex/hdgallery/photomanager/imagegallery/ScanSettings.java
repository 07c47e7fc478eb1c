/*
 * A message class built on the ML Kit internal message base. Static setters write single fields
 * and record each write in the zze bit mask, and add methods append to repeated lists. The zzb
 * method serves integer-coded requests for the memoized flag, the field schema, new instances,
 * builders and the shared default instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzae;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzay;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbd;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbeh;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbel;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbet;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbg;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbhx;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbmz;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbsq;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzbzk;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzce;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzev;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzfb;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzfh;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzfn;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzfw;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzgj;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzhs;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzik;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zziy;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzjb;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzjy;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzmd;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzmj;

public final class ScanSettings extends zzbeh {
    /**
     * The single shared default, returned by zzb for code 6 and used as the source of every
     * builder made through newBuilder or zzb.
     */
    private static final ScanSettings DEFAULT_INSTANCE = new ScanSettings();
    // Field names below are resolved by name through the message schema.
    private DetectorOptions zzA;
    private DetectorExtras zzB;
    private TrackerSettings zzC;
    private PointConfig zzD;
    private boolean zzI;
    private int zzL;
    private int zzM;
    private zzbhx zzN;
    private boolean zzO;
    private boolean zzR;
    private RuntimeSettings zzS;
    private boolean zzT;
    private zzbmz zzU;
    private zzbmz zzV;
    private zzae zzW;
    private zzbd zzX;
    private zzbg zzY;
    private zzfw zzZ;
    private zzfb zzaa;
    private zzfn zzab;
    private zzev zzac;
    private zzce zzad;
    private zzfh zzae;
    private int zzaf;
    private boolean zzag;
    private int zzah;
    private boolean zzai;
    private zzmj zzal;
    private boolean zzan;
    /**
     * Presence bits: each static setter ORs in its own bit, for example 0x1000 for setAudioConfig
     * and 0x400 for setTrackingEnabled, and no method here ever clears one.
     */
    private int zze;
    private int zzf;
    private SourceSettings zzi;
    private zzgj zzl;
    private ModelSettings zzo;
    private zzhs zzr;
    private OutputSettings zzs;
    private FilterSettings zzt;
    private ResultSettings zzu;
    private RegionSettings zzv;
    private ThresholdSettings zzw;
    private zzay zzx;
    private boolean zzy;
    private zzjy zzz;
    /**
     * Starts at 2 and is returned as-is by zzb for code 1 until another code overwrites it with 0
     * or 1.
     */
    private byte memoizedIsInitialized = 2;
    /**
     * Each repeated field starts as zzbel.zzL() and is only replaced by the add methods when zzc
     * reports false.
     */
    private zzbet zzg = zzbel.zzL();
    private zzbet zzh = zzbel.zzL();
    private zzbet zzj = zzbel.zzL();
    private zzbet zzk = zzbel.zzL();
    private zzbet zzm = zzbel.zzL();
    private zzbet zzn = zzbel.zzL();
    private zzbet zzp = zzbel.zzL();
    private zzbet zzq = zzbel.zzL();
    private zzbet zzE = zzbel.zzL();
    private zzbet zzF = zzbel.zzL();
    private zzbet zzG = zzbel.zzL();
    private zzbet zzH = zzbel.zzL();
    private String zzJ = "";
    /**
     * zzK and zzak start at 1, not 0, while the string fields start empty.
     */
    private int zzK = 1;
    private String zzP = "";
    private String zzQ = "";
    private String zzaj = "";
    private int zzak = 1;
    private String zzam = "";

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered here with the class.
        zzbel.zzR(ScanSettings.class, DEFAULT_INSTANCE);
    }

    public static void setAudioConfig(ScanSettings scanSettings, DetectorOptions detectorOptions) {
        // getClass throws NullPointerException on a null argument before any field or bit changes.
        detectorOptions.getClass();
        scanSettings.zzA = detectorOptions;
        scanSettings.zze |= 0x1000;
    }

    public static void setDescription(ScanSettings scanSettings, String string) {
        // There is no null check, so a null string is stored and bit 0x1000000 is still set.
        // setLabel and setFrameRef behave the same way.
        scanSettings.zze |= 0x1000000;
        scanSettings.zzQ = string;
    }

    public static void setFrameRef(ScanSettings scanSettings, zzbhx zzbhx2) {
        scanSettings.zzN = zzbhx2;
        scanSettings.zze = 0x200000 | scanSettings.zze;
    }

    public static void setLabel(ScanSettings scanSettings, String string) {
        scanSettings.zze = 0x800000 | scanSettings.zze;
        scanSettings.zzP = string;
    }

    public static void setOptionsMessage(ScanSettings scanSettings, zzjy zzjy2) {
        zzjy2.getClass();
        scanSettings.zzz = zzjy2;
        scanSettings.zze = 0x800 | scanSettings.zze;
    }

    public static void setPointConfig(ScanSettings scanSettings, PointConfig pointConfig) {
        pointConfig.getClass();
        scanSettings.zzD = pointConfig;
        scanSettings.zze = 0x8000 | scanSettings.zze;
    }

    /**
     * Takes no value: it only sets zzy to true and marks bit 0x400.
     */
    public static void setTrackingEnabled(ScanSettings scanSettings) {
        scanSettings.zze = 0x400 | scanSettings.zze;
        scanSettings.zzy = true;
    }

    /**
     * Always derived from the shared default instance, with the result of zzB cast to
     * MessageBuilder.
     */
    public static MessageBuilder newBuilder() {
        return (MessageBuilder)DEFAULT_INSTANCE.zzB();
    }

    public static void addEntry(ScanSettings scanSettings, zziy zziy2) {
        zziy2.getClass();
        zzbet zzbet2 = scanSettings.zzg;
        // When zzc reports false, the list is first replaced by zzbel.zzM of itself, so the add
        // goes to that replacement rather than the old list.
        if (!zzbet2.zzc()) {
            scanSettings.zzg = zzbel.zzM(zzbet2);
        }
        scanSettings.zzg.add(zziy2);
    }

    public static void addItem(ScanSettings scanSettings, ItemMessage3 itemMessage3) {
        itemMessage3.getClass();
        zzbet zzbet2 = scanSettings.zzn;
        if (!zzbet2.zzc()) {
            scanSettings.zzn = zzbel.zzM(zzbet2);
        }
        scanSettings.zzn.add(itemMessage3);
    }

    @Override
    public final Object zzb(int n, Object object, Object object2) {
        int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 != 5) {
                            this.memoizedIsInitialized = object == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ScanSettings();
            }
            // The entry order of this array is read by zzbel.zzO together with DEFAULT_INSTANCE,
            // so reordering entries changes the result returned for code 3.
            Object[] objects = new Object[]{"", "", "", zziy.class, "", zzbsq.class, "", "", zzik.class, "",
                    ItemMessage3.class, "", "", "zzz", "", "", "", "", "", zzjb.class, "", "", "",
                    "", "", "", "", MlVisionMessageB.class, "", "", "", "", GalleryConfig.class, "", "", "",
                    "", "", "", "", "", "", zziy.class, "", "", "", ItemField.FIELD_A, "",
                    "", "", "", ItemField.FIELD_B, "", "", "", "", "", "", "", "", "",
                    "", zzbzk.class, "", ItemField.FIELD_C, "", "", "", "", "", "", zzmd.class,
                    "", "", ""};
            return zzbel.zzO(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }
}
