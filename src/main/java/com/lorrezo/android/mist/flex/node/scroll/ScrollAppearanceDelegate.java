/*
 * Tracks which sub nodes of a scroll view's content have been sent scroll-appear events, keeping
 * each node in one of two lists, hiddenNodes or appearedNodes. The scroll view calls
 * onScrollChange on each scroll step. After notifying the optional listener, it drops steps under
 * 10 px along the scroll direction and builds the visible rectangle in content coordinates.
 * triggerChildrenAppeared then asks each hidden node whether it appeared and each appeared node
 * whether it disappeared, and moves the nodes that did. A call with recompute set must come first
 * to fill the lists.
 */
package com.lorrezo.android.mist.flex.node.scroll;

import android.graphics.Rect;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.container.DisplayContainerNode;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;

import java.util.LinkedList;

/**
 * MistScroll delegate for the detailed implementation of the appear and disappear events.
 */
public class ScrollAppearanceDelegate {
	private static transient IpChange $ipChange;

	private boolean appX;

	void setAppX(boolean appX) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1140649523")) {
			ipChange.ipc$dispatch("-1140649523", new Object[]{this, Boolean.valueOf(appX)});
		} else {
			this.appX = appX;
		}
	}

	public interface OnScrollListener {
		public void onScroll (View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
	}

	private OnScrollListener scrollListener = null;

	/**
	 * The list of nodes waiting to be displayed.
	 */
	private LinkedList<DisplayNode> hiddenNodes;
	/**
	 * The list of nodes that has been delivered Appeared event and to get hidden
	 * in the progress of scrolling.
	 */
	private LinkedList<DisplayNode> appearedNodes;

	private final static String[] appearEvents = new String[]{"on-scroll-appear", "on-scroll-appear-once"};
	private final static String[] disappearEvents = new String[]{"on-scroll-disappear", "on-scroll-disappear-once"};

	public ScrollAppearanceDelegate() {
		this.hiddenNodes = new LinkedList<>();
		this.appearedNodes = new LinkedList<>();
	}


	void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-798757756")) {
			ipChange.ipc$dispatch("-798757756", new Object[]{this, scrollView, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)});
			return;
		}

		// The listener sees every change, including those below the threshold.
		if (scrollListener != null) {
			scrollListener.onScroll(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
		}

		MistScrollInterface mistScroll = (MistScrollInterface) scrollView;
		int direction = mistScroll.getScrollDirection();
		// 0: horizontal, 1: vertical
		if (direction == 0) {
			if (Math.abs(scrollX - oldScrollX) < 10) {
				return;
			}
		} else if (direction == 1) {
			// Example: scrollY going from 300 to 305 returns here, while 300 to 312 goes on; a
			// direction other than 0 or 1 is always checked.
			if (Math.abs(scrollY - oldScrollY) < 10) {
				return;
			}
		}
		// The rectangle is the viewport in content coordinates: with scrollY 300 and a height of
		// 800 it spans 300 to 1100.
		triggerChildrenAppeared(mistScroll, new Rect(scrollX, scrollY, scrollX + scrollView.getWidth(), scrollY + scrollView.getHeight()), false);
	}

	/**
	 * Trigger the children appeared event.
	 */
	void triggerChildrenAppeared(MistScrollInterface scroll, Rect rect, boolean recompute) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-590937931")) {
			ipChange.ipc$dispatch("-590937931", new Object[]{this, scroll, rect, Boolean.valueOf(recompute)});
			return;
		}

		// Both lists are emptied first, so if the content is not a MistContainerView the method
		// returns with nothing tracked.
		if (recompute) {
			hiddenNodes.clear();
			appearedNodes.clear();
			// Refresh the hiddenNodes list.
			View scrollContent = scroll.getScrollContent();
			if (!(scrollContent instanceof MistContainerView)) {
				return;
			}
			// The content's mounted node is cast to DisplayContainerNode, and every one of its sub
			// nodes starts as hidden.
			DisplayContainerNode containerNode = (DisplayContainerNode) ((MistContainerView) scrollContent).getMountedNode();
			if (containerNode.getSubNodes() != null) {
				hiddenNodes.addAll(containerNode.getSubNodes());
			}
		}
		// Nodes that appear in this pass join appearedNodes only after the disappear loop, so they
		// are not tested for disappearance in the same pass. Example: hidden {A, B}, appeared {C};
		// if A appears and C disappears, the result is appeared {A}, hidden {B, C}.
		LinkedList<DisplayNode> newlyAppeared = new LinkedList<>();
		for (DisplayNode child : hiddenNodes) {
			if (child.triggerScrollAppear(rect, appearEvents)) {
				// Matches are collected and removed after the loop because removing from a
				// LinkedList inside its for-each loop throws ConcurrentModificationException.
				newlyAppeared.add(child);
			}
		}
		hiddenNodes.removeAll(newlyAppeared);
		LinkedList<DisplayNode> newlyDisappeared = new LinkedList<>();
		for (DisplayNode child : appearedNodes) {
			if (child.triggerScrollDisappear(rect, disappearEvents)) {
				newlyDisappeared.add(child);
			}
		}
		appearedNodes.removeAll(newlyDisappeared);

		appearedNodes.addAll(newlyAppeared);
		hiddenNodes.addAll(newlyDisappeared);
	}

	void setOnScrollChangeListener(OnScrollListener listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-810286124")) {
			ipChange.ipc$dispatch("-810286124", new Object[]{this, listener});
		} else {
			this.scrollListener = listener;
		}
	}
}
