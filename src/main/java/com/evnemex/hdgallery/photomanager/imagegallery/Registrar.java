/*
 * Declares a single register method whose argument is another Registrar.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface Registrar {

    public void register(Registrar  register);}
