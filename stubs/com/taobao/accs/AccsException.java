// Stand-in for the push connection kit (accs): a client that could not be set up.
package com.taobao.accs;

public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
