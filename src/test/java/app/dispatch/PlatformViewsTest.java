/*
 * Robolectric tests for creating, touching, steering and disposing platform views through the
 * activity's platformViews handler, with its PlatformViewsController2 delegate inspected directly.
 * start() registers a factory under "test" that records its decoded arguments and returns a
 * TestView, which writes touches, attachment and disposal into the test's fields. The xhdpi
 * qualifier gives a density of 2, so logical touch coordinates arrive doubled. Tests read and set
 * the controller's registry, platformViews, viewWrappers, hostView and motionEventTracker fields.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import embedding.HostView;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewsController2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import messaging.JsonCodecs;
import messaging.MessageCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platformapi.CreationRequest;
import platformapi.TouchPayload;

import widgets.WrapperLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PlatformViewsTest {
    private MainActivity activity;
    private PlatformViewsController2 controller;
    private final List<MotionEvent> touches = new ArrayList<>();
    private Object createArgs;
    private HostView attachedTo;
    private boolean disposed;
    /**
     * When set, TestView hands out a null view, which creation must reject.
     */
    private boolean nullView;

    /** A plug-in's view: records touches, attachment and disposal; dispose throws. */
    private final class TestView implements PlatformView {
        private final View view;

        TestView(Context context) {
            this.view = nullView ? null : new View(context) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    // A copy is kept because the dispatched event may be recycled after dispatch;
                    // returning true claims the event.
                    touches.add(MotionEvent.obtain(event));
                    return true;
                }
            };
        }

        @Override
        public View getView() {
            return this.view;
        }

        @Override
        public void onFlutterViewAttached(HostView hostView) {
            attachedTo = hostView;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Throwing lets the dispose test check that the rest of the teardown still happens
            // when a plug-in's dispose fails.
            throw new IllegalStateException("dispose failed");
        }
    }

    @Before
    public void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        this.controller = (PlatformViewsController2) this.activity.platformViews.delegate;
        this.controller.registry.registerViewFactory("test", new PlatformViewFactory() {
            @Override
            public MessageCodec getCreateArgsCodec() {
                // This codec decodes the creation params, so createArgs ends up a Map.
                return JsonCodecs.INSTANCE;
            }

            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                createArgs = args;
                return new TestView(context);
            }
        });
    }

    private View create(int viewId) {
        // The params are a JSON map with text "hi", and RTL is the direction the created view
        // should get.
        this.activity.platformViews.createPlatformView(new CreationRequest("test",
                JsonCodecs.INSTANCE.encodeMessage(Collections.singletonMap("text", "hi")), viewId, View.LAYOUT_DIRECTION_RTL));
        // Returns the view as registered in the controller's platformViews map.
        return this.controller.platformViews.get(viewId).getView();
    }

    private TouchPayload touch(int viewId, long motionEventId, double x) {
        TouchPayload touch = new TouchPayload();
        touch.viewId = viewId;
        touch.motionEventId = motionEventId;
        touch.downTime = 1L;
        touch.eventTime = 2L;
        touch.action = MotionEvent.ACTION_DOWN;
        touch.pointerCount = 1;
        // One pointer with id 0 and the finger tool type.
        touch.pointerProperties = Collections.singletonList(Arrays.asList(0, MotionEvent.TOOL_TYPE_FINGER));
        // The last two coordinates are x and y in logical pixels; at xhdpi, x 10 and y 20 reach
        // the view as 20 and 40.
        touch.pointerCoords = Collections.singletonList(Arrays.asList(0.0, 1.0, 1.0, 0.0, 0.0, 0.0, 0.0, x, 20.0));
        return touch;
    }

    @Test
    public void createDecodesParamsAndRegistersTheView() {
        // The host view is set before creation so that onFlutterViewAttached receives it.
        this.controller.hostView = new HostView(this.activity);
        View view = this.create(1);
        assertEquals("hi", ((Map) this.createArgs).get("text"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, view.getRawLayoutDirection());
        assertSame(this.controller.hostView, this.attachedTo);
    }

    @Test
    public void createFailuresRegisterNothing() {
        try {
            // A view type with no registered factory throws IllegalStateException.
            this.activity.platformViews.createPlatformView(new CreationRequest("other", null, 1, 0));
            fail();
        } catch (IllegalStateException expected) {
        }
        this.nullView = true;
        try {
            this.create(1);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Neither failure leaves an entry behind.
        assertEquals(0, this.controller.platformViews.size());
    }

    @Test
    public void touchIsBuiltScaledOrReplayedOnce() {
        this.create(1);
        // With id 0 the event is built from the payload: ACTION_DOWN at x 10, y 20, which arrive
        // doubled as 20 and 40.
        this.activity.platformViews.onTouch(this.touch(1, 0, 10.0));
        assertEquals(20f, this.touches.get(0).getX(), 0f);
        assertEquals(40f, this.touches.get(0).getY(), 0f);
        MotionEvent recorded = MotionEvent.obtain(5L, 6L, MotionEvent.ACTION_MOVE, 1f, 2f, 0);
        // Tracking the recorded MOVE event gives an id that the payload can name.
        long id = this.controller.motionEventTracker.track(recorded).id;
        this.activity.platformViews.onTouch(this.touch(1, id, 30.0));
        // The replay keeps the recorded action but is expected to carry the payload's x, 30
        // doubled to 60, not the recorded 1.
        assertEquals(MotionEvent.ACTION_MOVE, this.touches.get(1).getAction());
        assertEquals(60f, this.touches.get(1).getX(), 0f);
        this.activity.platformViews.onTouch(this.touch(1, id, 30.0));
        // A second touch with the same id is expected to be built from the payload again, so a
        // tracked event replays only once.
        assertEquals(MotionEvent.ACTION_DOWN, this.touches.get(2).getAction());
        this.activity.platformViews.onTouch(this.touch(2, 0, 10.0));
        // A touch for view 2, which was never created, reaches no view.
        assertEquals(3, this.touches.size());
    }

    @Test
    public void directionAndFocusActOnTheView() {
        View view = this.create(1);
        this.activity.platformViews.setDirection(1, View.LAYOUT_DIRECTION_LTR);
        assertEquals(View.LAYOUT_DIRECTION_LTR, view.getRawLayoutDirection());
        view.setFocusableInTouchMode(true);
        FrameLayout parent = new FrameLayout(this.activity);
        View other = new View(this.activity);
        other.setFocusableInTouchMode(true);
        parent.addView(other);
        parent.addView(view);
        this.activity.setContentView(parent);
        assertTrue(view.requestFocus());
        this.activity.platformViews.clearViewFocus(1);
        assertFalse(view.hasFocus());
        // Direction and focus calls for an id with no view must return without throwing.
        this.activity.platformViews.setDirection(2, View.LAYOUT_DIRECTION_RTL);
        this.activity.platformViews.clearViewFocus(2);
    }

    @Test
    public void disposeDetachesDisposesAndReleasesTheWrapper() {
        View view = this.create(1);
        FrameLayout parent = new FrameLayout(this.activity);
        WrapperLayout wrapper = new WrapperLayout(this.activity);
        wrapper.addView(new View(this.activity));
        parent.addView(view);
        parent.addView(wrapper);
        // The wrapper is registered under the same id so that disposal finds it.
        this.controller.viewWrappers.put(1, wrapper);
        this.activity.platformViews.disposePlatformView(1);
        // disposed is true even though dispose threw, and the teardown checks below still hold.
        assertTrue(this.disposed);
        assertNull(view.getParent());
        assertNull(this.controller.platformViews.get(1));
        // The wrapper is emptied and detached from its parent as well as dropped from
        // viewWrappers.
        assertEquals(0, wrapper.getChildCount());
        assertNull(wrapper.getParent());
        assertNull(this.controller.viewWrappers.get(1));
        // Disposing an id a second time must not throw.
        this.activity.platformViews.disposePlatformView(1);
    }
}
