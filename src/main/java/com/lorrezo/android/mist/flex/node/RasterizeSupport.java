/*
 * Decides whether a display node can be drawn into its parent as rasterized content instead of
 * getting its own Android view. isBaseSupport holds the checks shared by all node kinds.
 * isSupport(DisplayNode) runs those checks, then hands text and image nodes to their own overloads
 * and accepts only a fixed set of exact classes. Each method first asks AndroidInstantRuntime
 * whether a runtime patch is registered for its key and, if one is, returns the patch's result
 * instead.
 */
package com.lorrezo.android.mist.flex.node;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.container.DisplayContainerNode;
import com.lorrezo.android.mist.flex.node.gradient.LinearGradientNode;
import com.lorrezo.android.mist.flex.node.icon.DisplayIconNode;
import com.lorrezo.android.mist.flex.node.image.DisplayImageNode;
import com.lorrezo.android.mist.flex.node.scroll.DisplayScrollNode;
import com.lorrezo.android.mist.flex.node.text.DisplayTextNode;

public class RasterizeSupport {
    private static transient IpChange $ipChange;
    private static final boolean rasterizeEnabled = true;
    public static final boolean sWarmLayout = true;

    /**
     * Returns false for a null node, when the context has accessibility enabled, or when the
     * node's own rasterize flag is off, before any other check runs. Example: a node with
     * rasterize true, no id outside AppX, no tag and elevation 0 passes every check unless its
     * template node has a traceLessConfig key.
     */
    public static boolean isBaseSupport(DisplayNode displayNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "796507159")) {
            return ((Boolean) ipChange.ipc$dispatch("796507159", new Object[]{displayNode})).booleanValue();
        } else if (displayNode == null || displayNode.getMistContext().isAccessibilityEnable || !displayNode.rasterize) {
            return false;
        } else {
            // Outside AppX, a node with a non-empty id keeps its own view. A null or empty
            // id passes this check.
            if (!displayNode.getMistContext().isAppX() && !TextUtils.isEmpty(displayNode.id_2)) {
                return false;
            }
            // A node is rejected if it has any of these: a tag, an animator, a state info list, a
            // custom view class, a non-empty event list, or any elevation other than exactly 0.
            if (!(displayNode.tag == null && !displayNode.hasAnimator && displayNode.stateInfoList == null && displayNode.viewClass == null && ((displayNode.eventObjects == null || displayNode.eventObjects.isEmpty()) && displayNode.elevation == 0.0f))) {
                return false;
            }
            // A null template node passes; so does one that lacks the traceLessConfig key.
            if (!(displayNode.templateNode == null || !displayNode.templateNode.containsKey("traceLessConfig"))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Text overload: both raw text arrays may be null or hold at most one entry. For example, two
     * entries in rawText make it return false even if rawHtmlText is null.
     */
    public static boolean isSupport(DisplayTextNode displayTextNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1763121757")) {
            return ((Boolean) ipChange.ipc$dispatch("1763121757", new Object[]{displayTextNode})).booleanValue();
        } else if (!isBaseSupport(displayTextNode)) {
            return false;
        } else {
            if ((displayTextNode.rawText == null || displayTextNode.rawText.length <= 1) && (displayTextNode.rawHtmlText == null || displayTextNode.rawHtmlText.length <= 1)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Image overload: the node must have no background color and no tint, and must not name a
     * resource ending in ".gif".
     */
    public static boolean isSupport(DisplayImageNode displayImageNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1463308451")) {
            return ((Boolean) ipChange.ipc$dispatch("-1463308451", new Object[]{displayImageNode})).booleanValue();
        } else if (!isBaseSupport(displayImageNode)) {
            return false;
        } else {
            if (displayImageNode.backgroundColor != null || displayImageNode.getTintColor() != null) {
                return false;
            }
            // A missing image extra or a null resName counts as supported. The suffix check is
            // case-sensitive, so "a.GIF" is not rejected here.
            return displayImageNode.getImageExtra() == null || displayImageNode.getImageExtra().resName == null || !displayImageNode.getImageExtra().resName.endsWith(".gif");
        }
    }

    /**
     * isBaseSupport runs here and then again inside the text and image overloads; the checks read
     * state and change nothing, so the repeat only costs time.
     */
    public static boolean isSupport(DisplayNode displayNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1894296040")) {
            return ((Boolean) ipChange.ipc$dispatch("1894296040", new Object[]{displayNode})).booleanValue();
        } else if (!isBaseSupport(displayNode)) {
            return false;
        } else {
            if (displayNode instanceof DisplayTextNode) {
                return isSupport((DisplayTextNode) displayNode);
            }
            if (displayNode instanceof DisplayImageNode) {
                return isSupport((DisplayImageNode) displayNode);
            }
            // Exact class comparisons, not instanceof, so a subclass of any class listed here
            // returns false. DisplayAddonNode is not among them; it decides rasterization itself
            // in its getContent.
            if (displayNode.getClass() == DisplayNode.class) {
                return true;
            }
            if (displayNode.getClass() == DisplayContainerNode.class || displayNode.getClass() == DisplayScrollNode.class || displayNode.getClass() == LinearGradientNode.class || displayNode.getClass() == DisplayIconNode.class) {
                return true;
            }
            return false;
        }
    }
}
