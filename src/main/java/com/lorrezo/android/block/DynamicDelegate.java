/*
 * Adapter delegate bound to one template model. It claims items of its verified class whose unique
 * key matches that model's key.
 */
package com.lorrezo.android.block;

import android.text.TextUtils;

import com.lorrezo.android.block.delegate.DynamicAdapterDelegate;
import com.lorrezo.android.mist.api.TemplateModel;

import java.util.List;

/**
 * DynamicDelegate 对应TemplateBlock绘制的数据类型
 */
public abstract class DynamicDelegate extends DynamicAdapterDelegate<List<IDelegateData>> {

    protected TemplateModel model;

    public DynamicDelegate(TemplateModel model, int layoutId) {
        super(layoutId);
        this.model = model;
    }

    public abstract Class<? extends IDelegateData> getVerifiedClass();

    public String getTemplateKey() {
        // A null model gives an empty key, which also appears in toString.
        return model != null ? model.blockUniqueKey : "";
    }

    @Override
    public boolean isForViewType(List<IDelegateData> items, int position) {
        // The item's class must match first. After that, a null model or an item with an empty key
        // is accepted; otherwise the keys must be equal, so a model keyed "k1" rejects an item
        // keyed "k2".
        IDelegateData delegateData = items.get(position);
        //验证data类型和 datamodel 的 template 是否相同
        if (getVerifiedClass().isInstance(delegateData)) {
            if (model != null) {
                if (TextUtils.isEmpty(delegateData.uniqueKey())) {
                    return true;
                } else {
                    return TextUtils.equals(model.blockUniqueKey, delegateData.uniqueKey());
                }
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + getTemplateKey() + "]";
    }
}
