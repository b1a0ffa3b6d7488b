/*
 * Turns Android touch events on a node's view into web-style touchstart, touchmove, touchend and
 * touchcancel events, with touches and changedTouches lists in dips, and dispatches them through
 * onEvent. onInterceptTouchEvent handles only ACTION_DOWN: it reapplies click handlers, fires
 * touchstart and stores the result in handledFlag. The OnTouchListener installed by activate
 * returns that flag for the same down event and then handles move, up and cancel. A MoveDetector,
 * kept per view in a tag, reports when the gesture has passed the touch slop. Once moving, click
 * and long-click listeners are detached so a drag is not taken as a click, and cancel or the next
 * down reapplies them. Touch objects and the JSON payload are pooled and reused across events.
 */
package com.lorrezo.android.mist.flex.node.touch;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.lorrezo.android.mist.flex.node.DelegateNode;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.EventDelegate;
import com.lorrezo.android.mist.flex.node.edit.DisplayInputNode;
import com.lorrezo.android.mist.flex.node.edit.DisplayTextAreaNode;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.ViewTagUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class TouchHandler extends EventDelegate<TouchNode> {

    public static final String ON_TOUCH_CANCEL = "on-touch-cancel";
    public static final String ON_TOUCH_END = "on-touch-end";
    public static final String ON_TOUCH_MOVE = "on-touch-move";
    public static final String ON_TOUCH_START = "on-touch-start";

    private static final String TAG = TouchNode.class.getSimpleName();
    private static final boolean debugTouch = false;
    private static final boolean debugIntercept = false;

    /**
     * A node bound to none of these names gets no listener from activate.
     */
    private static final String[] TOUCH_EVENT_NAMES = new String[]{ON_TOUCH_START, ON_TOUCH_END,
            ON_TOUCH_MOVE,
            ON_TOUCH_CANCEL};

    /**
     * Scratch objects that buildEvent refills for each pointer, so no allocation happens per
     * event.
     */
    private MotionEvent.PointerProperties pointerProperties =
            new MotionEvent.PointerProperties();
    private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
    /**
     * Pools of Touch objects: pointerTouches backs currentTouches, touchCache backs
     * changedTouches, and lastTouches backs previousTouches. The same instances are reused, so the
     * contents of an emitted payload are overwritten by the next event.
     */
    private List<Touch> pointerTouches = new LinkedList<Touch>();
    private List<Touch> lastTouches = new LinkedList<Touch>();
    private List<Touch> touchCache = new LinkedList<Touch>();
    /**
     * Snapshot of the previous event's current touches, which touchmove uses to decide which
     * pointers changed.
     */
    private List<Touch> previousTouches = new LinkedList<Touch>();
    private ArrayList<Touch> currentTouches = new ArrayList<Touch>();
    private ArrayList<Touch> changedTouches = new ArrayList<Touch>();
    private JSONObject eventObject = new JSONObject();
    /**
     * Result of the latest touchstart, carried from onInterceptTouchEvent into the listener's
     * ACTION_DOWN case.
     */
    private boolean handledFlag = false;

    public TouchHandler(TouchNode node) {
        super(node);
    }

    /**
     * Applies the same test as activate but installs nothing.
     */
    public boolean checkEvent() {
        if (isEditNode()) {
            return false;
        }
        return hasEvents(TOUCH_EVENT_NAMES);
    }

    /**
     * Returns false for input and text-area nodes, and when no touch event is bound. Otherwise it
     * installs the listener and also records it in a view tag, so reset can tell that this handler
     * set it.
     */
    public boolean activate(View view) {
        if (isEditNode()) {
            return false;
        }
        if (!hasEvents(TOUCH_EVENT_NAMES)) {
            return false;
        }
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The detector is created lazily and shared with onInterceptTouchEvent through the
                // view tag.
                MoveDetector detector = getMoveDetector(view);
                if (detector == null) {
                    detector = new MoveDetector(view);
                    setMoveDetector(view, detector);
                }
                detector.onTouch(event);
                final int action = (event.getAction()) & MotionEvent.ACTION_MASK;
                boolean handled = false;
                // clickable is true when the view has no stored click handler. Move and cancel
                // report handled only in that case.
                boolean clickable = !ViewTagUtils.restoreHasClickHandler(view);
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        // touchstart was already dispatched in onInterceptTouchEvent, so this case
                        // only returns that outcome.
                        handled = handledFlag;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // touchmove fires only after the detector passes the slop, and click
                        // handlers are detached at that point; before that, moves return false.
                        if (detector.moving) {
                            logDebug("---ACTION_MOVE---is-moving---");
                            clearClickHandlers(view);
                            handled = onEvent(ON_TOUCH_MOVE, buildEvent("touchmove",
                                    event, 0.0f, 0.0f));
                        }
                        KbdLog.d("TouchHandler >>> handled:" + handled + " action:" + action);
                        return clickable && handled;
                    }
                    case MotionEvent.ACTION_UP: {
                        handled = onEvent(ON_TOUCH_END, buildEvent("touchend",
                                event, 0.0f, 0.0f));
                        // Releases the parent lock that onInterceptTouchEvent takes when
                        // touchstart is handled.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        // Reapplies the click handlers that were detached while the gesture was
                        // moving.
                        restoreClickHandlers(view);
                        handled = onEvent(ON_TOUCH_CANCEL, buildEvent("touchcancel",
                                event, 0.0f, 0.0f)) && clickable;
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                KbdLog.d("TouchHandler >>> handled:" + handled + " action:" + action);
                return handled;
            }
        };
        view.setOnTouchListener(touchListener);
        ViewTagUtils.storeOnTouchListener(view, touchListener);
        return true;
    }

    /**
     * Clears the listener only when activate stored one in the view tag.
     */
    public void reset(View view) {
        if (ViewTagUtils.restoreOnTouchListener(view) != null) {
            view.setOnTouchListener(null);
        }
    }

    public boolean isMoving(View view) {
        MoveDetector detector = getMoveDetector(view);
        if (detector == null) {
            return false;
        }
        return detector.moving;
    }

    private boolean isEditNode() {
        return (node instanceof DisplayInputNode) || (node instanceof DisplayTextAreaNode);
    }

    /**
     * Feeds every event to the detector but dispatches only ACTION_DOWN, as touchstart; every
     * other action returns false. When touchstart is handled, the parent is asked not to
     * intercept, so the rest of the gesture reaches this view.
     */
    public boolean onInterceptTouchEvent(View view, MotionEvent event) {
        MoveDetector detector = getMoveDetector(view);
        if (detector == null) {
            detector = new MoveDetector(view);
            setMoveDetector(view, detector);
        }
        detector.onTouch(event);
        final int action = (event.getAction()) & MotionEvent.ACTION_MASK;
        final boolean clickable = !ViewTagUtils.restoreHasClickHandler(view);
        KbdLog.d("TouchHandler >>> Intercept:" + clickable + " action:" + action);
        if (action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        boolean handled;
        // put back any click handlers stored for this view
        restoreClickHandlers(view);
        handled = onEvent(ON_TOUCH_START, buildEvent("touchstart",
                event, 0.0f, 0.0f));
        if (handled) {
            // handled then don't allow parent intercept here
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        handledFlag = handled;
        return handled;
    }

    /**
     * Does nothing when no click handler is recorded. The listeners stay in the view tags, so
     * restoreClickHandlers can reapply them later.
     */
    private static void clearClickHandlers(View view) {
        if (!ViewTagUtils.restoreHasClickHandler(view)) {
            return;
        }
        if (ViewTagUtils.restoreOnClickListener(view) != null) {
            view.setOnClickListener(null);
        }
        if (ViewTagUtils.restoreOnLongClickListener(view) != null) {
            view.setOnLongClickListener(null);
        }
    }

    private static void restoreClickHandlers(View view) {
        if (!ViewTagUtils.restoreHasClickHandler(view)) {
            return;
        }
        final View.OnClickListener clickListener = ViewTagUtils.restoreOnClickListener(view);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        final View.OnLongClickListener longClickListener = ViewTagUtils.restoreOnLongClickListener(view);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * The detector is stored per view under a resource-id tag; getMoveDetector returns null if
     * that tag holds anything else.
     */
    private static void setMoveDetector(View view, MoveDetector detector) {
        view.setTag(R.id.view_move_detector, detector);
    }

    private static MoveDetector getMoveDetector(View view) {
        final Object tag = view.getTag(R.id.view_move_detector);
        if (tag instanceof MoveDetector) {
            return ((MoveDetector) tag);
        }
        return null;
    }

    private void logInfo(String message) {
        printInfo(describeNode(node), message);
    }

    private void logDebug(String message) {
        printDebug(describeNode(node), message);
    }

    private void logWarn(String message) {
        printWarn(describeNode(node), message);
    }

    /**
     * Produces text of the form "<tag.id.key>-<path>".
     */
    private static String describeNode(DelegateNode node) {
        return ("<" + node.getDelegateTag() + "." + node.getDelegateId()
                + "." + node.getDelegateKey() + ">"
                + "-<" + node.getDelegatePath() + ">");
    }

    /**
     * Fills currentTouches from every pointer, in dips after subtracting dx and dy. For start, end
     * and cancel, changedTouches gets every current touch. For move, it gets only pointers that
     * are new or whose dip position differs from the previous event. For example, if previous
     * holds id 0 at (10,20) and current holds id 0 at (10,20) and id 1 at (5,5), only id 1 is
     * changed. End and cancel then empty touches.
     */
    private JSONObject buildEvent(String type, MotionEvent event, float dx, float dy) {

        currentTouches.clear();
        changedTouches.clear();
        int number = event.getPointerCount();

        for (int i = 0; i < number; i++) {
            event.getPointerProperties(i, pointerProperties);
            event.getPointerCoords(i, pointerCoords);

            int size = pointerTouches.size();
            // Grows the pool by one when needed, so index i is always valid.
            if (size < i + 1) {
                pointerTouches.add(new Touch());
            }
            Touch touch = pointerTouches.get(i);
            touch.identifier = event.getPointerId(i);
            touch.setX(px2dip(node, delta(pointerCoords.x, dx)));
            touch.setY(px2dip(node, delta(pointerCoords.y, dy)));
            currentTouches.add(touch);
        }

        if (TextUtils.equals(type, "touchstart")) {
            copyTouches(changedTouches, currentTouches, touchCache);
        } else if (TextUtils.equals(type, "touchmove")) {
            if (previousTouches != null && previousTouches.size() > 0) {
                for (int i = 0; i < currentTouches.size(); i++) {
                    Touch cur = currentTouches.get(i);
                    boolean changed = true;
                    for (int j = 0; j < previousTouches.size(); j++) {
                        Touch last = previousTouches.get(j);
                        if (cur.identifier == last.identifier) {
                            // The comparison uses the rounded dip values, so pixel moves that
                            // round to the same dip do not count as changes.
                            changed = !(cur.x == last.x && cur.y == last.y);
                            break;
                        }
                    }
                    if (changed) {
                        changedTouches.add(obtainTouch(cur, changedTouches.size()));
                    }
                }
            } else {
                copyTouches(changedTouches, currentTouches, touchCache);
            }

        } else if (TextUtils.equals(type, "touchend")) {
            copyTouches(changedTouches, currentTouches, touchCache);
            currentTouches.clear();
        } else if (TextUtils.equals(type, "touchcancel")) {
            copyTouches(changedTouches, currentTouches, touchCache);
            currentTouches.clear();
        }
        // After end or cancel this snapshot is empty, so the next move treats every pointer as
        // changed.
        previousTouches.clear();
        copyTouches(previousTouches, currentTouches, lastTouches);
        return buildEventPayload(type, currentTouches, changedTouches);
    }

    /**
     * Appends copies of from to to, reusing the cache's Touch at the same index and growing the
     * cache as needed. The identifier is set separately because copy does not copy it.
     */
    private void copyTouches(List<Touch> to, List<Touch> from, List<Touch> cache) {
        for (int i = 0; i < from.size(); i++) {
            Touch src = from.get(i);
            if (cache.size() < i + 1) {
                cache.add(new Touch());
            }
            Touch touch = cache.get(i);
            touch.identifier = src.identifier;
            touch.copy(src);
            to.add(touch);
        }
    }

    /**
     * The index passed in is changedTouches.size(), so each changed touch gets its own pooled
     * slot.
     */
    private Touch obtainTouch(Touch src, int index) {
        if (touchCache.size() < index + 1) {
            touchCache.add(new Touch());
        }
        Touch touch = touchCache.get(index);
        touch.identifier = src.identifier;
        touch.copy(src);
        return touch;
    }

    /**
     * Returns the same JSONObject on every call, holding the lists by reference.
     */
    private JSONObject buildEventPayload(String type, List<Touch> touches, List<Touch> changed) {
        eventObject.put("type", type);
        eventObject.put("touches", touches);
        eventObject.put("changedTouches", changed);
        return eventObject;
    }

    /**
     * Rounds pixels to dips using the node's density; for example, 50px at density 3 gives 16.67 +
     * 0.5, which truncates to 17. The node must be a DisplayNode.
     */
    public static int px2dip(TouchNode node, float pxValue) {
        final float scale = ((DisplayNode) node).density;
        return (int) (pxValue / scale + 0.5f);
    }

    private float delta(float from, float to) {
        return from - to;
    }

    private static void printInfo(String tag, String message) {
    }

    private static void printDebug(String tag, String message) {
    }

    private static void printWarn(String tag, String message) {
    }

    /**
     * Tracks whether the average pointer position has moved past the system touch slop since the
     * last down, pointer change or cancel.
     */
    public static final class MoveDetector {

        private final int touchSlopSquared;
        private boolean moving = false;
        private float lastX;
        private float lastY;

        private MoveDetector(View view) {
            final ViewConfiguration configuration =
                    ViewConfiguration.get(view.getContext());
            final int touchSlop = configuration.getScaledTouchSlop();
            // The slop is squared so it can be compared with a squared distance without a square
            // root.
            touchSlopSquared = touchSlop * touchSlop;
        }

        void onTouch(MotionEvent event) {
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            final boolean pointerUp = MotionEvent.ACTION_POINTER_UP == action;
            // The pointer being lifted is left out of the focus point, and the divisor drops by
            // one to match.
            final int skipIndex = pointerUp ? event.getActionIndex() : -1;
            float sumX = 0;
            float sumY = 0;
            final int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            final int div = pointerUp ? count - 1 : count;
            final float focusX = sumX / div;
            final float focusY = sumY / div;
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    moving = false;
                    lastX = focusX;
                    lastY = focusY;
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    moving = false;
                    lastX = focusX;
                    lastY = focusY;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    moving = false;
                    lastX = focusX;
                    lastY = focusY;
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    moving = false;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    moving = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Deltas are truncated to int before squaring. For example, slop 8 gives 64,
                    // and dx 6 with dy 6 gives 72, which is over 64, so moving is set. It then
                    // stays true until a down, pointer change, up or cancel.
                    int dx = (int) (focusX - lastX);
                    int dy = (int) (focusY - lastY);
                    int distance = (dx * dx) + (dy * dy);
                    if (distance > touchSlopSquared) {
                        moving = true;
                    }
                    break;
                }
                default:
            }
        }
    }

    /**
     * A single touch point in dips. The setters write x, clientX and pageX (and likewise for y)
     * together, so these always match, and identifier holds the Android pointer id.
     */
    public static class Touch {
        public int identifier;
        public float x;
        public float y;
        public float clientX;
        public float clientY;
        public float pageX;
        public float pageY;

        public void setX(float x) {
            this.x = clientX = pageX = x;
        }

        public void setY(float y) {
            this.y = clientY = pageY = y;
        }

        public void copy(Touch that) {
            this.x = that.x;
            this.y = that.y;
            this.clientX = that.clientX;
            this.clientY = that.clientY;
            this.pageX = that.pageX;
            this.pageY = that.pageY;
        }
    }

}
