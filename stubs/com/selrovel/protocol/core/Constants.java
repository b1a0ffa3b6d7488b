// Stand-in for the long-link kit's constants: the status of an answer, coded as in HTTP.
package com.selrovel.protocol.core;

public class Constants {
    public enum Status {
        OK(200),
        PARTIAL(206),
        BAD_REQUEST(400),
        INTERNAL_SERVER_ERROR(500),
        SERVICE_UNAVAILABLE(503);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
