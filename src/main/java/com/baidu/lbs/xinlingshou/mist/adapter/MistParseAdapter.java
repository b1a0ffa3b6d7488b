/*
 * Renders a Mist template into an Android View for the IM SDK. It builds a template model from
 * templateData using the shared MistInitManager.env, wraps the model with tradeData in a MistItem,
 * builds its display node and renders it against parentView. Any failure yields null.
 */
package com.baidu.lbs.xinlingshou.mist.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.mist.MistInitManager;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.MistTemplateModelImpl;

import me.ele.im.base.mist.EIMMistParseAdapter;

public class MistParseAdapter implements EIMMistParseAdapter {
    @Override
    public View parse(FrameLayout parentView, JSONObject templateData, JSONObject tradeData) {
        // A null template gives no view.
        if (templateData == null) {
            return null;
        }
        try {
            Env env = MistInitManager.env;
            // 先获取mist数据
            MistTemplateModelImpl mistModel =
                    MistTemplateModelImpl.createFromContent(
                            env, "xxx", "{}", templateData);
            MistItem mistItem = new MistItem(parentView.getContext(), env, mistModel, tradeData);
            // The display node is built before rendering.
            mistItem.buildDisplayNode();
            View view = mistItem.renderConvertView(parentView.getContext(), parentView, null, 0L);
            return view;
        } catch (Exception e) {
            // Any exception, including one from a null parentView, ends in a null view.
            e.printStackTrace();
        }
        return null;
    }
}
