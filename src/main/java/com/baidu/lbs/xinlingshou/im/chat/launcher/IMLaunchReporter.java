/*
 * Reports the outcome of an IM chat launch as an im_open_chat timing record, with value 1 for
 * completed and 0 for interrupted. Each record is tagged with refer and carries the conversation
 * id and title as extras.
 */
package com.baidu.lbs.xinlingshou.im.chat.launcher;

import com.valravel.ebai.baselib.answers.tracker.Trackers;

/**
 * @desc: 上报跳转结果
 */
public class IMLaunchReporter implements IMLaunchListener{

    /**
     * A start is not reported; only outcomes are.
     */
    @Override
    public void onStart(OpenParams openParams) {

    }

    @Override
    public void onInterrupted(OpenParams openParams, String message) {
        Trackers.timingBuilder("im_open_chat", 0L)
                .tag("refer", openParams.getRefer())
                .extra("errorMsg", message)
                .extra("id", openParams.getConversationId())
                .extra("title", openParams.getTitle())
                .log();
    }

    @Override
    public void onCompleted(OpenParams openParams) {

        Trackers.timingBuilder("im_open_chat", 1L)
                .tag("refer", openParams.getRefer())
                .extra("id", openParams.getConversationId())
                .extra("title", openParams.getTitle())
                .log();
    }
}
