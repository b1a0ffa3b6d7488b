// Stand-in for the file uploader kit: which server environment (0 online, 1 pre, 2 daily) it targets.
package com.brinoro.portal;

import android.content.Context;

public class UploaderEnvironmentImpl2 {
    private int environment;

    public UploaderEnvironmentImpl2(Context context) {
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }
}
