// Stand-in for the LMagex page engine: the adapter that tracks taps and exposures of a page's cards.
package me.ele.android.lmagex.adapter.track;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import me.ele.android.lmagex.model.CardModel;

public interface ILTrackerLesserAdapter {
    boolean isSupportLesser(CardModel cardModel, Map<String, Object> args);

    void click(CardModel cardModel, View view, JSONObject args);

    void expo(CardModel cardModel, View view, JSONObject args);
}
