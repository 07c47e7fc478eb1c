/*
 * Runnable that hands its stored argument to its owner's dispatch method each time it runs. All
 * three fields are fixed at construction, so every run dispatches the same pair.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final DispatchTarget owner;
    public final DispatchArgument argument;

    public DispatchRunnable3(DispatchTarget owner, DispatchArgument argument, int i) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches make the same call, so kind has no effect on what run does.
        switch (this.kind) {
            case 0:
                this.owner.dispatch(this.argument);
                return;
            default:
                this.owner.dispatch(this.argument);
                return;
        }
    }
}
