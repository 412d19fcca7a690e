/*
 * A process-wide list of TreeSession objects, reached through the static instance field; this
 * class only appends.
 */
package treeregistry;

import java.util.ArrayList;
import java.util.Collection;

import treesession.TreeSession;

/**
 * The sessions being tracked, in the order they were added.
 */
public final class TreeSessionRegistry {
    public static TreeSessionRegistry instance = new TreeSessionRegistry();

    private final ArrayList<TreeSession> sessions = new ArrayList<>();

    public void add(TreeSession session) {
        this.sessions.add(session);
    }

    public Collection<TreeSession> getSessions() {
        // Returns the backing list itself, so callers see later additions.
        return this.sessions;
    }
}
