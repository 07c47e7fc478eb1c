// Stand-in for the device's dup(2) behind android.system.Os.dup, which Robolectric answers with null (so
// ExifInterface(FileDescriptor) fails): a second descriptor on the same open file, through /proc/self/fd.
package stubs.media;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Used through @Config(shadows = ShadowOsDup.class) by tests that read EXIF from a MediaStore descriptor. */
@Implements(Os.class)
public class ShadowOsDup {

    @Implementation
    public static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
        try {
            Field field = FileDescriptor.class.getDeclaredField("fd");
            field.setAccessible(true);
            return new FileInputStream("/proc/self/fd/" + field.getInt(fd)).getFD();
        } catch (IOException | ReflectiveOperationException e) {
            throw new ErrnoException("dup", OsConstants.EBADF);
        }
    }
}
