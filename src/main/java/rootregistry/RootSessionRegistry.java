/*
 * A process-wide list of RootSession objects, reached through the static instance field; this
 * class only appends.
 */
package rootregistry;

import java.util.ArrayList;
import java.util.Collection;

import rootsession.RootSession;

/**
 * The sessions being tracked, in the order they were added.
 */
public final class RootSessionRegistry {
    public static RootSessionRegistry instance = new RootSessionRegistry();

    private final ArrayList<RootSession> sessions = new ArrayList<>();

    public void add(RootSession session) {
        this.sessions.add(session);
    }

    public Collection<RootSession> getSessions() {
        // Returns the backing list itself, so callers see later additions.
        return this.sessions;
    }
}
