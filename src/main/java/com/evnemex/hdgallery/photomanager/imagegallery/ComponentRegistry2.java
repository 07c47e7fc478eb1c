/*
 * A ViewRegistry with five ViewRef slots and five NodeRef slots, all public and with no logic, so
 * callers set and read the fields directly.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ComponentRegistry2 implements ViewRegistry {

    public ViewRef nodeA;

    public ViewRef refA;

    public ViewRef refB;

    public ViewRef refC;

    public ViewRef refD;

    public NodeRef nodeB;

    public NodeRef nodeC;

    public NodeRef nodeD;

    public NodeRef nodeE;

    public NodeRef nodeF;

}
