/*
 * Holds a page name and initial arguments and writes them into a new Bundle under the keys
 * "pageName" and "args".
 */
package com.valravel.ebai.rnrouter.params;

import android.os.Bundle;

/**
 * Container params
 *
 */
public class ContainerParams implements IBundleSource {
    protected Bundle initialArgs;
    protected String pageName;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        // A null initialArgs is stored as a null value under "args".
        bundle.putBundle("args", initialArgs);
        return bundle;
    }
}
