package com.lorrezo.android.mist.api;

import android.view.View;

import com.lorrezo.android.mist.delegate.ViewDelegate;

/**
 * What one binding of a template has at hand: its env, model, data and the view it is bound to.
 */
public class TemplateContext {
    public final Env env;
    public final TemplateModel model;
    public final Object data;
    public final ViewDelegate viewDelegate;

    public TemplateContext(Env env, TemplateModel model, Object data, ViewDelegate viewDelegate) {
        this.env = env;
        this.model = model;
        this.data = data;
        this.viewDelegate = viewDelegate;
    }

    public TemplateContext(Env env, TemplateModel model, Object data, View view) {
        this(env, model, data, ViewDelegate.from(view));
    }

    public View getView() {
        Object target = viewDelegate != null ? viewDelegate.getTarget() : null;
        return target instanceof View ? (View) target : null;
    }
}
