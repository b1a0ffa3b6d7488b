/*
 * Connects lmagex card tracking to LTrackerLesser by keeping, per card, the user track data, the
 * parent track data and a cached lesser in the card's extra map. setUserTracks and addParentTracks
 * store the data, and click or expo later builds the card's lesser from whatever data is stored at
 * that moment, then reuses it. Because only setUserTracks clears the cached lesser, parent data
 * added after the lesser exists is not picked up until the next setUserTracks. isSupportLesser
 * decides whether template args qualify, ignoring stored track data when the page asks for
 * downgrade.
 */
package com.ralrolia.android.traceless.adapter.lmagex;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.traceless.LTrackerLesser;
import com.lorrezo.android.mist.api.Env;

import java.util.Map;

import me.ele.android.lmagex.adapter.track.ILTrackerLesserAdapter;
import me.ele.android.lmagex.model.CardModel;
import me.ele.android.lmagex.model.PageInfoModel;
import me.ele.android.lmagex.model.PageModel;

public class LTrackerLesserAdapter implements ILTrackerLesserAdapter {

    /**
     * Keys into each card's extra map, so every card carries its own lesser, track data and parent
     * track data.
     */
    private final String lesserKey = "__LTRACKER__LESSER__FOR__CARDMODEL__";
    private final String trackDataKey = "__LTRACKER__LESSER__FOR__CARDMODEL__TRACKDATA__";
    private final String parentTrackDataKey = "__LTRACKER__LESSER__FOR__CARDMODEL__PARENT_TRACKDATA__";

    /**
     * Fallback lesser shared by every event that arrives without a card; created lazily with no
     * track data and then reused.
     */
    LTrackerLesser trackLesser;

    public Env.TemplateActionListener createActionListener() {
        return new TrackerActionListener();
    }

    /**
     * 是否支持lesser的埋点
     */
    @Override
    public boolean isSupportLesser(CardModel cardModel, Map<String, Object> args) {

        JSONObject userTrackData = null;
        // When the page downgrades automatic user tracking, validity is judged from the args
        // alone, with null user data.
        boolean downgradeAutoUserTrack = isDowngradeAutoUserTrack(cardModel);
        // 未降级时才使用cardModel中的trackData
        if (!downgradeAutoUserTrack) {
            userTrackData = getExtra(cardModel, trackDataKey);
        }
        return LTrackerLesser.isValidConfig(args, userTrackData);
    }

    /**
     * 设置用户埋点
     */
    public void setUserTracks(CardModel cardModel, JSONObject trackData) {
        // Null or empty input is ignored, so earlier stored data and any cached lesser stay in
        // place.
        if (cardModel == null || trackData == null || trackData.isEmpty()) {
            return;
        }
        cardModel.putExtraObject(trackDataKey, trackData);
        // 清除已缓存的lesser，之后在模版action触发时再重新创建
        cardModel.putExtraObject(lesserKey, null);
    }

    /**
     * 添加父信息
     */
    public void addParentTracks(CardModel cardModel, JSONObject parentTrackData) {
        if (cardModel == null || parentTrackData == null || parentTrackData.isEmpty()) {
            return;
        }
        // Read only when a lesser is first built; unlike setUserTracks this does not clear the
        // cached lesser.
        cardModel.putExtraObject(parentTrackDataKey, parentTrackData);
    }

    /**
     * 添加统一扩展参数
     */
    private void addCacheOptions(LTrackerLesser lesser, CardModel cardModel) {

        // Rebuilt and added before every click and expo, so each event carries the page's cache
        // state at that moment.
        JSONObject cacheOptions = new JSONObject();
        // The flag is 1 only when the card's parent page owns a cache. A null card or page gets 0.
        if (null != cardModel && null != cardModel.getParentPage() && cardModel.getParentPage().isOwnCache()) {
            cacheOptions.put("_ltracker_iscache", 1);
        } else {
            cacheOptions.put("_ltracker_iscache", 0);
        }
        lesser.addExtraOptions(cacheOptions);
    }

    @Override
    public void click(CardModel cardModel, View view, JSONObject args) {
        // Order matters: the lesser must exist before the cache option is attached, then the event
        // is sent.
        LTrackerLesser lesser = getOrCreateLesser(cardModel);
        addCacheOptions(lesser, cardModel);
        lesser.click(view, args);
    }

    @Override
    public void expo(CardModel cardModel, View view, JSONObject args) {
        LTrackerLesser lesser = getOrCreateLesser(cardModel);
        addCacheOptions(lesser, cardModel);
        lesser.expo(view, args);
    }

    /**
     * 获取lesser对象
     */
    private LTrackerLesser getOrCreateLesser(CardModel cardModel) {
        LTrackerLesser lesser;
        if (null != cardModel) {

            // The first event on a card builds its lesser and every later event reuses the cached
            // one.
            LTrackerLesser mLesser = getExtra(cardModel, lesserKey);
            if (mLesser == null) {
                // May be null when setUserTracks was never called; create then gets null, as the
                // shared default lesser does.
                JSONObject trackData = getExtra(cardModel, trackDataKey);
                lesser = LTrackerLesser.create(trackData);
                JSONObject parentTrackData = getExtra(cardModel, parentTrackDataKey);
                lesser.addParentData(parentTrackData);
                // Cached here so later events skip rebuilding; setUserTracks resets this entry to
                // null to force a rebuild.
                cardModel.putExtraObject(lesserKey, lesser);
            } else {
                // 后续所有埋点将直接使用这个对象
                lesser = mLesser;
            }
        } else {
            // 没有cardModel时使用共享的默认lesser
            if (null == trackLesser) {
                trackLesser = LTrackerLesser.create(null);
            }
            lesser = trackLesser;
        }
        return lesser;
    }

    /**
     * 根据key获取extra
     */
    private <T> T getExtra(CardModel cardModel, String key) {
        // Returns null for a null card, a missing extra map or a missing key; the cast is
        // unchecked, so callers must ask for the type stored under the key.
        if (cardModel == null) {
            return null;
        }
        Map<String, Object> extraMap = cardModel.getExtraMap();
        if (extraMap == null) {
            return null;
        }
        Object obj = extraMap.get(key);
        if (null != obj) {
            return (T) obj;
        }
        return null;
    }

    /**
     * 是否降级用户埋点自动采集
     */
    private boolean isDowngradeAutoUserTrack(CardModel cardModel) {
        // A missing card, page, page info or extra all count as not downgraded.
        if (null == cardModel) {
            return false;
        }

        boolean downgrade = false;
        PageModel parentPage = cardModel.getParentPage();
        if (null != parentPage) {
            PageInfoModel pageInfoModel = parentPage.getPageInfo();
            if (null != pageInfoModel) {
                JSONObject extra = pageInfoModel.getExtra();
                if (null != extra) {
                    // fastjson's getBooleanValue yields false when the key is absent.
                    downgrade = extra.getBooleanValue("isDowngradeAutoUserTrack");
                }
            }
        }

        return downgrade;
    }
}
