// Stand-in for the engine's platform views controller: the registry, views, wrappers and touch tracker it holds.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;

import embedding.HostView;
import embedding.TrackedEventId;

import java.util.HashMap;

import widgets.WrapperLayout;

public class PlatformViewsController2 {
    public final Registry registry = new Registry();
    public final Context context;
    public HostView hostView;
    public final SparseArray<PlatformView> platformViews = new SparseArray<>();
    public final SparseArray<WrapperLayout> viewWrappers = new SparseArray<>();
    public final Tracker motionEventTracker = new Tracker();

    public PlatformViewsController2(Context context) {
        this.context = context;
    }

    /** Factories by view type. */
    public static class Registry {
        public final HashMap<String, PlatformViewFactory> factories = new HashMap<>();

        public void registerViewFactory(String viewType, PlatformViewFactory factory) {
            // Repeats replace the factory here; Flutter keeps the first, returning false.
            this.factories.put(viewType, factory);
        }
    }

    /** Copies of recorded motion events, by the id handed out for each. */
    public static class Tracker {
        private final HashMap<TrackedEventId, MotionEvent> events = new HashMap<>();
        private long nextId;

        public TrackedEventId track(MotionEvent event) {
            TrackedEventId id = new TrackedEventId(++this.nextId);
            this.events.put(id, MotionEvent.obtain(event));
            return id;
        }

        /**
         * Only this event is removed; Flutter also drops earlier tracked events.
         */
        public MotionEvent pop(TrackedEventId id) {
            return this.events.remove(id);
        }
    }
}
