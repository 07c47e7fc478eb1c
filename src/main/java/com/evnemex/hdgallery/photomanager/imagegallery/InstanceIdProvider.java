/*
 * Returns an instance ID that is kept in shared preferences, creating and saving a random UUID on
 * first use. The static block registers the class as a component that needs a ComponentRegistry
 * and a Context.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

import java.util.UUID;

public final class InstanceIdProvider {
    public static final ComponentDescriptor instanceIdComponent;
    public final Context context;

    public InstanceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * synchronized serializes calls on this instance, so a second call sees the stored ID and does
     * not create another one.
     */
    public final synchronized String getOrCreateInstanceId() {
        String string = context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (string != null) {
            return string;
        }
        String uuid = UUID.randomUUID().toString();
        // apply writes in the background, and the new ID is returned at once without waiting for
        // the write.
        context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }

    static {
        // The dependencies and factory are fixed once when the class loads.
        ComponentBuilder builder = ComponentDescriptor.builder(InstanceIdProvider.class);
        builder.addDependency(Dependency.required(ComponentRegistry.class));
        builder.addDependency(Dependency.required(Context.class));
        builder.factory = new ServiceFactory(29);
        instanceIdComponent = builder.build();
    }
}
