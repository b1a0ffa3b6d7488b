/*
 * Holds an event object with a once flag and, when built with a MistContext, the expression
 * context captured at construction. The constructors that take a context clone either the given
 * outer context or, when that is null, the item's own context. The two-argument constructor leaves
 * the context null until resetExpressContextSnapshot sets it.
 */
package com.lorrezo.android.mist.flex.event;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.util.KbdLog;

/**
 * Event object with context
 */
public class TemplateEventObject implements Cloneable {

    private static transient /* synthetic */ IpChange $ipChange;
    public final Object eventObject;
    public final boolean once;
    /**
     * Null after the two-argument constructor; otherwise set from a clone at construction or by
     * resetExpressContextSnapshot.
     */
    private ExpressionContext expressionContext;

    public TemplateEventObject(Object eventObject, boolean once) {
        this.eventObject = eventObject;
        this.once = once;
    }

    public TemplateEventObject(MistContext context, Object eventObject, boolean once) {
        this(context, null, eventObject, once);
    }

    /**
     * The outer context is preferred; the item's context is used only when outerContext is null,
     * and context must then be non-null.
     */
    public TemplateEventObject(MistContext context, ExpressionContext outerContext, Object eventObject, boolean once) {
        if (outerContext != null) {
            this.expressionContext = outerContext.clone();
        } else {
            this.expressionContext = context.getMistItem().getExpressionContext().clone();
        }
        this.eventObject = eventObject;
        this.once = once;
    }

    /**
     * Stores the given context as is, without cloning it, so later changes to it show through
     * getExpressionContext.
     */
    public void resetExpressContextSnapshot(ExpressionContext expressionContext1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-585259577")) {
            ipChange.ipc$dispatch("-585259577", new Object[]{this, expressionContext1});
            return;
        }
        this.expressionContext = expressionContext1;
    }

    public ExpressionContext getExpressionContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "266359022")) {
            return (ExpressionContext)ipChange.ipc$dispatch("266359022", new Object[]{this});
        }
        return expressionContext;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares eventObject and expressionContext with
     * this one; on failure the error is logged and null is returned.
     */
    @Override
    public TemplateEventObject clone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1227542202")) {
            return (TemplateEventObject)ipChange.ipc$dispatch("-1227542202", new Object[]{this});
        }
        try {
            return (TemplateEventObject) super.clone();
        } catch (Throwable catched) {
            KbdLog.e("error occur while clone TemplateEventObject.", catched);
            return null;
        }
    }
}
