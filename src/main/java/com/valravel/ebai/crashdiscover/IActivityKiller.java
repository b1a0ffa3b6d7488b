/*
 * Four hooks, one per activity step (launch, resume, pause, stop), each given that step's Message.
 */
package com.valravel.ebai.crashdiscover;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message message);

    void finishResumeActivity(Message message);

    void finishPauseActivity(Message message);

    void finishStopActivity(Message message);

}
