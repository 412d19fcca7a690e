/*
 * An unchecked exception that ReplyHandler builds from a channel reply and passes to
 * VoidResult.error.
 */
package billing;

/**
 * An error that came back over a channel: its code, message and details.
 */
public final class ChannelError extends RuntimeException {
    public final String code;
    public final Object details;

    public ChannelError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    /**
     * For example, code "channel-error" with details "" prints as ChannelError(channel-error,
     * <message>, ).
     */
    @Override
    public String toString() {
        return "ChannelError(" + this.code + ", " + this.getMessage() + ", " + this.details + ")";
    }
}
