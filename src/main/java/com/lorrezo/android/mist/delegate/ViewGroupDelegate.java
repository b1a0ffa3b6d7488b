/*
 * Wraps either a real Android ViewGroup or a reflected node-group object and gives both the same
 * child operations. Each method first checks isInstanceOfView(): a ViewGroup target is called
 * directly, unless it is an instance of sAsyncViewClazz, in which case the node returned by its
 * asNode() is used; any other target is driven by reflection on getGroupClass(). Children come
 * back wrapped by ViewDelegate.from, and a missing child gives null.
 */
package com.lorrezo.android.mist.delegate;

import android.view.ViewGroup;

import java.lang.reflect.Method;

public class ViewGroupDelegate extends ViewDelegate {
    public ViewGroupDelegate(Object target) {
        super(target);
    }

    public int getChildCount() {
        if (isInstanceOfView()) {
            return ((ViewGroup)mTarget).getChildCount();
        } else {
            // Reflective path: the target is a node group, so the count is read by calling its
            // getChildCount with int as the expected return type.
            Method getChildCount = getMethod(getGroupClass(), "getChildCount");
            return invokeMethod(getChildCount, int.class);
        }
    }

    public ViewDelegate getChildAt(int index) {
        if (isInstanceOfView()) {
            return ViewDelegate.from(((ViewGroup)mTarget).getChildAt(index));
        } else {
            Method getChildAt = getMethod(getGroupClass(), "getChildAt", int.class);
            // The raw class is passed as the expected result type, and a null result is returned
            // as null rather than wrapped.
            Object result = invokeMethod(getChildAt, getRawClass(), index);
            return result == null ? null : ViewDelegate.from(result);
        }
    }

    public void removeAllChildren() {
        if (isInstanceOfView()) {
            // 判断是否是AsyncViewGroup
            if (sAsyncViewClazz != null && sAsyncViewClazz.isInstance(getTarget())) {
                // 调用asNode方法
                Method asNode = getMethod(sAsyncViewClazz, "asNode");
                Object objNode = invokeMethod(asNode, sNodeClazz);
                // If asNode returns something that is not a node group, nothing is removed and the
                // call returns quietly.
                if (sNodeGroupClazz.isInstance(objNode)) {
                    Method removeAllNodes = getMethod(sNodeGroupClazz, "removeAllNodes");
                    // The receiver here is objNode, the node behind the async view, not the
                    // delegate's own target.
                    invokeMethod(objNode, removeAllNodes, null);
                }
            } else {
                ((ViewGroup) mTarget).removeAllViews();
            }
        } else {
            Method removeAllNodes = getMethod(getGroupClass(), "removeAllNodes");
            invokeMethod(removeAllNodes, null);
        }
    }

    //  获取NodeGroup中的特定Tag的子节点
    public ViewDelegate findViewWithTag(Object key) {
        final boolean isInstanceOfView = isInstanceOfView();
        Object targeView = null;
        if (isInstanceOfView) {
            // 判断是否是AsyncViewGroup
            if (sAsyncViewClazz != null && sAsyncViewClazz.isInstance(getTarget())) {
                Method asNode = getMethod(sAsyncViewClazz, "asNode");
                Object objNode = invokeMethod(asNode, sNodeClazz);

                Method findNodeWithTag = getMethod(sNodeGroupClazz, "findNodeWithTag", Object.class);
                Object obj = invokeMethod(objNode, findNodeWithTag, sNodeClazz, key);
                return obj != null ? ViewDelegate.from(obj) : null;
            } else {
                targeView = ((ViewGroup)mTarget).findViewWithTag(key);
            }
        } else {
            Method findNodeWithTag = getMethod(getGroupClass(), "findNodeWithTag", Object.class);
            Object objNode = invokeMethod(findNodeWithTag, sNodeClazz, key);
            return objNode != null ? ViewDelegate.from(objNode) : null;
        }
        return targeView != null ? from(targeView) : null;
    }

}
