// Stand-in for the LMagex page engine: a card of a page, its place among the cards and its extras.
package me.ele.android.lmagex.model;

import java.util.HashMap;
import java.util.Map;

public class CardModel {
    private final Map<String, Object> extraMap = new HashMap<>();
    private PageModel parentPage;
    private CardModel parentCard;
    private String type;
    private int renderIndex;

    public void putExtraObject(String key, Object value) {
        extraMap.put(key, value);
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public PageModel getParentPage() {
        return parentPage;
    }

    public CardModel getParentCard() {
        return parentCard;
    }

    public String getType() {
        return type;
    }

    public int getRenderIndex() {
        return renderIndex;
    }
}
