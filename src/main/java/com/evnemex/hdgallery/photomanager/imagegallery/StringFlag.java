package com.evnemex.hdgallery.photomanager.imagegallery;

public final class StringFlag {
    public boolean flag;
    public String name;

    /**
     * Leaves name null and flag false.
     */
    public StringFlag() {
    }

    public StringFlag(String name, boolean flag) {

        this.flag = flag;
        this.name = name;
    }
}
