// Stand-in for the web-view kit's offline package manager (WindVane): it is set up with the app's context; no
// offline package is ever fetched, so pages load from the network.
package android.taobao.windvane.packageapp;

import android.content.Context;

public class WVPackageAppManager {
    private static final WVPackageAppManager INSTANCE = new WVPackageAppManager();
    private Context context;

    public static WVPackageAppManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean fromApplication) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
