/*
 * Gives access to the DataSource3 held by the implementing object.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface DataSourceHolder {
    DataSource3 getDataSource();
}
