/*
 * Routes binary channel messages to handlers registered by channel name. Registrations live in a
 * concurrent map, so registering and sending may happen on different threads. send looks up the
 * channel, then runs the handler on the caller's thread or posts it to the handler's TaskQueue.
 */
package engine;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;

import messaging.MessageHandler;
import messaging.ReplyCallback;

import queues.QueueOptions;

import support.TaskQueue;

/**
 * Delivers channel messages to the handlers registered on them, on a handler's queue when it has one.
 */
public final class DartBridge {
    public final FlutterJNI jni;
    private final ConcurrentHashMap<String, Registration> handlers = new ConcurrentHashMap<>();

    public DartBridge(FlutterJNI jni) {
        this.jni = jni;
    }

    public void registerHandler(String channel, MessageHandler handler, TaskQueue taskQueue) {
        // Registering a channel again replaces its earlier handler and queue.
        this.handlers.put(channel, new Registration(handler, taskQueue));
    }

    public TaskQueue makeQueue(QueueOptions options) {
        // Each call yields a new queue, so handlers on different queues run independently of each
        // other.
        return new TaskQueue();
    }

    /** Without a handler on the channel the callback gets a null reply; a null callback drops the reply. */
    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        Registration registration = this.handlers.get(channel);
        // An empty callback lets every branch below call reply without a null check.
        ReplyCallback reply = callback != null ? callback : ignored -> { };
        if (registration == null) {
            reply.reply(null);
        } else if (registration.queue != null) {
            registration.queue.execute(() -> registration.handler.onMessage(message, reply));
        } else {
            registration.handler.onMessage(message, reply);
        }
    }

    private static final class Registration {
        final MessageHandler handler;
        final TaskQueue queue;

        Registration(MessageHandler handler, TaskQueue queue) {
            this.handler = handler;
            this.queue = queue;
        }
    }
}
