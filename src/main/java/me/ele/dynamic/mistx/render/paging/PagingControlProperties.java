/*
 * Parses a paging indicator's settings from its node: page count, scale, normal and selected
 * colors, and an optional backing view class. PagingControlMeasurement.prepare reads these values.
 * onHandlePropItem returns true for each key it recognises, even when it ignores the value's type,
 * and passes other keys to the base class.
 */
package me.ele.dynamic.mistx.render.paging;

import android.text.TextUtils;
import android.view.View;

import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.ValueUtils;
import com.lorrezo.dynamic.mistx.Const;

import me.ele.dynamic.mistx.render.NodeProperties;
import me.ele.dynamic.mistx.render.RenderNode;

public class PagingControlProperties extends NodeProperties {
    int pageCount = 0;
    float pageControlScale = 1f;
    Integer color = null;
    Integer selectedColor = null;
    Class<?> viewClass = null;

    public PagingControlProperties(RenderNode node) {
        super(node);
    }

    @Override
    protected boolean onHandlePropItem(String key, Const.Type type, Object value) {
        if ("page-count".equals(key)) {
            if (type == Const.Type.Number) {
                // Fractional counts are rounded, e.g. 2.5 becomes 3 and 2.4 becomes 2. Non-number
                // values leave the count unchanged.
                pageCount = Math.round(((Number) value).floatValue());
            }
        } else if ("page-control-color".equals(key)) {
            if (type == Const.Type.String) {
                color = FlexParseUtil.getHtmlColor((String) value);
            } else if (type == Const.Type.Number && value instanceof Number) {
                color = ((Number) value).intValue();
            }
        } else if ("page-control-selected-color".equals(key)) {
            if (type == Const.Type.String) {
                selectedColor = FlexParseUtil.getHtmlColor((String) value);
            } else if (type == Const.Type.Number && value instanceof Number) {
                selectedColor = ((Number) value).intValue();
            }
        } else if ("page-control-scale".equals(key)) {
            if (type == Const.Type.Number) {
                pageControlScale = ((Number) value).floatValue();
            } else {
                // Non-number values are parsed as text, with 1 as the default argument.
                pageControlScale = ValueUtils.parseFloat(String.valueOf(value), 1);
            }

            // Zero, negative and NaN scales are reset to 1, so measurement never receives a scale
            // of zero or below.
            if (pageControlScale <= 0 || Float.isNaN(pageControlScale)) {
                pageControlScale = 1;
            }
        } else if ("page-control-backing-view".equals(key)) {
            String valueStr = String.valueOf(value);
            if (!TextUtils.isEmpty(valueStr)) {
                try {
                    // The class must exist and extend View. Otherwise the error is logged and any
                    // earlier viewClass is kept.
                    viewClass = Class.forName(valueStr).asSubclass(View.class);
                } catch (Throwable throwable) {
                    KbdLog.e("error occur while find class '" + valueStr + "'", throwable);
                }
            }
        } else {
            return super.onHandlePropItem(key, type, value);
        }
        return true;
    }

}
