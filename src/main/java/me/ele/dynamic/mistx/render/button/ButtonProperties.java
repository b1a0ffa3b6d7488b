/*
 * Button attributes reuse the text property handling, with a button title treated as the text and
 * its title color as the text color. The constructor runs after the TextProperties constructor, so
 * its alignment of 1 and vertical alignment of 16 replace whatever the superclass assigned. Both
 * input paths map "title" to the text handler and "title-color" to the color handler: the
 * whole-map handle call and the per-item onHandlePropItem call. Every other attribute falls
 * through to TextProperties.
 */
package me.ele.dynamic.mistx.render.button;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.dynamic.mistx.Const;

import java.util.Map;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.text.TextProperties;

public class ButtonProperties extends TextProperties {
    private static transient IpChange $ipChange;
    private static final String titleKey = "title";
    private static final String titleColorKey = "title-color";

    public ButtonProperties(RenderNode renderNode) {
        super(renderNode);
        this.alignment = 1;
        this.alignmentVertical = 16;
    }

    @Override
    public void handle(Map<String, String> attrs) {
        // When AndroidInstantRuntime.support reports a handler for this method's key, the call is
        // forwarded through $ipChange and the rest of the body is skipped. Every method in these
        // files opens with the same check.
        IpChange $ipChange = ButtonProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-27987334")) {
            $ipChange.ipc$dispatch("-27987334", new Object[]{this, attrs});
            return;
        }
        // The inherited handling runs first, so title and title-color are applied after it and
        // take effect last.
        super.handle(attrs);
        if (attrs.containsKey(titleKey)) {
            handleText(attrs.get(titleKey));
        }
        if (attrs.containsKey(titleColorKey)) {
            handleColor(attrs.get(titleColorKey));
        }
    }

    @Override
    protected boolean onHandlePropItem(String propName, Const.Type type, Object value) {
        IpChange $ipChange = ButtonProperties.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1027524074")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1027524074", new Object[]{this, propName, type, value})).booleanValue();
        } else if (titleColorKey.equals(propName)) {
            handleColor(type, value);
            return true;
        } else if (!titleKey.equals(propName)) {
            return super.onHandlePropItem(propName, type, value);
        } else {
            handleText(type, value);
            return true;
        }
    }
}
