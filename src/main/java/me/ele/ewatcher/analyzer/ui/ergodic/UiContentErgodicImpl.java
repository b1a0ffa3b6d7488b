/*
 * Walks a view tree depth-first and hands each qualifying view to a UiAnalysis. ergodic picks the
 * starting view, narrowing to the platform "content" container when it can be found, and traverse
 * recurses from there. A view is skipped with its whole subtree when it is hidden (the root
 * excepted), outside the area accepted by ViewUtils, or a Toolbar. The analysisStopped flag is
 * rewritten on every visited view, so a false result only keeps that view's own children from
 * being visited.
 */
package me.ele.ewatcher.analyzer.ui.ergodic;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import me.ele.ewatcher.analyzer.ui.UiAnalysis;
import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.utils.LogUtils;
import me.ele.ewatcher.utils.ViewUtils;

public class UiContentErgodicImpl {

    private final UiAnalysis analysis;
    private static final String logTag = UiContentErgodicImpl.class.getSimpleName();
    private boolean analysisStopped = false;

    public UiContentErgodicImpl(UiAnalysis analysis) {
        this.analysis = analysis;
    }

    public void ergodic(View contentView) {

        //兼容view为空的情况
        if (contentView == null) {
            return;
        }

        //找到content容器

        if (ID.contentViewId != -1) {
            // The id lookup in ID runs once, on first use, and needs EWatcherContext to hold an
            // application by then, since getResources is called outside the try; a descendant
            // without that id leaves the given view as root.
            View realContentView = contentView.findViewById(ID.contentViewId);
            if (realContentView != null) {
                contentView = realContentView;
            }
        }

        //开始遍历
        traverse(contentView, contentView);

    }

    /**
     * The root is exempt from the visibility check so a hidden root is still analyzed; every check
     * is judged against the same content root.
     */
    private void traverse(View view, View contentView) {

        //到达content后
        if (view != contentView && view.getVisibility() != View.VISIBLE) {//如果是可见的继续，否则返回
            return;
        }

        if (!ViewUtils.isInVisibleAreaAboveBottom(view, contentView)) {
            return;
        }
        // 过滤没有意义的View
        // 目前只有Toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view instanceof Toolbar) {
            return;
        }

        // A false return from the analysis means stop; the flag is reassigned here, so a later
        // sibling can clear it again.
        analysisStopped = !analysis.analysis(view);
        if (analysisStopped) {
            LogUtils.logE(logTag, "stop analysis");
        }

        if (!analysisStopped && (view instanceof ViewGroup)) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int index = 0; index < count; index++) {
                View child = group.getChildAt(index);
                // A null child ends the loop for this parent, so its later children are not
                // visited.
                if (child == null) {
                    return;
                }
                traverse(child, contentView);
            }
        }
    }

    private static class ID {
        private static int contentViewId;

        static {
            Context context = EWatcherContext.context();
            Resources resources = context.getResources();
            try {
                // On a lookup that throws, -1 tells ergodic to keep the passed view as root.
                contentViewId = resources.getIdentifier("content", "id", "android");
            } catch (Throwable e) {
                LogUtils.logE(logTag, "", e);
                contentViewId = -1;
            }
        }

    }

}
