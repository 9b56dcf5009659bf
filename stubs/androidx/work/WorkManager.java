/* Stand-in for androidx.work's WorkManager (the work library isn't served): an in-memory queue of uniquely named requests. */
package androidx.work;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkManager {
    private final Map<String, WorkRequest> queued = new LinkedHashMap<>();

    /** KEEP leaves a request already queued under uniqueWorkName; REPLACE puts the new one in its place. */
    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        if (policy == ExistingWorkPolicy.KEEP && queued.containsKey(uniqueWorkName)) {
            return;
        }
        queued.put(uniqueWorkName, request);
    }

    public synchronized Map<String, WorkRequest> getQueued() {
        return new LinkedHashMap<>(queued);
    }
}
