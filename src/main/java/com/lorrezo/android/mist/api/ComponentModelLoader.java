package com.lorrezo.android.mist.api;

/**
 * Where a template built from content finds the models of the components that it uses; the
 * template model and its items hand it on.
 */
public interface ComponentModelLoader {
}
