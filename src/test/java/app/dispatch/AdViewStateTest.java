/*
 * Robolectric tests for three dispatch handlers that are expected to behave alike: reporting
 * whether the device lacks its own output, listing the window roots of tracked views, and adding
 * each root's state to a parent state. Views are tracked through three static session registries,
 * which start() replaces so that no session carries over between tests. Views sit either in the
 * activity's content or in windows added through the window manager.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import device.DeviceInfo;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rootregistry.RootSessionRegistry;
import rootsession.RootSession;
import rootwalk.RootTreeWalker;

import treeregistry.TreeSessionRegistry;
import treesession.TreeSession;
import treewalk.TreeWalker;

import viewregistry.ViewSessionRegistry;
import viewsession.ViewSession;
import viewwalk.ViewTreeWalker;

@RunWith(RobolectricTestRunner.class)
public class AdViewStateTest {
    private MainActivity activity;
    private List<DispatchHandler> handlers;

    @Before
    public void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        this.handlers = Arrays.asList(this.activity.viewState, this.activity.treeState, this.activity.rootState);
        // The registries are static singletons; fresh ones keep earlier tests' sessions out of
        // this test's results.
        ViewSessionRegistry.instance = new ViewSessionRegistry();
        TreeSessionRegistry.instance = new TreeSessionRegistry();
        RootSessionRegistry.instance = new RootSessionRegistry();
    }

    /** Tracks the view in each set; a lost view's references are cleared as if it had been collected. */
    private void track(View view, boolean lost) {
        ViewSession viewSession = new ViewSession(view);
        TreeSession treeSession = new TreeSession(view);
        RootSession rootSession = new RootSession(view);
        // Clearing before add leaves the registries holding sessions whose view is already gone,
        // which root listing must skip.
        if (lost) {
            viewSession.viewRef.clear();
            treeSession.viewRef.clear();
            rootSession.viewRef.clear();
        }
        ViewSessionRegistry.instance.add(viewSession);
        TreeSessionRegistry.instance.add(treeSession);
        RootSessionRegistry.instance.add(rootSession);
    }

    /** A view in a window of its own, at the given z. */
    private View window(float z) {
        View view = new View(this.activity);
        this.activity.getWindowManager().addView(view, new WindowManager.LayoutParams());
        view.setZ(z);
        // Idling the main looper runs the pending window work, so the new window is in place when
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void collectInfoTellsTelevisions() throws Exception {
        UiModeManager uiModeManager = (UiModeManager) this.activity.getSystemService(Context.UI_MODE_SERVICE);
        for (DispatchHandler handler : this.handlers) {
            // With a null view and the default UI mode, every handler reports noOutputDevice
            // false.
            assertFalse(handler.collectInfo(null).getBoolean("noOutputDevice"));
        }
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        for (DispatchHandler handler : this.handlers) {
            JSONObject state = handler.collectInfo(null);
            assertTrue(state.getBoolean("noOutputDevice"));
            // In television mode the state also carries width 0.
            assertEquals(0, state.getInt("width"));
        }
        // Clearing the static DeviceInfo.uiModeManager is expected to turn the answer back to
        // false, even though the shadow still reports television.
        DeviceInfo.uiModeManager = null;
        assertFalse(this.activity.viewState.collectInfo(null).getBoolean("noOutputDevice"));
    }

    @Test
    public void rootViewsAreVisibleDistinctAndOrderedByZ() {
        FrameLayout content = new FrameLayout(this.activity);
        View shown = new View(this.activity);
        View sameRoot = new View(this.activity);
        View gone = new View(this.activity);
        gone.setVisibility(View.GONE);
        FrameLayout transparent = new FrameLayout(this.activity);
        transparent.setAlpha(0f);
        View underTransparent = new View(this.activity);
        transparent.addView(underTransparent);
        content.addView(shown);
        content.addView(sameRoot);
        content.addView(gone);
        content.addView(transparent);
        this.activity.setContentView(content);
        // The decor view gets z 2 so that it ties with the window named equal.
        this.activity.getWindow().getDecorView().setZ(2f);
        View high = this.window(4f);
        View low = this.window(0f);
        View equal = this.window(2f);
        // A lost view in a window of z 1 must not show up, since its references are cleared.
        this.track(this.window(1f), true);
        for (View view : Arrays.asList(high, shown, sameRoot, gone, underTransparent, new View(this.activity), low, equal)) {
            this.track(view, false);
        }
        // The expected order is ascending z: low 0, decor 2, equal 2, high 4. shown, sameRoot,
        // gone and underTransparent all sit under the decor view, which appears once; the
        // unattached new View and the lost window add nothing.
        List<View> expected = Arrays.asList(low, this.activity.getWindow().getDecorView(), equal, high);
        for (DispatchHandler handler : this.handlers) {
            assertEquals(expected, handler.getRootViews());
        }
    }

    @Test
    public void traverseAddsEachRootsState() throws Exception {
        this.track(this.window(0f), false);
        this.track(this.window(1f), false);
        JSONObject state = new JSONObject();
        // Each of the three traversals appends one state per tracked root to the shared state, so
        // two windows give 3 × 2 = 6 childViews entries.
        this.activity.viewState.traverseViewScan(null, state, new ViewTreeWalker(), false, false);
        this.activity.treeState.traverseTreeScan(null, state, new TreeWalker(), false, false);
        this.activity.rootState.traverseRootScan(null, state, new RootTreeWalker(), false, false);
        assertEquals(6, state.getJSONArray("childViews").length());
        // The last entry, index 5, is appended by the root traversal and must still carry
        // noOutputDevice false.
        assertFalse(state.getJSONArray("childViews").getJSONObject(5).getBoolean("noOutputDevice"));
    }
}
