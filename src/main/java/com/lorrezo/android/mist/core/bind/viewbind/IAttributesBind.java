package com.lorrezo.android.mist.core.bind.viewbind;

import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.TemplateContext;
import com.lorrezo.android.mist.core.Actor;
import com.lorrezo.android.mist.delegate.ViewDelegate;

import java.util.Map;

/**
 * Binds a template's attributes to one kind of view.
 */
public interface IAttributesBind {
    void onBindData(Env env, TemplateContext context, ViewDelegate viewDelegate, Map<String, Object> attributes, Actor actor);
}
