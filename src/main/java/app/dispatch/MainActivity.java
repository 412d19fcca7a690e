/*
 * Builds every handler this activity exposes as a public field in one onCreate pass, then the ad
 * services registry, and finally hands the UI mode service to three static holders. Several
 * handlers share objects: one FlutterJNI instance feeds both the Dart bridge and the code-point
 * handler. The messenger handler also serves as the transport for the key-event and purchase
 * handlers, so it must be assigned before them. The registry receives this activity as its Context
 * binding.
 */
package app.dispatch;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Bundle;

import callbacks.PurchaseCallbackApi;

import com.google.firebase.auth.FirebaseAuth;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import compat.CompatSource;

import connector.EventConnectorImpl;

import device.DeviceInfo;

import encoding.JsonEncoderConfig;

import engine.DartBridge;

import hardware.HardwareInfo;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.PlatformViewsController2;

import java.io.IOException;
import java.util.HashMap;

import localization.LocaleHelper;

import screen.ScreenInfo;

import tracker.ConfigFetcher;
import tracker.EventDbHelper;
import tracker.EventUploader;
import tracker.TrackerContext;

/**
 * The start: creates each part once and holds the handler that serves its jobs.
 */
public class MainActivity extends Activity {
    /**
     * Assigned first because keyEvents and purchases are built from it; assigning it later would
     * hand them null.
     */
    public DispatchHandler messenger;
    public DispatchHandler keyEvents;
    public DispatchHandler purchases;
    public DispatchHandler codePoints;
    public DispatchHandler plugin;
    public DispatchHandler platformViews;
    public DispatchHandler eventQueue;
    public DispatchHandler configResponses;
    public DispatchHandler plainUploads;
    public DispatchHandler statusUploads;
    public DispatchHandler referrer;
    public DispatchHandler viewState;
    public DispatchHandler treeState;
    public DispatchHandler rootState;
    public DispatchHandler strings;
    public DispatchHandler dtmf;
    public DispatchHandler totpEnrollment;
    public DispatchHandler appEvents;
    public DispatchHandler jsonEncoder;
    public ServicesRegistry services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One JNI instance is shared, so the Dart bridge and codePoints hold the same FlutterJNI
        // object.
        FlutterJNI jni = new FlutterJNI();
        this.messenger = new DispatchHandler(new DartBridge(jni));
        this.keyEvents = new DispatchHandler(this.messenger);
        // PurchaseCallbackApi takes a MessageTransport, so the messenger DispatchHandler is itself
        // a MessageTransport; the empty suffix is passed through as given.
        this.purchases = new DispatchHandler(new PurchaseCallbackApi(this.messenger, ""), 0);
        this.codePoints = new DispatchHandler(jni, 0);
        this.plugin = new DispatchHandler(new PlatformPlugin(this), 0);
        this.platformViews = new DispatchHandler(new PlatformViewsController2(this), 0);
        this.eventQueue = new DispatchHandler(new EventDbHelper(this), 0);
        this.configResponses = new DispatchHandler(new ConfigFetcher(), 11);
        // plainUploads and statusUploads each get their own EventUploader instance rather than
        // sharing one.
        this.plainUploads = new DispatchHandler(new EventUploader(), 12);
        this.statusUploads = new DispatchHandler(new EventUploader(), 0);
        this.referrer = new DispatchHandler(new TrackerContext(), 0);
        // Each state handler walks with a scanner of its own kind.
        this.viewState = new DispatchHandler(new DispatchHandler(null, 8), 8);
        this.treeState = new DispatchHandler(new DispatchHandler(null, 9), 9);
        this.rootState = new DispatchHandler(new DispatchHandler(null, 0), 0);
        this.strings = new DispatchHandler(new LocaleHelper(this), 0);
        this.dtmf = new DispatchHandler(new CompatSource());
        this.totpEnrollment = new DispatchHandler(new FirebaseAuth(), 0);
        this.appEvents = new DispatchHandler(new EventConnectorImpl(), 0);
        // The fallback lambda runs for values with no matching encoder and always throws
        // IOException; getCanonicalName returns null for anonymous and local classes, so the
        // message then ends in "null". Both maps start empty.
        this.jsonEncoder = new DispatchHandler(new JsonEncoderConfig(new HashMap<>(), new HashMap<>(),
                (value, context) -> {
                    throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
                }, false), 0);
        // ServiceProvider binds the context passed here as the registry's Context, so factories
        // that resolve Context get this activity.
        this.services = ServiceProvider.initialize(this);
        // getSystemService may return null; whatever it returns is stored in all three static
        // fields, so they share one instance until something replaces it.
        UiModeManager uiModeManager = (UiModeManager) this.getSystemService(Context.UI_MODE_SERVICE);
        DeviceInfo.uiModeManager = uiModeManager;
        ScreenInfo.uiModeManager = uiModeManager;
        HardwareInfo.uiModeManager = uiModeManager;
    }
}
