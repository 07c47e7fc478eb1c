/*
 * Removes the string preference under prefKey from the owner context's data store.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import java.io.IOException

internal class PreferenceWriter(
    private val owner: Presenter,
    private val prefKey: String
){
    suspend fun write() {

        try {
            owner.context.dataStore.edit { prefs ->
                prefs.remove(stringPreferencesKey(prefKey))
            }
        } catch (e: IOException) {
            // IOException from the edit is dropped, so write still returns normally.
            e.toString()
        }
    }
}
