/* Stand-in for the work library's (renamed) WorkManager: an in-memory queue of uniquely named requests. */
package work;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TaskManager {
    private final Map<String, TaskRequest> queued = new LinkedHashMap<>();

    /** KEEP leaves a request already queued under uniqueName; REPLACE puts the new one in its place. */
    public synchronized void enqueueUnique(String uniqueName, UniquePolicy policy, OneShotTaskRequest request) {
        if (policy == UniquePolicy.KEEP && queued.containsKey(uniqueName)) {
            return;
        }
        queued.put(uniqueName, request);
    }

    public synchronized Map<String, TaskRequest> getQueued() {
        return new LinkedHashMap<>(queued);
    }
}
