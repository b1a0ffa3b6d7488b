/*
 * A vertical ScrollView for the Mist flex layout that draws its clipped children with a border on
 * top. It passes scroll changes to a ScrollAppearanceDelegate, which fires appear and disappear
 * events for child nodes. It also shares touch handling with an enclosing MistVerticalPager: on
 * attach it records whether such a pager was found. While nested, onInterceptTouchEvent asks the
 * parent not to intercept, and dispatchTouchEvent hands the gesture back when the drag turns
 * sideways or ends. The bound MistItem and mounted DisplayNode are held only by weak references.
 */
package com.lorrezo.android.mist.flex.node.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.flex.node.paging.MistVerticalPager;
import com.lorrezo.android.mist.util.WindowUtil;

import java.lang.ref.WeakReference;

public class MistScrollView extends ScrollView implements IBorderProvider, IViewReusable, MistScrollInterface {
	private static transient IpChange $ipChange;

	/**
	 * Owns the hidden and appeared node lists for this view; scroll changes, explicit triggers and
	 * the scroll listener all go through it.
	 */
	private ScrollAppearanceDelegate appearanceDelegate = new ScrollAppearanceDelegate();
	private WeakReference<MistItem> mistItemRef;
	private WeakReference<DisplayNode> mountedNodeRef;
	/**
	 * True when the lookup in onAttachedToWindow returned a result; both touch methods read it to
	 * decide whether to keep the gesture from the parent.
	 */
	private boolean nestedInPager = false;

    /**
     * Touch-down position of the current gesture; -1 marks that no start is recorded, and both are
     * reset after a hand-back, UP or CANCEL.
     */
    float startX = -1;
    float startY = -1;

	public MistScrollView(Context context) {
		super(context);
		setVerticalScrollBarEnabled(false);
	}

	@Override
	public void setMistItem(MistItem mistItem) {
		// When the runtime reports support for this method's key, the call and its arguments go to
		// ipc$dispatch and the local body is skipped; the other overridden methods below open with
		// the same guard.
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-246309542")) {
			ipChange.ipc$dispatch("-246309542", new Object[]{this, mistItem});
			return;
		}
		// Only a different item, or the first one, resets state: the appX flag is copied from its
		// context and the view scrolls to the top, so rebinding the same item keeps the offset.
		// mistItem must be non-null because its context is read.
		if (mistItemRef == null || mistItemRef.get() != mistItem) {
			appearanceDelegate.setAppX(mistItem.getMistContext().isAppX());
			this.mistItemRef = new WeakReference<>(mistItem);
			scrollTo(0, 0);
		}
	}

	@Override
	public View getScrollContent() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1156393949")) {
			return (View) ipChange.ipc$dispatch("1156393949", new Object[]{this});
		}
		// The first child is taken as the scrolled content; the delegate needs it to be a
		// MistContainerView when recomputing its node lists.
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	@Override
	public int getScrollDirection() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1989879864")) {
			return ((Integer) ipChange.ipc$dispatch("-1989879864", new Object[]{this})).intValue();
		}
		// Always 1, which ScrollAppearanceDelegate reads as vertical, so only Y movement gates its
		// appearance checks.
		return 1;
	}

	///////// border /////////

	private BorderManager borderManager = new BorderManager();

	@Override
	public void setBorder(int[] borderWidths, int[] borderColors, boolean hasRound, BorderStyle style,
			boolean haveSpecialStyle) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-511668462")) {
			ipChange.ipc$dispatch("-511668462",
					new Object[]{this, borderWidths, borderColors, hasRound, style, haveSpecialStyle});
			return;
		}
		borderManager.setBorder(borderWidths, borderColors, hasRound, style, haveSpecialStyle);
	}

	@Override
	public void setRoundedRadius(float[] roundedRadius) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1411139231")) {
			ipChange.ipc$dispatch("1411139231", new Object[]{this, roundedRadius});
			return;
		}
		borderManager.setRoundedRadius(roundedRadius);
	}

	@Override
	public void clearBorder() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1575190368")) {
			ipChange.ipc$dispatch("-1575190368", new Object[]{this});
		} else {
			borderManager.clearBorder();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-806149512")) {
			ipChange.ipc$dispatch("-806149512", new Object[]{this, canvas});
			return;
		}
		if (canvas == null) {
			return;
		}

		// 裁剪后绘制children，还原图层后再绘制四边border
		Integer clipLayer = borderManager.applyClip(canvas);
		super.draw(canvas);
		if (clipLayer != null) {
			canvas.restoreToCount(clipLayer);
		}
		borderManager.applyDraw(canvas);
	}

	///////// scroll /////////

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1752100501")) {
			return ((Boolean) ipChange.ipc$dispatch("1752100501", new Object[]{this, ev})).booleanValue();
		}

        final int action = ev.getActionMasked();

        // The down point is the origin for the direction test on later moves.
        if (action == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Example: down at (100, 100), move to (130, 110): 30 > 10 + 10, so the drag counts as
            // sideways; the parent may intercept again and the ScrollView never sees this event. A
            // move to (115, 110) gives 15 > 20, false, and scrolling continues.
            if (nestedInPager && Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY) + 10) {
                getParent().requestDisallowInterceptTouchEvent(false);
                startX = -1;
                startY = -1;
                return false;
            }
        }

		boolean consumed = super.dispatchTouchEvent(ev);
        // Runs after super has handled the event, so the end of a gesture releases the disallow
        // request made in onInterceptTouchEvent.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            startX = -1;
            startY = -1;
        }

		return consumed;
	}

	@Override
	protected void onAttachedToWindow() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2117177219")) {
			ipChange.ipc$dispatch("2117177219", new Object[]{this});
			return;
		}
		super.onAttachedToWindow();
		// Evaluated once per attach, so moving this view under or out of a pager takes effect only
		// after it is attached again.
		nestedInPager = null != WindowUtil.findInterceptRecursive(this, MistVerticalPager.class, ScrollView.class);
	}

	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-470772271")) {
			ipChange.ipc$dispatch("-470772271", new Object[]{this, scrollX, scrollY, oldScrollX, oldScrollY});
			return;
		}
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		// The delegate calls any listener first, then skips appearance checks for steps under 10
		// px.
		appearanceDelegate.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
	}

	@Override
	public void triggerChildrenAppeared(Rect rect, boolean recompute) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1438262697")) {
			ipChange.ipc$dispatch("1438262697", new Object[]{this, rect, Boolean.valueOf(recompute)});
			return;
		}
		// recompute true rebuilds the node lists from the current content before checking; false
		// checks the existing lists against rect.
		appearanceDelegate.triggerChildrenAppeared(this, rect, recompute);
	}

	@Override
	public void setOnScrollListener(ScrollAppearanceDelegate.OnScrollListener listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1825898723")) {
			ipChange.ipc$dispatch("-1825898723", new Object[]{this, listener});
			return;
		}
		appearanceDelegate.setOnScrollChangeListener(listener);
	}

	@Override
	public void setMountedNode(DisplayNode displayNode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1727100799")) {
			ipChange.ipc$dispatch("-1727100799", new Object[]{this, displayNode});
			return;
		}
		// Null clears the reference; otherwise only a weak reference is kept, so getMountedNode
		// can return null once the node is collected.
		if (displayNode == null) {
			mountedNodeRef = null;
		} else {
			mountedNodeRef = new WeakReference<>(displayNode);
		}
	}

	@Override
	public DisplayNode getMountedNode() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1975541833")) {
			return (DisplayNode) ipChange.ipc$dispatch("-1975541833", new Object[]{this});
		}
		return mountedNodeRef != null ? mountedNodeRef.get() : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "990737428")) {
			return ((Boolean) ipChange.ipc$dispatch("990737428", new Object[]{this, ev})).booleanValue();
		}
		// 如果外层是VerticalPager，请求父容器不要拦截触摸事件
		if (null != getParent() && nestedInPager) {
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
