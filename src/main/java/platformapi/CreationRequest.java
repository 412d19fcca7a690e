/*
 * Immutable request to create a platform view: the view type name, its encoded creation
 * parameters, the view id and a direction int.
 */
package platformapi;

import java.nio.ByteBuffer;

public final class CreationRequest {
    public final String viewType;
    public final ByteBuffer params;
    public final int viewId;
    public final int direction;

    public CreationRequest(String viewType, ByteBuffer params, int viewId, int direction) {
        this.viewType = viewType;
        this.params = params;
        this.viewId = viewId;
        this.direction = direction;
    }
}
