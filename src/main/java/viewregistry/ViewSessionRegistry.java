/*
 * A process-wide list of ViewSession objects, reached through the static instance field; this
 * class only appends.
 */
package viewregistry;

import java.util.ArrayList;
import java.util.Collection;

import viewsession.ViewSession;

/**
 * The sessions being tracked, in the order they were added.
 */
public final class ViewSessionRegistry {
    public static ViewSessionRegistry instance = new ViewSessionRegistry();

    private final ArrayList<ViewSession> sessions = new ArrayList<>();

    public void add(ViewSession session) {
        this.sessions.add(session);
    }

    public Collection<ViewSession> getSessions() {
        // Returns the backing list itself, so callers see later additions.
        return this.sessions;
    }
}
