/*
 * Records where a view's scroll starts and ends as tracked events, through the inherited start and
 * end event methods. Each call wraps the target view in a new EventInfo and passes an IEventCut
 * whose before hook writes the scroll offsets into the event. A start call may also go straight to
 * the log, and a later endScroll on the same view writes the end offsets. updatePageName finds the
 * view's event in UTEventTracker by its event key and renames its page.
 */
package com.ralrolia.android.ltracker.event;

import android.view.View;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.ut.mini.UTEvent;
import com.ut.mini.UTEventTracker;

import java.util.Map;

public class LTScrollEvent extends AbstractLTEvent{
    public LTScrollEvent() {
    }

    /**
     * 记录开始滑动点，scrollStartPoint 为目标View的spm
     * */
    public void startScroll(View target, String scrollStartPoint, int mChangeRate, int mChangeRate1, Map<String,String> args){
        // Plain start: andSend is false, so it goes through startEvent rather than
        // startEventAndToLog.
        startScrollEvent(target, scrollStartPoint, mChangeRate,mChangeRate1, args, false);
    }

    /**
     * Same as startScroll, but routes through startEventAndToLog.
     */
    public void startScrollAndToLog(View target, String scrollStartPoint, int mChangeRate, int mChangeRate1,Map<String, String> args) {
        startScrollEvent(target, scrollStartPoint, (int)mChangeRate,mChangeRate1, args, true);
    }

    
    private void startScrollEvent(View target, String scrollStartPoint, final int mChangeRate, final int mChangeRate1, Map<String, String> args, boolean andSend) {
        Logger.i("startScroll start", "view", target, "spm", scrollStartPoint, "scrollX", mChangeRate, "scrollY", mChangeRate1, "toLog", andSend);
        Logger.i("startScroll start", args);

        // The cut captures both offsets. before writes them under scrollStartPoint as "x_y" and as
        // arg2 "x,y": for example, 0 and 350 give "0_350" and "0,350". A null event is skipped.
        IEventCut iEventCut = new IEventCut() {
            @Override
            public void before(UTEvent event) {
                if(event != null) {
                    event.updateProperty("scrollStartPoint", mChangeRate + "_" + mChangeRate1);
                    event.setArg2(mChangeRate + "," + mChangeRate1);
                }
            }

            // Nothing runs after the event is handled.
            @Override
            public void after(UTEvent event) {

            }
        };
        if(andSend){
            startEventAndToLog(new EventInfo(target),scrollStartPoint,args, iEventCut);
        }else {
            startEvent(new EventInfo(target),scrollStartPoint, args, iEventCut);
        }
        Logger.i("startScroll end");
    }

    /**
     * Renames the page of the event already held for this view's key.
     */
    public void updatePageName(View target, String pageName){
        Logger.i("updatePageName", "view", target, "pageName", pageName);
        // Blank names are ignored, and if no event exists for the key nothing changes.
        if(StringUtils.isNotBlank(pageName)){
        UTEvent utEvent = UTEventTracker.getInstance().getEventByKey(new EventInfo(target).getEventKey());
        if(utEvent != null) {
            utEvent.setPageName(pageName);
            UTEventTracker.getInstance().updateEventPageName(utEvent);
        }
        }
    }

    /**
     * endScroll记录滑动结束点
     */
    public void endScroll(final View target, final int mChangeRate, final int mChangeRate1) {
        Logger.i("endScroll", "view", target, "scrollX", mChangeRate, "scrollY", mChangeRate1);
        // Delegates with null args, so the same "endScroll" line is logged again by the
        // four-argument overload.
        endScroll(target, mChangeRate, mChangeRate1, null);
    }

    public void endScroll(final View target, final int mChangeRate, final int mChangeRate1, Map<String, String> args) {
        Logger.i("endScroll", "view", target, "scrollX", mChangeRate, "scrollY", mChangeRate1);
        Logger.i("endScroll", args);
        // Writes the end offsets under scrollEndPoint and overwrites arg2 with "x,y" of the end
        // position.
        IEventCut iEventCut = new IEventCut() {
            @Override
            public void before(UTEvent event) {
                if(event != null) {
                    event.updateProperty("scrollEndPoint", mChangeRate + "_" + mChangeRate1);
                    event.setArg2(mChangeRate + "," + mChangeRate1);
                }
            }

            @Override
            public void after(UTEvent event) {

            }
        };
        endEvent(new EventInfo(target), args, iEventCut);
    }

    /**
     * Every scroll event gets this fixed arg1, whatever the event.
     */
    @Override
    public String getArg1(UTEvent event) {
        return "_LTracker_Scroll_Event";
    }

    /**
     * Fixed event id shared by all scroll events.
     */
    @Override
    public int getEventId() {
        return 2601;
    }

}
