package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * The controller of one window; impl is the same object under the name Main_Act uses.
 */
public final class WindowInsetsHolder {
    public final SystemBarsController controller;
    public final SystemBarsController impl;

    public WindowInsetsHolder(SystemBarsController controller) {
        this.controller = controller;
        this.impl = controller;
    }
}
