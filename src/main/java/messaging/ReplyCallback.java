/*
 * Receives a message's reply; DartBridge passes null when nothing handles the channel.
 */
package messaging;

import java.nio.ByteBuffer;

public interface ReplyCallback {
    void reply(ByteBuffer reply);
}
