/*
 * Plain serializable holder for a quick-entry menu response: a list of entries, each adding a
 * display name, icon URL, jump route and event field to DynamicFloorData.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.presenter;

import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;

import java.io.Serializable;
import java.util.List;

public class QuickEntryData implements Serializable {

    public List<QuickEntryModel> list;

    public static class QuickEntryModel extends DynamicFloorData implements Serializable {
        public String directIcon;
        public String floorName;

        public String jumpUrl;
        public String spmEvent;
    }

}
