/*
 * Builds a DatabaseHelper from a DatabaseConfig through its single create method.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface RequestFactory {
    DatabaseHelper create(DatabaseConfig databaseConfig);
}
