/*
 * Turns one DynamicModel into list rows for a template block. preProcessInWorker builds a private
 * bizData, parseInWorker picks the node info (the model's MistItem or an adapter's result), and
 * parse emits one TemplateData per node, all sharing that bizData. requireDelegate registers the
 * TemplateDelegate that renders those rows, and createBlockMistItem lays out a MistItem while
 * charging its time to the env's Performance.
 */
package com.lorrezo.android.block;

import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.Performance;
import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.util.DisplayMetricsCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateBlock extends AbstractBlock<DynamicModel> {
    /**
     * When AndroidInstantRuntime reports support for a method's key, that method forwards its
     * receiver and arguments to this dispatcher and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Shared data with the same key overwrites this flag, because shared data is copied in
     * afterwards.
     */
    public static final String FROM_CACHE = "_fromCache";
    /**
     * One instance is referenced by every TemplateData that parse produces.
     */
    JSONObject bizData;
    /**
     * Holds one node or a List of nodes; parse makes a List into one row per element.
     */
    Object blockNodeInfo;

    public TemplateBlock(DynamicModel model) {
        super(model);
    }

    @Override
    public int requireDelegate(List<DynamicDelegate> delegates, int viewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-272354174")) {
            return ((Integer)ipChange.ipc$dispatch("-272354174",new Object[]{this,delegates,Integer.valueOf(viewType)})).intValue();
        }
        // Claims one view type: given 5, the delegate takes 5 and 6 is returned as the next free
        // type.
        delegates.add(new TemplateDelegate(model.templateModel, viewType));
        return viewType + 1;
    }

    @Override
    public void preProcessInWorker(boolean dataFromCache) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369977542")) {
            ipChange.ipc$dispatch("1369977542", new Object[]{this, Boolean.valueOf(dataFromCache)});
            return;
        }
        if (model.bizData == null) {
            model.bizData = new JSONObject();
        }
        // Copying the entries into a new map keeps the puts below off model.bizData; nested
        // objects are still shared.
        bizData = new JSONObject(new HashMap<String, Object>(model.bizData));
        bizData.put(FROM_CACHE, dataFromCache);
        // Shared entries go in last, so they win over the model's values and FROM_CACHE.
        for (Map.Entry<String, Object> data : mShareData.entrySet()) {
            bizData.put(data.getKey(), data.getValue());
        }
        openPageMonitor(bizData);
    }

    public void parseInWorker(BlockInfoAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1930969801")) {
            ipChange.ipc$dispatch("-1930969801", new Object[]{this, adapter});
        } else if (model.mistItem != null) {
            blockNodeInfo = model.mistItem;
        } else if (adapter != null) {
            // Receives null bizData unless preProcessInWorker ran first; a null result keeps the
            // earlier blockNodeInfo.
            Object nodeInfo = adapter.adapt(this, model.templateModel, bizData);
            if (nodeInfo != null) {
                this.blockNodeInfo = nodeInfo;
            }
        }
    }

    public Object createBlockMistItem(Object implement) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "895372394")) {
            return ipChange.ipc$dispatch("895372394", new Object[]{this, implement});
        }
        return createBlockMistItem(implement,0l);
    }

    public Object createBlockMistItem(Object impl , long layoutStartNano) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "308409014")) {
            return ipChange.ipc$dispatch("308409014", new Object[]{this,impl,Long.valueOf(layoutStartNano)});
        }
        Env env = model.templateModel.getEnv();
        Performance performance = env.getPerformance(layoutStartNano);

        double temp = Performance.currentTime();

        MistItem mistItem = new MistItem(getContext(), env, model.templateModel.getImplement(), impl);
        mistItem.setPerformance(performance);
        // With either key set, width falls back to screen width in dp (1080 px at density 3.0
        // gives 360) and height to NaN.
        if (env.containsKey("screen_width") || env.containsKey("screen_height")) {
            DisplayMetrics dm = DisplayMetricsCompat.getDisplayMetrics(getContext());
            @SuppressWarnings("RedundantCast") float displayWidth = env.containsKey("screen_width") ? (float) env.get("screen_width") : dm.widthPixels / dm.density;
            float displayHeight = env.containsKey("screen_height") ? (float) env.get("screen_height") : Float.NaN;
            mistItem.buildDisplayNode(displayWidth, displayHeight, 0);
        } else {
            mistItem.buildDisplayNode();
        }

        if (performance != null) {
            performance.totalDisplayNode += Performance.timeCost(temp);
            performance.mistItemCount++;
        }
        return mistItem;
    }

    @Override
    public void parse(List<IDelegateData> dataList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1797424043")) {
            ipChange.ipc$dispatch("1797424043", new Object[]{this, dataList});
        } else if (model.templateModel.isCrossplatform()) {

            // A cross-platform model with a null blockNodeInfo still yields one row.
            if (blockNodeInfo instanceof List) {
                for (Object mistitem : (List) blockNodeInfo) {
                    TemplateData e = getTemplateData(mistitem);
                    dataList.add(e);
                }
            } else {
                TemplateData e = getTemplateData(blockNodeInfo);
                dataList.add(e);
            }
        } else {
            // These rows carry no nodeInfo, so the view holder binds bizData instead.
            TemplateData e = getTemplateData(null);
            dataList.add(e);
        }
    }

    private TemplateData getTemplateData(Object nodeInfo) {
        TemplateData templateData = new TemplateData();
        templateData.bizData = bizData;
        templateData.uniqueKey = model.templateModel.blockUniqueKey;
        if (null != nodeInfo) {
            templateData.nodeInfo = nodeInfo;
        }
        return templateData;
    }


    /**
     * Its return value becomes blockNodeInfo; a List return becomes one row per element.
     */
    public interface BlockInfoAdapter {
        Object adapt(TemplateBlock block, TemplateModel templateModel, Object bizData);
    }
}
