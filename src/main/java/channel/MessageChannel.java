/*
 * Pairs a transport with a channel name and a codec. send encodes each message through the codec.
 * When a reply is wanted, it decodes the answer with the same codec before passing it on, in the
 * form ReplyHandler reads.
 */
package channel;

import messaging.MessageCodec;
import messaging.MessageTransport;

import support.TaskQueue;

/**
 * A named channel that encodes what it sends and decodes the replies with its codec.
 */
public final class MessageChannel {
    public final MessageTransport transport;
    public final String name;
    public final MessageCodec codec;
    public final TaskQueue queue;

    public MessageChannel(MessageTransport transport, String name, MessageCodec codec, TaskQueue queue) {
        this.transport = transport;
        this.name = name;
        this.codec = codec;
        this.queue = queue;
    }

    /**
     * A null reply selects the no-reply send, so no callback is registered. Otherwise the lambda
     * decodes the reply bytes before calling reply.
     */
    public void send(Object message, Reply reply) {
        if (reply == null) {
            this.transport.sendBinaryNoReply(this.name, this.codec.encodeMessage(message));
            return;
        }
        this.transport.sendBinary(this.name, this.codec.encodeMessage(message),
                bytes -> reply.reply(this.codec.decodeMessage(bytes)));
    }

    public interface Reply {
        void reply(Object reply);
    }
}
