/*
 * Item controller that registers MistRequestAction and SendUtAction for each item it is
 * constructed with.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistItem;

public class MistItemController extends ItemController {
    public MistItemController(MistItem item) {
        super(item);
        registerAction(new MistRequestAction());
        registerAction(new SendUtAction());
    }
}
