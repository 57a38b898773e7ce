package app.requests;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests in flight, one task per key, so that a second request for the same key can join the
 * first. A finished task removes its key; code touching pending locks on this object.
 */
public class PendingRequests {
    public final Map<String, Task<?>> pending = new HashMap<>();
}
