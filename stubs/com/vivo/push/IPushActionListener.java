// Stand-in for the Vivo push kit (a vendor push service, not served): told how a push action ended.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
