/*
 * Holds the outcome of one page-load evaluation: the load percentage, the calculator class that
 * produced it, whether a text field had focus, a view that can be clicked, and a replacement page
 * root view. It is a plain mutable holder with no logic, so every value means what the calculator
 * that built it put there.
 */
package com.taobao.monitor.impl.data.calculator;

import android.view.View;

/**
 * 计算结果类
 */

public class CalculateResult {
    /**
     * 计算结果
     */
    private float pageLoadPercent = 0;
    /**
     * 计算器class,可以区分计算方式
     */
    private Class calculator;
    /**
     * 当前页面是否有文本焦点
     */
    private boolean editFocus = false;
    /**
     * 自己可以执行点击操作的View
     */
    private View masterView;
    /**
     * 如果发现pageRootView已经变化，则把新的PageRootView传出去
     */
    private View changedPageRootView;

    /**
     * changedPageRootView is null unless the calculator found a new root; CanvasCalculator passes
     * null in that case.
     */
    public CalculateResult(Class calculator, float pageLoadPercent, boolean editFocus, View masterView, View changedPageRootView) {
        this.calculator = calculator;
        this.pageLoadPercent = pageLoadPercent;
        this.editFocus = editFocus;
        this.masterView = masterView;
        this.changedPageRootView = changedPageRootView;
    }

    /**
     * Lets a caller tell which algorithm computed the percentage, for example
     * CanvasCalculator.class.
     */
    public Class getCalculator() {
        return calculator;
    }

    public void setCalculator(Class calculator) {
        this.calculator = calculator;
    }

    public float getPageLoadPercent() {
        return pageLoadPercent;
    }

    public void setPageLoadPercent(float pageLoadPercent) {
        this.pageLoadPercent = pageLoadPercent;
    }

    public boolean isEditFocus() {
        return editFocus;
    }

    public void setEditFocus(boolean editFocus) {
        this.editFocus = editFocus;
    }

    public View getMasterView() {
        return masterView;
    }

    public void setMasterView(View masterView) {
        this.masterView = masterView;
    }

    public View getChangedPageRootView() {
        return changedPageRootView;
    }

    public void setChangedPageRootView(View changedPageRootView) {
        this.changedPageRootView = changedPageRootView;
    }
}
