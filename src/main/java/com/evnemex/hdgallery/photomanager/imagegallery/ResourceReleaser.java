/*
 * Bundles several closing, flushing and deleting actions behind one IOConsumer. The code chosen at
 * construction decides how accept casts its argument and what it does with it, from notifying an
 * ObservableInputStream observer to flushing or closing a Writer or deleting a file. An argument
 * of the wrong type fails with ClassCastException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;

public final class ResourceReleaser
        implements IOConsumer {
    public final int operation;

    public ResourceReleaser(int n) {
        this.operation = n;
    }

    @Override
    public final void accept(Object object) throws IOException {
        switch (this.operation) {
            // Codes 9 and above, and negative codes, report closing to the observer, whereas code
            // 8 reports that reading finished.
            default: {
                ((ObservableInputStream.Observer)object).closed();
                return;
            }
            case 8: {
                ((ObservableInputStream.Observer)object).finished();
                return;
            }
            case 7: {
                IOUtils.OooO0OO((ThresholdingOutputStream)object);
                return;
            }
            case 6: {
                IOUtils.close((Closeable)object);
                return;
            }
            case 5: {
                IOConsumer.OooO00o(object);
                return;
            }
            // Code 4 only flushes and leaves the writer open, while code 3 closes it.
            case 4: {
                ((Writer)object).flush();
                return;
            }
            case 3: {
                ((Writer)object).close();
                return;
            }
            case 2: {
                // Files.delete throws NoSuchFileException when the path is absent rather than
                // ignoring it.
                Files.delete((Path)object);
                return;
            }
            case 1: {
                // Removes a file or a whole directory tree immediately and throws IOException if
                // it cannot.
                FileUtils.forceDelete((File)object);
                return;
            }
            // Code 0 falls out of the switch to schedule deletion at JVM exit instead of deleting
            // now.
            case 0:
        }
        FileUtils.forceDeleteOnExit((File)object);
    }
}
