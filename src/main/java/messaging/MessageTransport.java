/*
 * The channel API that messaging code calls: queue creation, two methods taking a channel and a
 * handler, one with a TaskQueue, and binary sends with and without a reply callback.
 */
package messaging;

import java.nio.ByteBuffer;

import support.TaskQueue;

/**
 * Sends binary messages to named channels and registers the handlers that receive them.
 */
public interface MessageTransport {
    TaskQueue createDefault();

    void sendMessage(String channel, MessageHandler handler, TaskQueue taskQueue);

    void sendMessageNoCallback(String channel, MessageHandler handler);

    void sendBinary(String channel, ByteBuffer message, ReplyCallback callback);

    void sendBinaryNoReply(String channel, ByteBuffer message);
}
