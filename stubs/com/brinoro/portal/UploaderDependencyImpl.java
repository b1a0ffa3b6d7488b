// Stand-in for the file uploader kit: the dependency bundle (context and environment) handed to UploaderGlobal.
package com.brinoro.portal;

import android.content.Context;

public class UploaderDependencyImpl {
    private final Context context;
    private final UploaderEnvironmentImpl2 environment;

    public UploaderDependencyImpl(Context context, UploaderEnvironmentImpl2 environment) {
        this.context = context;
        this.environment = environment;
    }
}
