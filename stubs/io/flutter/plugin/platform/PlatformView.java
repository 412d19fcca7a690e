// Stand-in for the engine's platform view type; plug-ins hand in the implementations.
package io.flutter.plugin.platform;

import android.view.View;

import embedding.HostView;

public interface PlatformView {
    View getView();

    void onFlutterViewAttached(HostView hostView);

    void dispose();
}
