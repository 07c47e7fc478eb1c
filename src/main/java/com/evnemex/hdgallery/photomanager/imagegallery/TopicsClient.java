/*
 * Wraps a platform Topics manager in a CoroutineHolder and exposes a topics call that returns a
 * future. create reads the AdServices extension version, through ExtensionVersionT on API 33 and
 * up and through ExtensionVersionS on API 31 or 32, and builds a TopicsAdapter variant for the
 * first threshold met. It returns null when no threshold is met or the S lookup throws
 * NoClassDefFoundError. fetchTopics hands a CollectContinuation for the request to
 * CharClassifier.launchAsync on a scope from MapSource.createScope(MainContext.INSTANCE) and
 * converts the result with Converters.toFuture.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

/**
 * TopicsClient provides APIs for clients to interact with Topics API.
 */
public final class TopicsClient {

    public final CoroutineHolder manager;

    public TopicsClient(CoroutineHolder manager) {
        this.manager = manager;
    }

    /**
     * Obtain an instance of TopicsClient based on the platform version for
     * a particular Context, or null if the Topics API is not available.
     */

    public static TopicsClient create(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 33 the T version counts as 0, which sends those devices to the S branches.
        int extVersion = sdkInt >= 33 ? ExtensionVersionT.INSTANCE.getVersion() : 0;
        TopicsAdapter manager = null;
        // Thresholds are checked from the highest down: a T version of 11 or more gives kind 2, 5
        // to 10 gives 4, exactly 4 gives 3; on API 31 or 32 an S version of 11 or more gives 0 and
        // 9 or 10 gives 1. A T version of 7 selects kind 4.
        if (extVersion >= 11) {
            android.adservices.topics.TopicsManager topicsManager = context.getSystemService(android.adservices.topics.TopicsManager.class);
            manager = new TopicsAdapter(topicsManager, 2);
        } else if (extVersion >= 5) {
            android.adservices.topics.TopicsManager topicsManager = context.getSystemService(android.adservices.topics.TopicsManager.class);
            manager = new TopicsAdapter(topicsManager, 4);
        } else if (extVersion == 4) {
            android.adservices.topics.TopicsManager topicsManager = context.getSystemService(android.adservices.topics.TopicsManager.class);
            manager = new TopicsAdapter(topicsManager, 3);
        } else if ((sdkInt == 31 || sdkInt == 32 ? ExtensionVersionS.INSTANCE.getVersion() : 0) >= 11) {
            try {
                TopicsManager topicsManager = TopicsManager.get(context);
                manager = new TopicsAdapter(topicsManager, 0);
            } catch (NoClassDefFoundError e) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                    ExtensionVersionS.INSTANCE.getVersion();
                }
            }
        } else if ((sdkInt == 31 || sdkInt == 32 ? ExtensionVersionS.INSTANCE.getVersion() : 0) >= 9) {
            try {
                TopicsManager topicsManager = TopicsManager.get(context);
                manager = new TopicsAdapter(topicsManager, 1);
            } catch (NoClassDefFoundError e) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                    ExtensionVersionS.INSTANCE.getVersion();
                }
            }
        }

        return (manager != null) ? new TopicsClient(manager) : null;

    }


    public TopicsFuture fetchTopics(TopicsRequest request) {
        DispatcherBase dispatcher = DispatcherRegistry.defaultDispatcher;
        return Converters.toFuture(CharClassifier.launchAsync(MapSource.createScope(MainContext.INSTANCE), new CollectContinuation(TopicsClient.this, request, null)));
    }
}
