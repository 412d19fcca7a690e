// Stand-in for the engine's platform view factory; plug-ins hand in the implementations.
package io.flutter.plugin.platform;

import android.content.Context;

import messaging.MessageCodec;

public abstract class PlatformViewFactory {
    /**
     * Abstract in this stub; Flutter takes the codec in the constructor and returns it here.
     */
    public abstract MessageCodec getCreateArgsCodec();

    public abstract PlatformView create(Context context, int viewId, Object args);
}
