// Stand-in for the security guard kit's flow-control actions (not served): what the app does after a blocked request.
package com.alibaba.wireless.security.open.middletier.fc;

public class FCAction {

    public enum FCMainAction {
        SUCCESS, FAIL, RETRY, CANCEL, TIMEOUT
    }

    /** Bit flags of the follow-up a failed check asks for. */
    public enum FCSubAction {
        WAIT(1L), LOGIN(2L), FL(4L), DENY(8L);

        private final long value;

        FCSubAction(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }
}
