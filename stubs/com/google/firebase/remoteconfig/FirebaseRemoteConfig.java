// Stand-in for Firebase Remote Config (no Firebase backend here): the "server" is a local properties file named by
// the system property remoteconfig.file (stubs/remote_config.properties holds the app's keys at their default values).
// With such a file, fetchAndActivate succeeds and getString answers from it; without one, the fetch fails as it does
// offline and every key reads as Remote Config's empty default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    private static FirebaseRemoteConfig instance;
    private Properties activated = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the file anew on every call; the result tells whether the activated values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return Tasks.forException(new IllegalStateException("Remote Config fetch failed: no network"));
        }
        Properties fetched = new Properties();
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            fetched.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = !fetched.equals(activated);
        activated = fetched;
        return Tasks.forResult(changed);
    }

    /**
     * A key the activated values lack, or one with an empty value, reads as "".
     */
    public String getString(String key) {
        return activated.getProperty(key, "");
    }
}
