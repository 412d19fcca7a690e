/*
 * Wraps a long id as a value: two instances are equal when their ids match, and equal ids give
 * equal hash codes, so it works as a map key.
 */
package embedding;

public final class TrackedEventId {
    public final long id;

    public TrackedEventId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackedEventId && ((TrackedEventId) other).id == this.id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }
}
