package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * A hidden album: its id and the folder it was hidden from (hideTb _id, _orgPath).
 */
public class HiddenMedia extends MediaObject {
}
