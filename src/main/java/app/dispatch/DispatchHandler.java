/*
 * Bundles many unrelated callback implementations behind one object. Each method casts the shared
 * delegate field to the concrete type it needs, such as a platform views controller, a platform
 * plugin, a Dart bridge, an event database helper or a config fetcher, and then forwards or
 * handles the call with it. The kind field picks among near-identical branches in collectInfo,
 * getRootViews and handleConfigResponse, so a handler built for one registry or response type
 * takes that path every time. The event queue helpers read, count, insert and prune rows of an
 * events table, and the static helpers work on a database that the caller has opened. A caller
 * must only invoke methods whose delegate cast matches the object it supplied, or the cast fails
 * at run time.
 */
package app.dispatch;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import auth.TotpEnrollmentSecret;

import billing.BillingResultMessage;
import billing.ChannelError;
import billing.MessageCodecs;
import billing.PurchasesUpdate;
import billing.ReplyHandler;
import billing.VoidResult;

import callbacks.PurchaseCallbackApi;

import channel.MessageChannel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.internal.firebase_auth_api.zzahy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import compat.CompatSource;

import connector.EventConnectorImpl;

import device.DeviceInfo;

import display.RootDeviceType;

import embedding.HostView;
import embedding.TrackedEventId;

import encoding.JsonEncoderConfig;
import encoding.JsonEncodingContext;

import engine.DartBridge;

import enums.EnumIndex;

import hardware.HardwareInfo;

import helpers.Utils;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugin.platform.ResultForwarder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import kinds.TreeDeviceType;

import localization.LocaleHelper;

import logging.TreeLog;

import messaging.JsonCodecs;
import messaging.MessageHandler;
import messaging.MessageTransport;
import messaging.ReplyCallback;

import modes.ViewDeviceType;

import org.json.JSONException;
import org.json.JSONObject;

import platformapi.CreationRequest;
import platformapi.SystemOverlay;
import platformapi.TouchPayload;

import queues.QueueOptions;

import reporting.AppEventSink;

import rootregistry.RootSessionRegistry;

import rootscan.RootScanCallback;
import rootscan.RootScanner;

import rootsession.RootSession;

import rootwalk.RootTreeWalker;

import runner.BackgroundTask;

import screen.ScreenInfo;

import store.PurchaseListener;
import store.StatusLog;
import store.StoreResult;

import support.RootModeSwitch;
import support.RootStateJson;
import support.TaskQueue;

import tracker.ConfigFetcher;
import tracker.ConfigManager;
import tracker.ConfigTask;
import tracker.EventDbHelper;
import tracker.EventQueue;
import tracker.EventUploader;
import tracker.Logger;
import tracker.ReferrerListener;
import tracker.RemoteConfig;
import tracker.TextUtil;
import tracker.TrackerContext;

import transport.ResponseHandler;

import treeregistry.TreeSessionRegistry;

import treescan.TreeScanCallback;
import treescan.TreeScanner;

import treesession.TreeSession;

import treestate.TreeModeSwitch;
import treestate.TreeStateJson;

import treewalk.TreeWalker;

import upload.UploadHandler;

import viewregistry.ViewSessionRegistry;

import viewscan.ViewScanCallback;
import viewscan.ViewScanner;

import viewsession.ViewSession;

import viewstate.ViewModeSwitch;
import viewstate.ViewStateJson;

import viewwalk.ViewTreeWalker;

import widgets.WrapperLayout;

public final class DispatchHandler implements Continuation, AppEventSink, SuccessContinuation, ViewScanner, TreeScanner, RootScanner, ReferrerListener, ResponseHandler, UploadHandler, MessageTransport, VoidResult, PurchaseListener {
    /**
     * Target of every forwarded call. Its runtime type must match the cast in whichever method is
     * used, because nothing checks it up front.
     */
    public Object delegate;
    /**
     * Branch selector. In collectInfo and getRootViews, 8 and 9 choose the view and tree
     * registries and any other value takes the root registry. In handleConfigResponse, 11 and 12
     * choose the config and plain-status paths and any other value takes the upload path.
     */
    public int kind;

    /**
     * Stores the pair unchanged. The other constructors set the kind themselves, to 13, 22 or 23.
     */
    public DispatchHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * True for '0' to '9', '#' and '*'; every other code point, letters included, gives false.
     */
    public static boolean isDtmfKey(int codePoint) {
        return '0' <= codePoint && codePoint <= '9' || '#' == codePoint || '*' == codePoint;
    }

    /**
     * Removes and returns the value of the row with the smallest _id, or returns null if no row
     * has that id. The caller owns the database and must close it; insertEvent uses this method to
     * prune after an insert. SQL errors are rethrown wrapped in IOException.
     */
    public static String popHead(SQLiteDatabase database) throws IOException {
        Cursor cursor = null;
        try {
            long minId = getMinId(database);
            String[] selectionArgs = new String[]{String.valueOf(minId)};
            // The head is looked up by the id that getMinId read, so the same id is used for both
            // the read and the delete.
            cursor = database.query("events", new String[]{"value"}, "_id = ?", selectionArgs, null, null, null);
            cursor.moveToFirst();
            // When no row matches, nothing is deleted and null is returned; the finally block
            // still closes the cursor.
            if (cursor.getCount() == 0) {
                return null;
            }
            String value = cursor.getString(cursor.getColumnIndex("value"));
            // Reusing selectionArgs ties the delete to the row just read, so one call removes at
            // most one event.
            database.delete("events", "_id = ?", selectionArgs);
            EventQueue.LOG.debug("removeHead() _id = %d", minId);
            return value;
        } catch (SQLException e) {
            throw new IOException(e);
        } finally {
            // The cursor is still null when getMinId or the query throws, hence the check before
            // closing.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Counts the rows of the events table on a database the caller keeps open. Like the other
     * queue helpers, it wraps SQL errors in IOException.
     */
    public static long countEvents(SQLiteDatabase database) throws IOException {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(_id) FROM events", null);
            // An aggregate query without GROUP BY yields exactly one row, so moving to the first
            // row and reading column 0 needs no count check.
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            EventQueue.LOG.debug("getCount() = %d", count);
            return count;
        } catch (SQLException e) {
            throw new IOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the smallest _id in the events table, which popHead and getHead treat as the queue
     * head. The database stays open for the caller.
     */
    public static long getMinId(SQLiteDatabase database) throws IOException {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT MIN(_id) FROM events", null);
            cursor.moveToFirst();
            long minId = cursor.getLong(0);
            EventQueue.LOG.debug("getMinId() id = %d", minId);
            return minId;
        } catch (SQLException e) {
            throw new IOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Delegates to the engine's native check, so it needs a FlutterJNI delegate.
     */
    public final boolean isVariantSelector(int codePoint) {
        return ((FlutterJNI) this.delegate).isCodePointVariantSelector(codePoint);
    }

    /**
     * Asks the Dart bridge for a task queue built from the given options; createDefault calls this
     * with fresh default options.
     */
    public final TaskQueue toHandle(QueueOptions options) {
        return ((DartBridge) this.delegate).makeQueue(options);
    }

    /**
     * Converts the store result and the purchase list into their message forms and sends them as
     * one update to the Dart side over the purchase callback channel.
     */
    public final void sendPurchasesUpdated(StoreResult result, List purchases) {
        BillingResultMessage resultMessage = Utils.toMessage(result);
        List purchaseMessages = Utils.toMessages(purchases);
        PurchaseCallbackApi callbackApi = (PurchaseCallbackApi) this.delegate;
        PurchasesUpdate update = new PurchasesUpdate();
        update.setResult(resultMessage);
        update.setPurchases(purchaseMessages);
        ResultForwarder reply = new ResultForwarder(this, 3);
        // The callback API's suffix is appended to the fixed prefix, so instances with different
        // suffixes use separate channels.
        String channelName = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"
                + callbackApi.channelSuffix;
        // The update travels as the only element of the argument list, and the reply handler is
        // given the same channel name.
        new MessageChannel(callbackApi.messenger, channelName, MessageCodecs.PURCHASE, null)
                .send(new ArrayList<>(Collections.singletonList(update)), new ReplyHandler(reply, channelName, 0));
    }

    /**
     * Replays a touch from the Dart side onto the platform view with the given id, and logs and
     * drops the touch when the id is unknown or the view has no Android view. If the tracker
     * yields the original MotionEvent for the payload's event id, that event is reused and only
     * moved. Otherwise a new event is built from the payload fields.
     */
    public final void onTouch(TouchPayload touch) {
        // The density is read once per call and applied to every pointer below.
        float density = ((PlatformViewsController2) this.delegate).context.getResources().getDisplayMetrics().density;
        SparseArray<PlatformView> platformViews = ((PlatformViewsController2) this.delegate).platformViews;
        int viewId = touch.viewId;
        PlatformView platformView = platformViews.get(viewId);
        if (platformView == null) {
            Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + viewId);
            return;
        }
        View view = platformView.getView();
        if (view == null) {
            Log.e("PlatformViewsController2", "Sending touch to a null view with id: " + viewId);
            return;
        }
        PlatformViewsController2 controller = (PlatformViewsController2) this.delegate;
        TrackedEventId eventId = new TrackedEventId(touch.motionEventId);
        // This is null when the tracker yields no event for this id, and that decides which of the
        // two paths below is taken.
        MotionEvent motionEvent = controller.motionEventTracker.pop(eventId);
        ArrayList<MotionEvent.PointerCoords> coordsList = new ArrayList<>();
        // Each pointer arrives as nine numbers in a fixed order: orientation, pressure, size, tool
        // major and minor, touch major and minor, x and y. Only the last six are scaled.
        for (List<Double> values : touch.pointerCoords) {
            MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
            pointerCoords.orientation = (float) values.get(0).doubleValue();
            pointerCoords.pressure = (float) values.get(1).doubleValue();
            pointerCoords.size = (float) values.get(2).doubleValue();
            // Size and position values are scaled from logical to physical pixels.
            pointerCoords.toolMajor = (float) (values.get(3) * density);
            pointerCoords.toolMinor = (float) (values.get(4) * density);
            pointerCoords.touchMajor = (float) (values.get(5) * density);
            pointerCoords.touchMinor = (float) (values.get(6) * density);
            pointerCoords.x = (float) (values.get(7) * density);
            pointerCoords.y = (float) (values.get(8) * density);
            coordsList.add(pointerCoords);
        }
        int pointerCount = touch.pointerCount;
        MotionEvent.PointerCoords[] coords = coordsList.toArray(new MotionEvent.PointerCoords[pointerCount]);
        // The tracked event keeps its original fields; only its position is shifted so the first
        // pointer lands where the Dart side placed it.
        if (motionEvent != null) {
            if (coords.length >= 1) {
                // Example: with density 2, a logical x of 10 becomes 20, and if the tracked event
                // reports x 18, the event is offset by 2. With no pointers in the payload, the
                // event is sent unmoved.
                motionEvent.offsetLocation(coords[0].x - motionEvent.getX(), coords[0].y - motionEvent.getY());
            }
        } else {
            // Pointer properties arrive as pairs of id and tool type, in that order.
            ArrayList<MotionEvent.PointerProperties> propertiesList = new ArrayList<>();
            for (List<Integer> values : touch.pointerProperties) {
                MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                pointerProperties.id = values.get(0);
                pointerProperties.toolType = values.get(1);
                propertiesList.add(pointerProperties);
            }
            MotionEvent.PointerProperties[] properties = propertiesList.toArray(new MotionEvent.PointerProperties[pointerCount]);
            // Timing, action, state and device fields are copied straight from the payload without
            // scaling.
            motionEvent = MotionEvent.obtain(touch.downTime.longValue(), touch.eventTime.longValue(), touch.action,
                    touch.pointerCount, properties, coords, touch.metaState, touch.buttonState, touch.xPrecision,
                    touch.yPrecision, touch.deviceId, touch.edgeFlags, touch.source, touch.flags);
        }
        // Whichever event was chosen, tracked or newly built, is dispatched directly to the
        // platform view.
        view.dispatchTouchEvent(motionEvent);
    }

    /**
     * Only type 1 plays a sound, the click. Every other type does nothing.
     */
    public final void playSound(int soundType) {
        PlatformPlugin plugin = (PlatformPlugin) this.delegate;
        if (soundType == 1) {
            plugin.activity.getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    /**
     * Sets the layout direction of a platform view by id. As in the other per-id methods, an
     * unknown id or a missing Android view is logged and ignored.
     */
    public final void setDirection(int viewId, int direction) {
        PlatformView platformView = ((PlatformViewsController2) this.delegate).platformViews.get(viewId);
        if (platformView == null) {
            Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + viewId);
            return;
        }
        View view = platformView.getView();
        if (view == null) {
            Log.e("PlatformViewsController2", "Setting direction to a null view with id: " + viewId);
            return;
        }
        view.setLayoutDirection(direction);
    }

    /**
     * Computes system UI visibility flags from the list of overlays that should stay visible, then
     * stores them on the plugin and applies them.
     */
    public final void updateSystemUiFlags(ArrayList overlays) {
        PlatformPlugin plugin = (PlatformPlugin) this.delegate;
        // An empty list and a non-empty list start from different fixed flag sets, and each listed
        // overlay can only clear bits from the starting value.
        int flags = overlays.size() == 0 ? 5894 : 1798;
        // Ordinals other than 0 and 1 are ignored. Repeating an overlay changes nothing, because
        // clearing the same bits twice gives the same value.
        for (int index = 0; index < overlays.size(); index++) {
            int ordinal = ((SystemOverlay) overlays.get(index)).ordinal();
            if (ordinal == 0) {
                // top overlay requested: clear the fullscreen flag
                flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else if (ordinal == 1) {
                // bottom overlay requested: clear the navigation hiding flags
                flags = flags & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        // The flags are stored first and then applied by updateSystemUiOverlays(). Both must happen together for the
        // change to take effect.
        plugin.systemUiFlags = flags;
        plugin.updateSystemUiOverlays();
    }

    /**
     * Maps a UI mode number to a fixed flag set and applies it; modes 1, 2 and 3 apply on every
     * API level.
     */
    public final void setSystemUiMode(int mode) {
        PlatformPlugin plugin = (PlatformPlugin) this.delegate;
        int flags;
        if (mode == 1) {
            flags = 1798;
        } else if (mode == 2) {
            flags = 3846;
        } else if (mode == 3) {
            flags = 5894;
        } else {
            // Mode 4 needs Android Q (API 29) or later. Below that, and for any unlisted mode, the
            // method returns without touching the stored flags.
            if (mode != 4 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            flags = 1792;
        }
        plugin.systemUiFlags = flags;
        plugin.updateSystemUiOverlays();
    }

    /**
     * Unknown types do nothing. Types 1 to 5 map to the platform's long press, virtual key,
     * keyboard tap, context click and clock tick feedback.
     */
    public final void performHaptic(int feedbackType) {
        // Feedback is performed on the decor view of the activity's window.
        View view = ((PlatformPlugin) this.delegate).activity.getWindow().getDecorView();
        switch (feedbackType) {
            default: {
                break;
            }
            case 5: {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                break;
            }
            case 4: {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                break;
            }
            case 3: {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                break;
            }
            case 2: {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            }
            case 1: {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                break;
            }
            case 0: {
                throw null;
            }
        }
    }

    /**
     * Builds a state JSON from four zero arguments and adds a noOutputDevice flag derived from the
     * current UI mode. Kind 8 uses the view-side UI mode manager, types and logger, kind 9 the
     * tree-side ones, and any other kind the root-side ones. The three branches differ only in
     * those sources.
     */
    @Override
    public final JSONObject collectInfo(View view) {
        // 1 = television, 2 = normal, 3 = any other UI mode type
        int uiModeKind = 3;
        // This mode is used whenever the UI mode is not television, including when no UI mode
        // manager is available.
        int defaultMode = 2;
        boolean noOutputDevice = true;
        switch (this.kind) {
            case 8: {
                JSONObject state = ViewStateJson.build(0, 0, 0, 0);
                UiModeManager uiModeManager = DeviceInfo.uiModeManager;
                // With no manager, uiModeKind stays 3 and the mode falls back to defaultMode.
                if (uiModeManager != null) {
                    int currentModeType = uiModeManager.getCurrentModeType();
                    if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                        uiModeKind = 2;
                    } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        uiModeKind = 1;
                    }
                }
                // Only a television mode type selects the TV device type; the normal type and
                // every other type end up as defaultMode.
                int mode = uiModeKind == 1 ? ViewDeviceType.TV : defaultMode;
                // The flag stays true only when the lookup table maps this mode's ordinal to 1;
                // any other mapped value sets it to false.
                switch (ViewModeSwitch.VALUES[EnumIndex.ordinal(mode)]) {
                    case 1:
                        break;
                    default:
                        noOutputDevice = false;
                        break;
                }
                // If the put fails, the error is logged and the state is returned without the key.
                try {
                    state.put("noOutputDevice", noOutputDevice);
                } catch (JSONException e) {
                    Utils.logError("Error with setting output device status", e);
                }
                return state;
            }
            // Same steps as kind 8, using the tree-side UI mode manager, device type, table, state
            // builder and logger.
            case 9: {
                JSONObject state = TreeStateJson.build(0, 0, 0, 0);
                UiModeManager uiModeManager = ScreenInfo.uiModeManager;
                if (uiModeManager != null) {
                    int currentModeType = uiModeManager.getCurrentModeType();
                    if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                        uiModeKind = 2;
                    } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        uiModeKind = 1;
                    }
                }
                int mode = uiModeKind == 1 ? TreeDeviceType.TV : defaultMode;
                switch (TreeModeSwitch.VALUES[EnumIndex.ordinal(mode)]) {
                    case 1:
                        break;
                    default:
                        noOutputDevice = false;
                        break;
                }
                try {
                    state.put("noOutputDevice", noOutputDevice);
                } catch (JSONException e) {
                    TreeLog.error("Error with setting output device status", e);
                }
                return state;
            }
            // Same steps again for every other kind, using the root-side sources and the status
            // logger.
            default: {
                JSONObject state = RootStateJson.build(0, 0, 0, 0);
                UiModeManager uiModeManager = HardwareInfo.uiModeManager;
                if (uiModeManager != null) {
                    int currentModeType = uiModeManager.getCurrentModeType();
                    if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                        uiModeKind = 2;
                    } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        uiModeKind = 1;
                    }
                }
                int mode = uiModeKind == 1 ? RootDeviceType.TV : defaultMode;
                switch (RootModeSwitch.VALUES[EnumIndex.ordinal(mode)]) {
                    case 1:
                        break;
                    default:
                        noOutputDevice = false;
                        break;
                }
                try {
                    state.put("noOutputDevice", noOutputDevice);
                } catch (JSONException e) {
                    StatusLog.error("Error with setting output device status", e);
                }
                return state;
            }
        }
    }

    /**
     * Ignores its input and completes at once with TRUE, so a chain of tasks continues with a
     * fixed success value.
     */
    @Override
    public final Task then(Object unused) {
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Creates a queue from freshly constructed options via toHandle.
     */
    @Override
    public final TaskQueue createDefault() {
        return this.toHandle(new QueueOptions());
    }

    /**
     * Copies the dt_referrer entry, as a string, into the tracker context. A null map, or a map
     * without that key, leaves the current referrer unchanged.
     */
    @Override
    public final void setReferrer(HashMap map) {
        if (map != null && map.containsKey("dt_referrer")) {
            ((TrackerContext) this.delegate).referrer = map.get("dt_referrer").toString();
        }
    }

    /**
     * Registers the handler for the channel on the Dart bridge, to run on the given task queue.
     */
    @Override
    public final void sendMessage(String channel, MessageHandler handler, TaskQueue taskQueue) {
        ((DartBridge) this.delegate).registerHandler(channel, handler, taskQueue);
    }

    /**
     * Sends the binary message over the bridge and passes the callback along for the reply.
     */
    @Override
    public final void sendBinary(String channel, ByteBuffer message, ReplyCallback callback) {
        ((DartBridge) this.delegate).send(channel, message, callback);
    }

    /**
     * Judges an HTTP response by kind and returns whether it counts as handled. Kind 11 treats the
     * body as a remote config and kind 12 accepts any 200. Every other kind treats 413 as handled
     * and otherwise needs a 200 whose JSON status is ok.
     */
    @Override
    public final boolean handleConfigResponse(TrackerContext context, int statusCode, String body) {
        switch (this.kind) {
            case 11:
                // A non-200 status or a blank body is logged as an invalid config and yields
                // false.
                if (statusCode == 200 && !TextUtil.isBlank(body)) {
                    try {
                        JSONObject json = new JSONObject(body);
                        RemoteConfig config = new RemoteConfig(json);
                        ConfigManager manager = ConfigManager.getInstance();
                        // Failures while storing or applying the config are only logged; the
                        // response still counts as handled and the follow-up task still runs.
                        try {
                            manager.current = config;
                            ConfigManager.apply(config, context);
                            ConfigManager.updateTimestamp(-1L);
                        } catch (Throwable e) {
                            ConfigManager.LOG.error("failed to handle config on success: " + TextUtil.describe(e));
                        }
                        ConfigFetcher fetcher = (ConfigFetcher) this.delegate;
                        // Each successful response creates a new single-thread executor, which
                        // runs the follow-up task off the calling thread.
                        Executors.newSingleThreadExecutor().execute(new ConfigTask(0, fetcher, context));
                        return true;
                    } catch (JSONException e) {
                        ConfigFetcher.LOG.error(TextUtil.describe(e));
                        ConfigManager.getInstance();
                        ConfigManager.LOG.error(TextUtil.describe(e));
                    }
                } else {
                    ConfigManager.getInstance();
                    ConfigManager.LOG.error("invalid remote config response");
                }
                return false;
            case 12:
                // Kind 12 ignores the body entirely.
                return statusCode == 200;
            default:
                // 413 counts as handled
                if (statusCode != 413) {
                    // Example: a 200 with body {"status":"OK"} passes, because the comparison
                    // ignores case. A status of "fail", a body without status (read as empty), or
                    // a body that fails to parse all give false.
                    if (statusCode == 200) {
                        try {
                            if (new JSONObject(body).optString("status", "").equalsIgnoreCase("ok")) {
                                return true;
                            }
                        } catch (JSONException e) {
                            EventUploader.LOG.exception("error in handle()", e);
                        }
                    }
                    return false;
                }
                return true;
        }
    }

    /**
     * Passes a null callback, so no reply is handed back to the caller.
     */
    @Override
    public final void sendBinaryNoReply(String channel, ByteBuffer message) {
        ((DartBridge) this.delegate).send(channel, message, null);
    }

    /**
     * Hands each root view from getRootViews, lowest elevation first, to the walker together with
     * the delegate as scanner; the view and flag arguments are not used. getRootViews picks its
     * registry by kind, not by which traverse method is called.
     */
    @Override
    public final void traverseViewScan(View view, JSONObject state, ViewScanCallback callback, boolean flag, boolean childFlag) {
        for (View rootView : this.getRootViews()) {
            ViewScanner scanner = (ViewScanner) this.delegate;
            ((ViewTreeWalker) callback).visit(rootView, scanner, state, childFlag);
        }
    }

    /**
     * Same walk as traverseViewScan, with the root walker and a RootScanner delegate.
     */
    @Override
    public final void traverseRootScan(View view, JSONObject state, RootScanCallback callback, boolean flag, boolean childFlag) {
        for (View rootView : this.getRootViews()) {
            RootScanner scanner = (RootScanner) this.delegate;
            ((RootTreeWalker) callback).visit(rootView, scanner, state, childFlag);
        }
    }

    /**
     * Same walk again, with the tree walker and a TreeScanner delegate.
     */
    @Override
    public final void traverseTreeScan(View view, JSONObject state, TreeScanCallback callback, boolean flag, boolean childFlag) {
        for (View rootView : this.getRootViews()) {
            TreeScanner scanner = (TreeScanner) this.delegate;
            ((TreeWalker) callback).visit(rootView, scanner, state, childFlag);
        }
    }

    /**
     * Forwards the bundle to the connector as an event with fixed origin and name values.
     */
    @Override
    public final void logAppEvent(Bundle bundle) {
        ((EventConnectorImpl) this.delegate).logEvent("clx", "_ae", bundle);
    }

    /**
     * Registers the handler on the bridge with a null task queue.
     */
    @Override
    public final void sendMessageNoCallback(String channel, MessageHandler handler) {
        ((DartBridge) this.delegate).registerHandler(channel, handler, null);
    }

    /**
     * Collects the distinct root views of all visible tracked views, ordered by ascending elevation.
     */
    public final ArrayList<View> getRootViews() {
        // Kind 8 reads the view session registry, kind 9 the tree registry and any other kind the
        // root registry; the three loops are otherwise identical. A missing registry gives an
        // empty list.
        switch (this.kind) {
            case 8: {
                ArrayList<View> rootViews = new ArrayList<>();
                ViewSessionRegistry sessionRegistry = ViewSessionRegistry.instance;
                if (sessionRegistry != null) {
                    Collection<ViewSession> sessions = sessionRegistry.getSessions();
                    // Identity, not equals, decides duplicates, so two distinct root view objects
                    // are both kept even if they compare equal.
                    IdentityHashMap<View, View> seen = new IdentityHashMap<>(sessions.size() * 2 + 3);
                    for (ViewSession session : sessions) {
                        // A session whose reference yields null is skipped.
                        View view = session.viewRef.get();
                        if (view == null) {
                            continue;
                        }
                        boolean visible = false;
                        // A view counts as visible only when it is attached, shown, and no view on
                        // its path upward has alpha exactly 0; an alpha of 0.01 still counts as
                        // visible.
                        if (view.isAttachedToWindow() && view.isShown()) {
                            visible = true;
                            View current = view;
                            while (current != null) {
                                if (current.getAlpha() == 0.0f) {
                                    visible = false;
                                    break;
                                }
                                ViewParent parent = current.getParent();
                                // The upward walk stops at the first parent that is not a View.
                                current = parent instanceof View ? (View) parent : null;
                            }
                        }
                        if (!visible) {
                            continue;
                        }
                        View rootView = view.getRootView();
                        // Tracked views in the same window share one root view, and that root is
                        // added only once.
                        if (rootView == null || seen.containsKey(rootView)) {
                            continue;
                        }
                        seen.put(rootView, rootView);
                        float z = rootView.getZ();
                        int index = rootViews.size();
                        // Insertion sort by elevation. Scanning back from the end only while the
                        // previous entry is strictly higher keeps equal elevations in arrival
                        // order. Example: roots with z 0, 2 and 1 arriving in that order end up as
                        // 0, 1, 2.
                        while (index > 0 && rootViews.get(index - 1).getZ() > z) {
                            index--;
                        }
                        rootViews.add(index, rootView);
                    }
                }
                return rootViews;
            }
            // Same collection as kind 8, over tree sessions.
            case 9: {
                ArrayList<View> rootViews = new ArrayList<>();
                TreeSessionRegistry sessionRegistry = TreeSessionRegistry.instance;
                if (sessionRegistry != null) {
                    Collection<TreeSession> sessions = sessionRegistry.getSessions();
                    IdentityHashMap<View, View> seen = new IdentityHashMap<>(sessions.size() * 2 + 3);
                    for (TreeSession session : sessions) {
                        View view = session.viewRef.get();
                        if (view == null) {
                            continue;
                        }
                        boolean visible = false;
                        if (view.isAttachedToWindow() && view.isShown()) {
                            visible = true;
                            View current = view;
                            while (current != null) {
                                if (current.getAlpha() == 0.0f) {
                                    visible = false;
                                    break;
                                }
                                ViewParent parent = current.getParent();
                                current = parent instanceof View ? (View) parent : null;
                            }
                        }
                        if (!visible) {
                            continue;
                        }
                        View rootView = view.getRootView();
                        if (rootView == null || seen.containsKey(rootView)) {
                            continue;
                        }
                        seen.put(rootView, rootView);
                        float z = rootView.getZ();
                        int index = rootViews.size();
                        while (index > 0 && rootViews.get(index - 1).getZ() > z) {
                            index--;
                        }
                        rootViews.add(index, rootView);
                    }
                }
                return rootViews;
            }
            // Same collection over root sessions, for every other kind.
            default: {
                ArrayList<View> rootViews = new ArrayList<>();
                RootSessionRegistry sessionRegistry = RootSessionRegistry.instance;
                if (sessionRegistry != null) {
                    Collection<RootSession> sessions = sessionRegistry.getSessions();
                    IdentityHashMap<View, View> seen = new IdentityHashMap<>(sessions.size() * 2 + 3);
                    for (RootSession session : sessions) {
                        View view = session.viewRef.get();
                        if (view == null) {
                            continue;
                        }
                        boolean visible = false;
                        if (view.isAttachedToWindow() && view.isShown()) {
                            visible = true;
                            View current = view;
                            while (current != null) {
                                if (current.getAlpha() == 0.0f) {
                                    visible = false;
                                    break;
                                }
                                ViewParent parent = current.getParent();
                                current = parent instanceof View ? (View) parent : null;
                            }
                        }
                        if (!visible) {
                            continue;
                        }
                        View rootView = view.getRootView();
                        if (rootView == null || seen.containsKey(rootView)) {
                            continue;
                        }
                        seen.put(rootView, rootView);
                        float z = rootView.getZ();
                        int index = rootViews.size();
                        while (index > 0 && rootViews.get(index - 1).getZ() > z) {
                            index--;
                        }
                        rootViews.add(index, rootView);
                    }
                }
                return rootViews;
            }
        }
    }

    /**
     * Clears focus on a platform view by id, logging and returning for an unknown id or a missing
     * Android view.
     */
    public final void clearViewFocus(int viewId) {
        PlatformView platformView = ((PlatformViewsController2) this.delegate).platformViews.get(viewId);
        if (platformView == null) {
            Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + viewId);
            return;
        }
        View view = platformView.getView();
        if (view == null) {
            Log.e("PlatformViewsController2", "Clearing focus on a null view with id: " + viewId);
            return;
        }
        view.clearFocus();
    }

    /**
     * Creates a platform view from its registered factory, sets its direction, stores it under its
     * id and attaches it to the host view when one is present. An unregistered type, or a created
     * view without an Android view, throws IllegalStateException; in the second case the created
     * view is not stored.
     */
    public final void createPlatformView(CreationRequest request) {
        PlatformViewsController2 controller = (PlatformViewsController2) this.delegate;
        HashMap<String, PlatformViewFactory> factories = controller.registry.factories;
        String viewType = request.viewType;
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        ByteBuffer params = request.params;
        // Creation parameters are decoded with the factory's own codec, and absent parameters give
        // null args.
        Object args = params != null ? factory.getCreateArgsCodec().decodeMessage(params) : null;
        Context context = controller.context;
        int viewId = request.viewId;
        PlatformView platformView = factory.create(context, viewId, args);
        View view = platformView.getView();
        if (view == null) {
            throw new IllegalStateException("PlatformView#getView() returned null, but an Android view reference was expected.");
        }
        view.setLayoutDirection(request.direction);
        // Storing under an existing id replaces the earlier entry in the map.
        controller.platformViews.put(viewId, platformView);
        HostView hostView = controller.hostView;
        if (hostView != null) {
            platformView.onFlutterViewAttached(hostView);
        }
    }

    /**
     * Removes a platform view and its wrapper by id. The Android view is detached from its parent
     * before the map entry is removed and dispose is called. A RuntimeException from dispose is
     * only logged, so the wrapper cleanup below still runs.
     */
    public final void disposePlatformView(int viewId) {
        PlatformView platformView = ((PlatformViewsController2) this.delegate).platformViews.get(viewId);
        if (platformView == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + viewId);
            return;
        }
        if (platformView.getView() != null) {
            View view = platformView.getView();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        ((PlatformViewsController2) this.delegate).platformViews.remove(viewId);
        try {
            platformView.dispose();
        } catch (RuntimeException e) {
            Log.e("PlatformViewsController2", "Disposing platform view threw an exception", e);
        }
        // If a wrapper exists for the id, it is emptied, released and detached from its parent,
        // then dropped from the wrapper map.
        WrapperLayout wrapper = ((PlatformViewsController2) this.delegate).viewWrappers.get(viewId);
        if (wrapper != null) {
            wrapper.removeAllViews();
            wrapper.release();
            ViewGroup parent = (ViewGroup) wrapper.getParent();
            if (parent != null) {
                parent.removeView(wrapper);
            }
            ((PlatformViewsController2) this.delegate).viewWrappers.remove(viewId);
        }
    }

    /**
     * Encodes a value as JSON into a string via writeJson. If an IOException occurs, the text
     * written before it is returned.
     */
    public final String encodeToString(Object value) {
        StringWriter writer = new StringWriter();
        try {
            this.writeJson(value, writer);
        } catch (IOException ignored) {
            // writing to a StringWriter does not fail
        }
        return writer.toString();
    }

    /**
     * Writes a value as JSON using the delegate's encoder tables, fallback encoder and
     * null-handling setting. A new encoding context is built for each call, so calls share no
     * encoder state.
     */
    public final void writeJson(Object value, Writer writer) throws IOException {
        JsonEncoderConfig config = (JsonEncoderConfig) this.delegate;
        JsonEncodingContext context = new JsonEncodingContext(writer, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues);
        context.add(value);
        context.finish();
        // Flushes the context's json writer so its output reaches the given writer before the
        // method returns.
        context.jsonWriter.flush();
    }

    /**
     * Reads text from the first item of the primary clip. It returns null when there is no clip,
     * the format is neither 0 nor 1, or no text can be obtained. Direct text is returned first;
     * otherwise only a content URI is accepted, and its text is coerced.
     */
    public final CharSequence getClipboardText(int format) {
        Activity activity = ((PlatformPlugin) this.delegate).activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        CharSequence coercedText = null;
        try {
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip == null || format != 0 && format != 1) {
                return null;
            }
            // Only the first item is inspected.
            ClipData.Item item = primaryClip.getItemAt(0);
            CharSequence text = item.getText();
            if (text != null) {
                return text;
            }
            Uri uri = item.getUri();
            if (uri == null) {
                Log.w("PlatformPlugin", "Clipboard item contained no textual content nor a URI to retrieve it from.");
                return null;
            }
            String scheme = uri.getScheme();
            // Any scheme other than content is logged and gives null.
            if (!scheme.equals("content")) {
                Log.w("PlatformPlugin", "Clipboard item contains a Uri with scheme '" + scheme + "'that is unhandled.");
                return null;
            }
            // The URI is opened as text first, so a resource that cannot be provided fails with
            // FileNotFoundException and null is returned before coercion is tried.
            AssetFileDescriptor descriptor = activity.getContentResolver().openTypedAssetFileDescriptor(uri, "text/*", null);
            // The descriptor is never read; it is closed after the coercion.
            coercedText = item.coerceToText(activity);
            if (descriptor != null) {
                descriptor.close();
            }
            return coercedText;
        } catch (SecurityException e) {
            Log.w("PlatformPlugin",
                    "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required, and consider adding them to your Android Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview",
                    e);
            return null;
        } catch (FileNotFoundException e) {
            Log.w("PlatformPlugin", "Clipboard text was unable to be received from content URI.");
            return null;
        } catch (IOException e) {
            // If closing the descriptor fails, the text already coerced is still returned.
            Log.w("PlatformPlugin", "Failed to close AssetFileDescriptor while trying to read text from URI.", e);
            return coercedText;
        }
    }

    /**
     * Nothing is done when a reply succeeds.
     */
    @Override
    public final void success() {
    }

    /**
     * Turns a finished task into the enrollment secret. A failed task is passed on as a failed
     * task carrying its exception, and a successful result that is not a zzahy throws
     * IllegalArgumentException.
     */
    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            // checkNotNull rejects a failed task that carries no exception.
            return Tasks.forException(Preconditions.checkNotNull(task.getException()));
        }
        zzahs result = (zzahs) task.getResult();
        if (!(result instanceof zzahy)) {
            throw new IllegalArgumentException("Response should be an instance of StartTotpMfaEnrollmentResponse but was "
                    + result.getClass().getName() + ".");
        }
        zzahy response = (zzahy) result;
        // Three of the response fields go through checkNotEmpty, which throws on a null or empty
        // string. The other three are passed as they are, along with the delegate as the auth
        // instance.
        return Tasks.forResult(new TotpEnrollmentSecret(Preconditions.checkNotEmpty(response.zzf()),
                Preconditions.checkNotEmpty(response.zze()), response.zzc(), response.zzb(), response.zzd(),
                Preconditions.checkNotEmpty(response.zza()), (FirebaseAuth) this.delegate));
    }

    /**
     * Returns the head value without removing it, or null when no row matches the smallest id.
     * Unlike the static helpers, it opens its own database.
     */
    public final String getHead() throws IOException {
        String value = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = ((EventDbHelper) this.delegate).getReadableDatabase();
            long minId = getMinId(database);
            cursor = database.query("events", new String[]{"value"}, "_id = ?",
                    new String[]{String.valueOf(minId)}, null, null, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                value = cursor.getString(0);
            }
            EventQueue.LOG.debug("getHead() _id = %d, value = %s", minId, value);
            return value;
        } catch (SQLException e) {
            throw new IOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed here because this method opened it; the static helpers leave
            // closing to their caller.
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Looks up a string resource by name, optionally in another locale, and returns null when no
     * string resource of that name exists in the app package.
     */
    public final String getLocalizedString(String key, String localeTag) {
        Context context = ((LocaleHelper) this.delegate).context;
        if (localeTag != null) {
            Locale locale = LocaleHelper.parseLocale(localeTag);
            // The configuration is copied before the locale is set, so the app context's own
            // configuration is left unchanged; the derived context serves only this lookup.
            Configuration configuration = new Configuration(((LocaleHelper) this.delegate).context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = ((LocaleHelper) this.delegate).context.createConfigurationContext(configuration);
        }
        // The package name comes from the base context whichever context does the lookup.
        String packageName = ((LocaleHelper) this.delegate).context.getPackageName();
        int identifier = context.getResources().getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 when the name is not found, which maps to null here.
        return identifier != 0 ? context.getResources().getString(identifier) : null;
    }

    /**
     * Starts a new thread for each call, and nothing limits how many run at once.
     */
    public final void runInBackground(int type, String first, String second) {
        BackgroundTask task = new BackgroundTask(this, type, first, second);
        new Thread(task).start();
    }

    /**
     * Appends a value to the events table and returns the new row id, pruning one head row
     * whenever the count after the insert exceeds 10000. The database is opened and closed within
     * the call.
     */
    public final long insertEvent(String value) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", value);
        SQLiteDatabase database = null;
        try {
            database = ((EventDbHelper) this.delegate).getWritableDatabase();
            // SQLiteDatabase.insert returns -1 on failure rather than throwing, and that id is
            // returned as is.
            long rowId = database.insert("events", null, contentValues);
            Logger log = EventQueue.LOG;
            log.info("insert() row = " + rowId);
            long count = DispatchHandler.countEvents(database);
            // Keep the queue bounded by dropping the oldest event.
            if (count > 10000L) {
                // Example: at 10001 rows one head row is removed, leaving 10000. A single call
                // never removes more than one row.
                log.debug("Pruning Queue; current size = %d; max size = %d", count, 10000);
                DispatchHandler.popHead(database);
            }
            return rowId;
        } catch (SQLException e) {
            throw new IOException(e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Delegates to the engine's native emoji check, so it needs a FlutterJNI delegate.
     */
    public final boolean isEmoji(int codePoint) {
        return ((FlutterJNI) this.delegate).isCodePointEmoji(codePoint);
    }

    /**
     * Sets kind 13 for a compat source delegate.
     */
    public DispatchHandler(CompatSource source) {
        this.kind = 13;
        this.delegate = source;
    }

    /**
     * Logs a channel failure under the billing tag without rethrowing.
     */
    @Override
    public final void error(ChannelError failure) {
        Log.e("IN_APP_PURCHASE", "onBillingServiceDisconnected handler error: " + failure);
    }

    /**
     * Wraps the messenger in a key event channel with a JSON codec, and keeps that channel, not
     * the messenger, as the delegate.
     */
    public DispatchHandler(MessageTransport messenger) {
        this.kind = 23;
        this.delegate = new MessageChannel(messenger, "flutter/keyevent", JsonCodecs.INSTANCE, null);
    }

    /**
     * Binds a Dart bridge with kind 22.
     */
    public DispatchHandler(DartBridge bridge) {
        this(bridge, 22);
    }
}
