package com.evnemex.hdgallery.photomanager.imagegallery;

public final class BooleanValue {
    public static final BooleanValue FALSE = new BooleanValue(false);
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || BooleanValue.class != object.getClass()) {
            return false;
        }
        return this.value == ((BooleanValue) object).value;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for false and 0 for true; equal values always share a hash.
        return !this.value ? 1 : 0;
    }
}
