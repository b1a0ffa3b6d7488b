package me.ele.im.limoo.brand;

import java.io.File;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IMSendImageCallBack {
    void sendImage(File arg0);
}
