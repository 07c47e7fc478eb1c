/*
 * Lets Glide read files, choosing for each one between a decrypting stream from AppState and a
 * plain FileInputStream, depending on whether its path lies in a vault folder.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's File opener: files inside the vault folder are decrypted on the fly (AppState's
 * AES/CTR key), any other file is read as it is.
 */
public class StreamOpener implements FileLoader.FileOpener<InputStream> {
    @Override
    public InputStream open(File file) throws FileNotFoundException {
        // With no AppState instance, vault files fall through to a plain read.
        if (isVaultFile(file) && AppState.instance != null) {
            // Checked first so that a missing vault file raises FileNotFoundException, as the
            // plain branch would.
            if (!file.exists()) {
                throw new FileNotFoundException(file.getAbsolutePath());
            }
            InputStream in = AppState.instance.openDecryptStream(file);
            if (in == null) {
                throw new FileNotFoundException(file.getAbsolutePath());
            }
            return in;
        }
        return new FileInputStream(file);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    public static boolean isVaultFile(File file) {
        String path = file.getAbsolutePath();
        // The trailing separator keeps a sibling folder that only shares hiddenDir's prefix from
        // matching; a .1Gallery folder anywhere in the path also counts.
        return path.startsWith(AppState.hiddenDir.getAbsolutePath() + File.separator)
                || path.contains(File.separator + ".1Gallery" + File.separator);
    }
}
