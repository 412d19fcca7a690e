/*
 * Plain mutable record of a touch event with public fields; downTime and eventTime are boxed
 * Longs, so unlike the other numbers they may be null.
 */
package platformapi;

import java.util.List;

/**
 * A touch sent to a platform view. pointerProperties holds [id, toolType] per pointer and pointerCoords
 * the nine values per pointer that onTouch reads, in logical pixels.
 */
public final class TouchPayload {
    public int viewId;
    public long motionEventId;
    public Long downTime;
    public Long eventTime;
    public int action;
    public int pointerCount;
    /**
     * One inner list per pointer, so a two-finger touch has two entries.
     */
    public List<List<Integer>> pointerProperties;
    public List<List<Double>> pointerCoords;
    public int metaState;
    public int buttonState;
    public float xPrecision;
    public float yPrecision;
    public int deviceId;
    public int edgeFlags;
    public int source;
    public int flags;
}
