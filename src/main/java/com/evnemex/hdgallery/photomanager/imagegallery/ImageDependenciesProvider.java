/*
 * Provider whose result depends on the type fixed at construction. Type 0 builds a new
 * ImageDependencies on each call, from the module's context and two newly made pool factories. Any
 * other type returns the context's package name.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

public final class ImageDependenciesProvider implements Provider {
    public final int type;
    public final ResourceReader module;

    public ImageDependenciesProvider(ResourceReader module, int type) {
        this.type = type;
        this.module = module;
    }

    // Type 0 provides the image dependencies, any other type the package name.
    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                Context context = (Context) module.context;
                PrimaryPoolFactory primary = new PrimaryPoolFactory(26);
                SecondaryPoolFactory secondary = new SecondaryPoolFactory(25);
                return new ImageDependencies(context, primary, secondary);
            }
            default: {
                String packageName = ((Context) module.context).getPackageName();
                // A null package name is raised as an exception instead of being returned.
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
        }
    }
}
