/*
 * A React Native event whose name is set per instance, so SliderView sends all three of its slider
 * events through this one class.
 */
package com.baidu.lbs.xinlingshou.rn.views.sliderview;

import com.facebook.react.uimanager.events.Event;

public class SliderViewEvent extends Event<SliderViewEvent> {

    public String eventName;

    @Override
    public String getEventName() {
        return eventName;
    }

    public SliderViewEvent(int surfaceId, int viewId,String eName) {
        super(surfaceId, viewId);
        eventName = eName;
        init(surfaceId,viewId);
    }

    public static SliderViewEvent create(int surfaceId, int viewId,String eName){
        return new SliderViewEvent(surfaceId,viewId,eName);

    }

}
