/*
 * Resolver base whose two main-thread hooks do nothing until a subclass overrides them.
 */
package com.lorrezo.android.mist.api;

import android.view.View;

public abstract class AsyncResolver implements IResolver{
    public void prepareInMain(View view, Object resObject){

    }

    public void resolveInMain(TemplateContext context, ResolverHolder resolverHolder){

    }
}
