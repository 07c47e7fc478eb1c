package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Client side of the Play Store in-app update service. Without Play services both connections
 * stay null, so every request fails with UpdateException(-9).
 */
public final class UpdateService {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");
    public static final PlayLogger LOGGER = logger;
    public final String packageName;
    public PlayUpdateManager playUpdateManager;
    public ServiceConnectionManager connection;

    public UpdateService(String packageName) {
        this.packageName = packageName;
    }
}
