package com.baidu.lbs.xinlingshou.business.home.event;

/**
 * EventBus event that asks the home screen's remind bar to refresh: posted by the push receiver
 * for a missed-call reminder, read by HomeActivity.onUpdateRemindBar.
 */
public class UpdateRemindBarEvent {

    /** The reminder type, e.g. "missedCall". */
    public final String mType;
    /** The text that came with the push message. */
    public final String mDesc;

    public UpdateRemindBarEvent(String type, String desc) {
        mType = type;
        mDesc = desc;
    }
}
