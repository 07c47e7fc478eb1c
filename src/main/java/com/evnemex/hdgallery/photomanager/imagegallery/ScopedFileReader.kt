/*
 * Reads a PreferencesState from one okio path through PreferencesStateSerializer, guarded by an
 * atomic flag that close sets and readAll checks first. When the first read throws
 * FileNotFoundException, the result depends on whether the path exists at that moment.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean
import okio.FileSystem
import okio.Path

open class ScopedFileReader(
    private val fileSystem: FileSystem,
    private val path: Path
) : StorageReadScope {

    private val closedFlag = AtomicBoolean(false)

    suspend fun readAll(): PreferencesState {
        // Calling readAll after close throws IllegalStateException.
        check(!closedFlag.get()) { "This scope has already been closed." }

        return try {
            fileSystem.read(path) {
                PreferencesStateSerializer.readFrom(this)
            }
        } catch (e: FileNotFoundException) {
            // A missing file yields empty preferences; otherwise the read is tried once more.
            if (!fileSystem.exists(path)) {
                PreferencesState(true)
            } else {
                // Any exception from this second read propagates to the caller.
                fileSystem.read(path) {
                    PreferencesStateSerializer.readFrom(this)
                }
            }
        }
    }

    override fun close() {
        // Only sets the flag, so later readAll calls fail.
        closedFlag.set(true)
    }


}
