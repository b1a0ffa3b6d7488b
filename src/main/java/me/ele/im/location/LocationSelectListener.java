package me.ele.im.location;

import com.amap.api.services.core.PoiItem;


/**
 * Told of location select events.
 */
public interface LocationSelectListener {
    void selectUpdate(PoiItem arg0);
}
