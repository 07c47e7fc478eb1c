package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model;

import android.content.Context;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.DB.DBHandler;

public class SingleDbHandler {

	public static DBHandler dbHandler;
	public static Context cont;

	/**
	 * Only records the context in a static field. Each new instance replaces it, and the handler
	 * is built later.
	 */
	public SingleDbHandler(Context context) {
		cont = context;
	}

	// Lazily creates the shared handler with the last context passed to the constructor.
	public static DBHandler getInstance() {
		if (dbHandler == null) {
			dbHandler = new DBHandler(cont);
		}
		return dbHandler;
	}
	
}
