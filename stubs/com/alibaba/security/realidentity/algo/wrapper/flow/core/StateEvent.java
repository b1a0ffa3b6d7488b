// Stand-in for the face-verification kit's state base (the kit is not served): a state of the
// detection state machine, which handles the messages sent while it is current.
package com.alibaba.security.realidentity.algo.wrapper.flow.core;

import android.os.Message;

public abstract class StateEvent {
    /** Called when the machine enters this state. */
    public void resetState() {
    }

    /** True when this state consumed the message; else its parent state gets it. */
    public boolean handleMessage(Message msg) {
        return false;
    }
}
