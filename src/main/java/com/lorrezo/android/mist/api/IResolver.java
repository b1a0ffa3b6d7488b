package com.lorrezo.android.mist.api;

import android.view.View;

/**
 * A template's own code: it prepares the inflated view once and then resolves each binding of
 * data to it.
 */
public interface IResolver {
    ResolverHolder prepare(View view, Object resObject);

    boolean resolve(TemplateContext context, ResolverHolder holder);

    /** What prepare found in the view, kept for the resolve calls. */
    class ResolverHolder {
    }
}
