/*
 * Keeps process-wide duplicate-scan results in static fields: for photos, videos, audios, others
 * and documents, a count of duplicates, a second "notification" count, and the size of those
 * duplicates as text. Every field is public and static, so the setters and direct assignment both
 * write the same single copy that every getter reads. Nothing resets the values, so a value stays
 * until it is overwritten. A getter called before its value is set returns the Java default, 0 for
 * counts and null for sizes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model;

//---------------Duplicate files : number found---------------------
public class DupFoundAndSize {

    //---------------Duplicate photos : number found---------------------
    public static int totalDupPhotos  ;
    /**
     * Notification counts have their own fields. Their setters leave them unchanged, so each reads
     * 0 until some code assigns the public field directly.
     */
    public static int notifTotalDupPhotos ;
    //---------------Duplicate Videos : number found---------------------
    public static int totalDupVideos  ;
    public static int notifTotalDupVideos	;
    //---------------Duplicate Audios : number found---------------------
    public static int totalDupAudios 	;
    public static int notifTotalDupAudios ;
    //---------------Duplicate Others : number found---------------------
    public static int totalDupOthers ;
    public static int notifTotalDupOthers	;
    //---------------Duplicate Documents : number found---------------------
    public static int totalDupdDcuments 	;
    public static int notifTotalDupDocuments ;
    //---------------Size of duplicate files----------------------------
    public static String memoryRegPhotos 	;
    public static String memoryRegVideos  ;
    public static String memoryRegAudios  ;
    public static String memoryRegOthers 	;
    public static String memoryRegDocuments 	;

    //-------------Total Photos duplicate Files-------------------
    public static int getTotalDuplicatePhotos() {
        return totalDupPhotos;
    }

    /**
     * Overwrites rather than adds: calling with 3 and then with 5 leaves 5.
     */
    public static void setTotalDuplicatePhotos(int tdp) {
        totalDupPhotos=tdp;
    }

    // The notification setters do not store the value.
    public static void setNotificationTotalDuplicatePhotos(int notiftdp) {
    }

    /**
     * Reads the public field, so it returns whatever was last assigned to it directly, or 0 if
     * nothing was.
     */
    public static int getNotificationTotalDuplicatePhotos() {
        return notifTotalDupPhotos;
    }
    //===========Notificatio Video========
    public static int getTotalDuplicateVideos() {
        return totalDupVideos;
    }

    public static void setTotalDuplicateVideos(int tdv) {
        totalDupVideos = tdv;
    }

    public static void setNotificationTotalDuplicateVideos(int notiftdv) {
    }

    public static int getNotificationTotalDuplicateVideos() {
        return notifTotalDupVideos;
    }
    //==========Notification Audios
    public static int getTotalDuplicateAudios() {
        return totalDupAudios;
    }

    public static void setTotalDuplicateAudios(int tda) {
        totalDupAudios = tda;
    }

    public static void setNotificationTotalDuplicateAudios(int notiftda) {
    }

    public static int getNotificationTotalDuplicateAudios() {
        return notifTotalDupAudios;
    }
    //==========Notificatio Others
    public static int getTotalDuplicateOthers() {
        return totalDupOthers;
    }

    public static void setTotalDuplicateOthers(int tdo) {
        totalDupOthers = tdo;
    }

    public static void setNotificationTotalDuplicateOthers(int notiftdo) {
    }

    public static int getNotificationTotalDuplicateOthers() {
        return notifTotalDupOthers;
    }
    //==========Notificatio Documents
    public static int getTotalDuplicateDocuments() {
        return totalDupdDcuments;
    }

    public static void setTotalDuplicateDocuments(int tdd) {
        totalDupdDcuments = tdd;
    }

    public static void setNotificationTotalDuplicateDocuments(int notiftdd) {
    }

    public static int getNotificationTotalDuplicateDocuments() {
        return notifTotalDupDocuments;
    }
    //-----------------Size of photos,videos,audios,documents,others total size------
    public static String getMemoryRegainedPhotos() {
        // Returns null until setMemoryRegainedPhotos has been called; the other size getters
        // behave the same way.
        return memoryRegPhotos;

    }

    public static void setMemoryRegainedPhotos(String  mrp) {
        memoryRegPhotos=mrp;
    }

    public static String getMemoryRegainedVideos() {
        return memoryRegVideos;

    }

    public static void setMemoryRegainedVideos(String  mrv) {
        memoryRegVideos = mrv;
    }

    public static String getMemoryRegainedAudios() {
        return memoryRegAudios;

    }

    public static void setMemoryRegainedAudios(String  mra) {
        memoryRegAudios = mra;
    }

    public static String getMemoryRegainedOthers() {
        return memoryRegOthers;

    }

    public static void setMemoryRegainedOthers(String  mro) {
        memoryRegOthers=mro;
    }

    public static String getMemoryRegainedDocuments() {
        return memoryRegDocuments;

    }

    public static void setMemoryRegainedDocuments(String  mrd) {
        memoryRegDocuments=mrd;
    }

}
