/*
 * Base for a page block that turns its model into IDelegateData entries and asks for the delegates
 * that render them. BlockFactory constructs it with its model, then calls setContext,
 * setDelegateAppender, preProcessInWorker and requireDelegate, and later parse. The activity is
 * held through a weak reference so the block does not keep it alive.
 */
package com.lorrezo.android.block;

import android.app.Activity;
import android.text.TextUtils;

import com.lorrezo.android.mist.api.TemplateModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每个模块继承自AbstractBlock
 * 集合所有Block信息，生成IDelegateData链表
 */

public abstract class AbstractBlock<T extends DynamicModel> {

    /**
     * 上下文
     */
    protected WeakReference<Activity> mContext;

    protected IDelegateAppender appender;
    /**
     * 数据层
     */
    protected final T model;

    protected String spm;

    /**
     * 分享协议数据（一个页面内的各个block可以共享数据）
     */
    public Map<String, Object> mShareData = new HashMap<>();

    /**
     * The model must be non-null; spm is derived once here and stays null when the model has no
     * templateModel, which turns openPageMonitor into a no-op.
     */
    public AbstractBlock(T model) {
        this.model = model;

        if (model.templateModel != null) {
            spm = BlockMonitor.checkSpm(model.templateModel);
        }
    }

    public Activity getContext() {
        // Needs setContext to have run first; returns null once the activity has been garbage
        // collected.
        return mContext.get();
    }

    public void setContext(Activity context) {
        mContext = new WeakReference<>(context);
    }


    /**
     * 在block向Context注册时触发
     *
     * @param preProcessRequired 首屏数据来自缓存或model来自缓存时为true
     */
    public abstract void preProcessInWorker(boolean preProcessRequired);

    public abstract int requireDelegate(List<DynamicDelegate> dynamicDelegateList, int i);

    /**
     * 数据解析
     */
    public abstract void parse(List<IDelegateData> delegateDataList);

    public void setDelegateAppender(IDelegateAppender appender) {
        this.appender = appender;
    }

    public String getBlockUniqueKey() {
        // Template blocks use the template's own key, so blocks built from the same template are
        // deduplicated in BlockFactory; other blocks fall back to their block name.
        return model.templateModel != null ? ((TemplateModel) model.templateModel).blockUniqueKey : getBlockName();
    }

    public final String getBlockName() {
        return model.getBlockName(this);
    }

    public void openPageMonitor(Object data) {
        if (!TextUtils.isEmpty(spm)) {
            Activity context = mContext.get();

            if (context != null) {
                BlockMonitor.spmOpenPage(context, spm, data, model.templateModel, null);
            }
        }
    }
}
