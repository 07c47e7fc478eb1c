package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs after the fetch and activated-config tasks. It fails if either failed, refetches if the
 * data is stale, and otherwise collects the keys whose value changed.
 */
public final class ConfigFetchContinuation implements Continuation {

    /** Fetcher that holds the update listeners. */
    public final ConfigAutoFetcher config;

    /** The auto-fetch task. */
    public final Task autoFetchTask;

    /** The activated config task. */
    public final Task activatedTask;

    /** Timestamp the fetched configs have to reach. */
    public final long fetchTimestamp;

    /** Passed on when the fetch is retried. */
    public final int fetchStatus;

    public ConfigFetchContinuation(ConfigAutoFetcher config,
                                   Task autoFetchTask,
                                   Task activatedTask,
                                   long fetchTimestamp,
                                   int fetchStatus) {
        this.config = config;
        this.autoFetchTask = autoFetchTask;
        this.activatedTask = activatedTask;
        this.fetchTimestamp = fetchTimestamp;
        this.fetchStatus = fetchStatus;
    }

    @Override
    public final Object then(Task unused) throws JSONException {
        // The fetch is checked first, so if both tasks failed, only the fetch error is reported.
        if (!autoFetchTask.isSuccessful()) {
            return Tasks.forException(
                    new ConfigClientException(
                            "Failed to auto-fetch config update.", autoFetchTask.getException()));
        }

        if (!activatedTask.isSuccessful()) {
            return Tasks.forException(
                    new ConfigClientException(
                            "Failed to get activated config for auto-fetch",
                            activatedTask.getException()));
        }

        FetchResult fetchResult = (FetchResult) autoFetchTask.getResult();
        ConfigSnapshot activatedConfigsFromTask = (ConfigSnapshot) activatedTask.getResult();

        // Fetch again while the fetched configs are older than the requested timestamp.
        if (!(fetchResult.configs != null
                ? fetchResult.configs.timestamp >= fetchTimestamp
                : fetchResult.status == 1)) {
            // With no configs, only status 1 counts as current. With configs, timestamp 100
            // against a requested 120 retries with the same status and timestamp.
            config.fetchLatest(fetchStatus, fetchTimestamp);
            return Tasks.forResult(null);
        }

        // If activated configs are null, compare against empty configs.
        if (fetchResult.configs != null) {
            // Gives the comparison below a non-null snapshot to read from.
            if (activatedConfigsFromTask == null) {
                ConfigSnapshotBuilder builder = ConfigSnapshot.newBuilder();
                activatedConfigsFromTask = new ConfigSnapshot(
                        builder.configsJson,
                        builder.fetchTime,
                        builder.experimentsJson,
                        builder.metadataJson,
                        builder.timestamp,
                        builder.entriesJson);
            }
        } else {
            // No configs but status 1: there is nothing to compare.
            return Tasks.forResult(null);
        }

        ConfigSnapshot activatedConfigs = activatedConfigsFromTask;
        ConfigSnapshot fetchedConfigs = fetchResult.configs;
        JSONObject fetchedConfigsJson = fetchedConfigs.containerJson;
        // Work on a copy of the fetched configs, so unchanged keys can be removed from it.
        JSONObject updatedConfigsJson = ConfigSnapshot.copyOf(new JSONObject(fetchedConfigsJson.toString())).configsJson;
        // The copy was built from parsed text, so removing keys from it leaves fetchedConfigsJson
        // untouched.
        HashMap activatedEntries = activatedConfigs.entriesByKey();
        HashMap fetchedEntries = fetchedConfigs.entriesByKey();
        Set<String> newConfigs = new HashSet<>();

        // Calculate the new or changed params in reference to activated configs (params) to determine the
        // configs to be updated.
        JSONObject params = activatedConfigs.configsJson;
        Iterator<String> configIterator = params.keys();
        while (configIterator.hasNext()) {
            String key = configIterator.next();
            // A key that was activated but is missing from the fetch counts as changed.
            if (!fetchedConfigs.configsJson.has(key)) {
                newConfigs.add(key);
            } else {
                // Config should be updated if the existing config does not match the fetched one.
                if (!params.get(key).equals(fetchedConfigs.configsJson.get(key))) {
                    newConfigs.add(key);
                } else {
                    // Consider mismatches in the per-key metadata and entries that would cause the actual
                    // values to change.
                    JSONObject activatedDefaults = activatedConfigs.metadataJson;
                    JSONObject fetchedDefaults = fetchedConfigs.metadataJson;

                    // Metadata on only one side, or metadata whose text differs, counts as a
                    // change. Entry maps are then checked the same way.
                    if ((activatedDefaults.has(key) && !fetchedDefaults.has(key))
                            || (!activatedDefaults.has(key) && fetchedDefaults.has(key))) {
                        newConfigs.add(key);
                    } else if (activatedDefaults.has(key)
                            && fetchedDefaults.has(key)
                            && !activatedDefaults
                            .getJSONObject(key)
                            .toString()
                            .equals(fetchedDefaults.getJSONObject(key).toString())) {
                        newConfigs.add(key);
                    } else if (activatedEntries.containsKey(key) != fetchedEntries.containsKey(key)) {
                        newConfigs.add(key);
                    } else if (activatedEntries.containsKey(key)
                            && fetchedEntries.containsKey(key)
                            && !((Map) activatedEntries.get(key)).equals(fetchedEntries.get(key))) {
                        newConfigs.add(key);
                    } else {
                        // At this point, the new value is the same as the old one. Remove the param to prevent spurious
                        // updates.
                        updatedConfigsJson.remove(key);
                    }
                }
            }
        }

        // All keys left in the updated config are new or changed.
        Iterator<String> updateKeysIterator = updatedConfigsJson.keys();
        // Adds the keys left in the copy: fetched keys never activated, plus changed ones. The set
        // drops keys already added.
        while (updateKeysIterator.hasNext()) {
            newConfigs.add(updateKeysIterator.next());
        }

        // For example, activated {a:1,b:2} and fetched {a:1,b:3,c:4}: a is removed, leaving b and
        // c.
        if (newConfigs.isEmpty()) {
            // There is no real update to apply.
            return Tasks.forResult(null);
        }

        // The listeners take no action on the update here.
        synchronized (config) {
            for (Object listener : (LinkedHashSet) config.listeners) {
            }
        }
        // Every path except the two task failures resolves to null.
        return Tasks.forResult(null);
    }
}
