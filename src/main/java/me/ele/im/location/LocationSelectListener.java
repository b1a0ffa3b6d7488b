package me.ele.im.location;

import com.amap.api.services.core.PoiItem;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface LocationSelectListener {
    void selectUpdate(PoiItem arg0);
}
