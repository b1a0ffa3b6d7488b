// Stand-in for the long-link kit's listener that hears when the link's session is reset (sign-out).
package com.selrovel.protocol;

public interface ResetListener {
    void onReset();
}
