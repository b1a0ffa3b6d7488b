// Stand-in for the LMagex page engine's view (a renderer): keeps the page data, draws no page.
package me.ele.android.lmagex.container;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import me.ele.android.lmagex.LMagexContext;

public class LMagexView extends FrameLayout {

    private Bundle data;
    private LMagexContext magexContext;

    public LMagexView(Context context) {
        super(context);
    }

    public void init(Bundle data, Activity activity) {
        this.data = data;
        this.magexContext = new LMagexContext(activity);
    }

    public Bundle getData() {
        return data;
    }

    public LMagexContext getMagexContext() {
        return magexContext;
    }

    public void destroy() {
        removeAllViews();
        data = null;
        magexContext = null;
    }
}
