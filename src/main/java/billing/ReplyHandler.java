/*
 * Turns a decoded channel reply into a call on the VoidResult given at construction, quoting the
 * channel name when the reply is not a list.
 */
package billing;

import channel.MessageChannel;

import java.util.List;

/**
 * Reads a channel call's reply: null means no listener, a list of code, message and details an error,
 * an empty list success.
 */
public final class ReplyHandler implements MessageChannel.Reply {
    private final VoidResult result;
    private final String channelName;

    public ReplyHandler(VoidResult result, String channelName, int kind) {
        this.result = result;
        this.channelName = channelName;
    }

    /**
     * Anything other than a List, null included, is treated as a connection error with details "".
     * A list with more than one entry is read as code at index 0, message at 1 and details at 2,
     * with the first two cast to String. A list with one or zero entries counts as success.
     */
    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            this.result.error(new ChannelError("channel-error",
                    "Unable to establish connection on channel: '" + this.channelName + "'.", ""));
            return;
        }
        List list = (List) reply;
        if (list.size() > 1) {
            this.result.error(new ChannelError((String) list.get(0), (String) list.get(1), list.get(2)));
        } else {
            this.result.success();
        }
    }
}
