/*
 * Keeps a transport and a channel suffix as final fields; MainActivity builds it with its
 * messenger handler and an empty suffix.
 */
package callbacks;

import messaging.MessageTransport;

/**
 * Calls the app's purchase callbacks over its messenger, on channels named with this API's suffix.
 */
public final class PurchaseCallbackApi {
    public final MessageTransport messenger;
    public final String channelSuffix;

    public PurchaseCallbackApi(MessageTransport messenger, String channelSuffix) {
        this.messenger = messenger;
        this.channelSuffix = channelSuffix;
    }
}
