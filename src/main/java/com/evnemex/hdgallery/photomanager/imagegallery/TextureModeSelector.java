package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TextureModeSelector extends TextureModeBase {
    public final int mode;

    public TextureModeSelector(int mode) throws CodedException {
        super(mode);
        // The int-only constructor always leaves mode at 0, so these instances report the 7680
        // limit.
        this.mode = 0;
    }

    // The byte parameter only tells this overload apart from the one above.
    public TextureModeSelector(int mode, byte unused) {
        super();
        this.mode = mode;
    }

    @Override
    public final int getMaxTextureSize() {
        // Only mode 0 gets the larger limit; every other value, negatives included, returns 5888.
        switch (mode) {
            case 0:
                return 7680;
            default:
                return 5888;
        }
    }
}
