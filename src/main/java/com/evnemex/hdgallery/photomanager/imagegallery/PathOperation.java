/*
 * Exposes many java.nio.file.Files calls, plus one FileUtils call, behind a single two-argument
 * IOBiFunction. The code given at construction picks the call, and apply casts both arguments to
 * the types that call needs and returns its result as an Object. Callers must pair each code with
 * matching argument types, since a mismatch surfaces only as ClassCastException at apply time.
 * Varargs options are taken as an already-built array, which may be empty.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.UserPrincipal;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBiFunction;

public final class PathOperation
        implements IOBiFunction {
    public final int operation;

    public PathOperation(int n) {
        this.operation = n;
    }

    @Override
    public final Object apply(Object object, Object object2) throws IOException {
        switch (this.operation) {
            // Codes 24 and above, and negative codes, walk a file tree. Files.walkFileTree returns
            // the starting path, so PathOperation(30) applied to a path and a visitor yields that
            // same path.
            default: {
                return Files.walkFileTree((Path)object, (FileVisitor)object2);
            }
            case 23: {
                // Streams, readers, writers and channels opened by these cases belong to the
                // caller, who must close them.
                return Files.newOutputStream((Path)object, (OpenOption[])object2);
            }
            case 22: {
                return Files.newBufferedWriter((Path)object, (OpenOption[])object2);
            }
            case 21: {
                return Files.getLastModifiedTime((Path)object, (LinkOption[])object2);
            }
            case 20: {
                // The boolean result comes back boxed as a Boolean.
                return Files.isSameFile((Path)object, (Path)object2);
            }
            case 19: {
                // Here the first argument is a String name prefix, not a Path, and the second is
                // the attribute array.
                return Files.createTempDirectory((String)object, (FileAttribute[])object2);
            }
            case 18: {
                // Files.walk, Files.lines and the directory streams hold open handles until
                // closed, so the returned object belongs in try-with-resources.
                return Files.walk((Path)object, (FileVisitOption[])object2);
            }
            case 17: {
                return Files.newInputStream((Path)object, (OpenOption[])object2);
            }
            case 16: {
                return Files.createFile((Path)object, (FileAttribute[])object2);
            }
            case 15: {
                return Files.setPosixFilePermissions((Path)object, (Set)object2);
            }
            case 14: {
                return Files.createDirectory((Path)object, (FileAttribute[])object2);
            }
            case 13: {
                return Files.newByteChannel((Path)object, (OpenOption[])object2);
            }
            case 12: {
                return Files.lines((Path)object, (Charset)object2);
            }
            case 11: {
                return Files.readAllLines((Path)object, (Charset)object2);
            }
            case 10: {
                return Files.getOwner((Path)object, (LinkOption[])object2);
            }
            case 9: {
                // Like setOwner, setPosixFilePermissions and createLink, this returns the path it
                // was given.
                return Files.setLastModifiedTime((Path)object, (FileTime)object2);
            }
            case 8: {
                // The second argument here is a glob pattern string, while code 6 takes a
                // DirectoryStream.Filter instead.
                return Files.newDirectoryStream((Path)object, (String)object2);
            }
            case 7: {
                return Files.getPosixFilePermissions((Path)object, (LinkOption[])object2);
            }
            case 6: {
                return Files.newDirectoryStream((Path)object, (DirectoryStream.Filter)object2);
            }
            case 5: {
                return Files.newBufferedReader((Path)object, (Charset)object2);
            }
            case 4: {
                // Returns the number of bytes copied as a boxed Long, and Files.copy leaves the
                // output stream open.
                return Files.copy((Path)object, (OutputStream)object2);
            }
            case 3: {
                return Files.createLink((Path)object, (Path)object2);
            }
            case 2: {
                // Unlike code 14, this creates missing parent directories and does not fail when
                // the directory already exists.
                return Files.createDirectories((Path)object, (FileAttribute[])object2);
            }
            case 1: {
                return Files.setOwner((Path)object, (UserPrincipal)object2);
            }
            // Code 0 is the only case whose second argument is an IOException; it falls out of the
            // switch to the FileUtils call.
            case 0:
        }
        return FileUtils.OooOO0O((Path)object, (IOException)object2);
    }
}
