/*
 * Registers an addon node stub under a template tag so the Mist layout engine builds a
 * SendVoiceView for that node. Views are keyed and reused on this stub's class, every attribute
 * and style is declined, and the node is measured at a fixed size.
 */
package me.ele.im.lmagex.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.addon.AbsAddonStub;
import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;

import me.ele.im.location.DimenUtil;

public class SendVoiceNodeStub extends AbsAddonStub {
    public static final String TAG = "SendVoiceNodeStub";
    public static final int DEFAULT_HEIGHT = 36;

    public static void registerView() {
        // Maps the template tag to this stub by class name, so nodes with that tag only render
        // through this stub once this has been called.
        MistCore.registerAddonNodeStub("LIMOO_AudioButton", SendVoiceNodeStub.class.getName());
    }

    @Override
    public Object getViewTypeKey(final DisplayAddonNode node) {
        // Every node returns the same key, so together with isReusable returning true any recycled
        // SendVoiceView can serve any node of this type.
        return SendVoiceNodeStub.class;
    }

    @Override
    public View createView(Context context, final DisplayAddonNode node) {
        return new SendVoiceView(context);
    }

    @Override
    public DisplayFlexNode.IMeasure getMeasures() {
        // Logs at error level on every call, not only on failure.
        Log.e(TAG, "getMeasures: " + DEFAULT_HEIGHT);
        return INPUT_MEASURES;
    }

    @Override
    public void applyAttribute(View view, DisplayAddonNode node) {

    }

    @Override
    public boolean handleAttribute(String key, Object value) {
        return false;
    }

    @Override
    public boolean handleStyle(String key, Object value) {
        return false;
    }

    @Override
    public boolean isReusable(DisplayAddonNode node) {
        return true;
    }

    /**
     * Ignores the width and height constraints passed in: width is the screen width run through
     * DimenUtil.px2dip and height is the fixed DEFAULT_HEIGHT.
     */
    public DisplayFlexNode.IMeasure INPUT_MEASURES = new DisplayFlexNode.IMeasure() {
        @Override
        public float[] onMeasure(float width, float height) {
            return new float[]{DimenUtil.px2dip(
                    DimenUtil.getScreenWidth()),
                    DEFAULT_HEIGHT};
        }

        @Override
        public float onBaseline(float width, float height) {
            return 0f;
        }
    };
}
