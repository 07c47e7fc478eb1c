/*
 * No-argument function that, when invoked, calls the owner's runtime with the configured target
 * method and the arguments produced by the argument source.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class QueryCallable extends AbstractFunction implements NoArgFunction {
    public final ProxyOwner owner;
    public final ArgumentSource sourceList;
    public final ServiceMethod config;

    @Override
    public final Object invoke() {
        // The runtime is read from the owner at each invoke, not at construction, so it reflects
        // whatever the owner holds at call time.
        BaseRunnable service = this.owner.runtime;
        BaseRunnable.checkNotNull(service);
        // Arguments are fetched again on every invoke.
        List arguments = this.sourceList.getArguments();
        return service.invoke(this.config.target.method, arguments);
    }

    public QueryCallable(ProxyOwner owner, ArgumentSource sourceList, ServiceMethod config) {
        super(0);
        this.owner = owner;
        this.sourceList = sourceList;
        this.config = config;
    }
}
