/*
 * A completion callback that ReplyHandler calls with either success or a ChannelError.
 */
package billing;

public interface VoidResult {
    void success();

    void error(ChannelError failure);
}
