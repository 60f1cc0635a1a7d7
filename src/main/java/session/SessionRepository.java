package session;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** The capture sessions that are open or opening, oldest first. */
public class SessionRepository {
    public final Object lock = new Object();
    /**
     * Insertion order gives oldest first, and a session is listed at most once. snapshot() copies
     * under lock so callers iterate without holding it.
     */
    public final Set<CaptureSessionHandle> pendingSessions = new LinkedHashSet<>();

    public ArrayList<CaptureSessionHandle> snapshot() {
        synchronized (lock) {
            return new ArrayList<>(pendingSessions);
        }
    }
}
