/*
 * Turns Mist template tap and attach callbacks into lmagex tracking calls. A tap becomes a click
 * and an attach or attach-once becomes an exposure, each tagged with its own behavior string.
 * trackBehavior finds the registered ILTrackerLesserAdapter, takes the card from the context's
 * env, asks the adapter whether the args qualify, builds a JSON payload from the args and
 * dispatches it. onClick and onExecuteUrl do no tracking, and onExecuteUrl always returns false.
 */
package com.ralrolia.android.traceless.adapter.lmagex;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.delegate.ViewDelegate;
import com.lorrezo.android.mist.flex.MistContext;

import java.util.Map;

import me.ele.android.lmagex.LMagex;
import me.ele.android.lmagex.adapter.track.ILTrackerLesserAdapter;
import me.ele.android.lmagex.mist.LMagexMistEnv;
import me.ele.android.lmagex.model.CardModel;

public class TrackerActionListener implements Env.TemplateActionListener {

    /**
     * Internal event kinds picked by the callbacks; trackBehavior's switch dispatches on them.
     */
    private final String expoType = "expo";
    private final String clickType = "click";

    @Override
    public void onTap(MistContext context, View view, final Map<String, Object> args, final Map extend) {
        trackBehavior(context, view, args, clickType, "ONTAP");
    }

    @Override
    public void onAttach(final MistContext context, View view, final Map<String, Object> args, final Map extend) {
        trackBehavior(context, view, args, expoType, "ONATTACH");
    }

    @Override
    public void onAttachOnce(final MistContext context, View view, final Map<String, Object> args, final Map extend) {
        trackBehavior(context, view, args, expoType, "ONATTACHONCE");
    }

    @Override
    public void onClick(ViewDelegate view, final Map<String, Object> args, final Map extend) {
       
    }

    @Override
    public boolean onExecuteUrl(String url, Map data) {
        return false;
    }

    private void trackBehavior(MistContext context, View view, final Map<String, Object> args, String type, String behaviorType) {
        ILTrackerLesserAdapter ltrackerLesserAdapter = LMagex.findAdapter(ILTrackerLesserAdapter.class);
        // With no adapter registered, events are dropped silently.
        if (null == ltrackerLesserAdapter) {
            return;
        }
        
        CardModel cardModel = getCardModel(context);
        // The support check sees the raw template args, before any payload is built.
        if (!ltrackerLesserAdapter.isSupportLesser(cardModel, args)) {
            return;
        }
        JSONObject jsonObject = buildTrackObject(context, args);
        {
            // A null or empty payload means the args were neither root nor configured, so nothing
            // is reported.
            if (null == jsonObject || jsonObject.isEmpty()) {
                return;
            }
            jsonObject.put("_traceLess_behaviorType", behaviorType);
        }
        // Callers in this class pass only expoType or clickType; any other value would fall
        // through without tracking.
        switch (type) {
            case expoType: {
                ltrackerLesserAdapter.expo(getCardModel(context), view, jsonObject);
                break;
            }
            case clickType: {
                ltrackerLesserAdapter.click(getCardModel(context), view, jsonObject);
                break;
            }
        }
    }

    private CardModel getCardModel(MistContext context) {
        // A card exists only when the env is an LMagexMistEnv; otherwise null is returned and the
        // adapter falls back to its shared lesser.
        if (context != null && context.env instanceof LMagexMistEnv) {
            LMagexMistEnv env = (LMagexMistEnv) context.env;
            if (null != env) {
                return env.getCardModel();
            }
        }
        return null;
    }

    private JSONObject buildTrackObject(MistContext context, Map<String, Object> args) {
        JSONObject jsonObject = null;

        if (args == null || args.isEmpty()) {
            return jsonObject;
        }


        // isRoot must be a Boolean when present, or this cast throws.
        Boolean isRoot = (Boolean) args.get("isRoot");

        // A payload is built only for root cards or args carrying traceLessConfig.
        if ((isRoot != null && isRoot) ||
            args.containsKey("traceLessConfig")) {
            jsonObject = new JSONObject();

            // traceLessPath is copied only together with the config and may be null.
            if (args.containsKey("traceLessConfig")) {
                jsonObject.put("traceLessConfig",
                        args.get("traceLessConfig"));
                jsonObject.put("traceLessPath",
                        args.get("traceLessPath"));
            }
            // Written as false when absent, so the payload always holds isRoot.
            jsonObject.put("isRoot", isRoot != null ? isRoot : false);
            // 计算卡片的 renderIndex 索引并加到数据上
            // 1. 如果有 parent 卡片是 list 的，减之
            int renderIndex = -1;
            CardModel cardModel = getCardModel(context);
            // Without a card, renderIndex is left out of the payload entirely, so -1 is never
            // written.
            if (cardModel != null) {
                renderIndex = cardModel.getRenderIndex();
                CardModel parentCard = cardModel.getParentCard();
                if (parentCard != null && "list".equals(parentCard.getType())) {
                    // Makes the index relative to the enclosing list: a card at render index 7 in
                    // a list at 3 reports 4.
                    renderIndex -= parentCard.getRenderIndex();
                    jsonObject.put("isListCard", true);
                }
                jsonObject.put("renderIndex", renderIndex);
            }
        }

        return jsonObject;
    }
}
