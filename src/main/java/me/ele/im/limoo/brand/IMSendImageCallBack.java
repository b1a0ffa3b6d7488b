package me.ele.im.limoo.brand;

import java.io.File;


/**
 * Receives the send image result or action.
 */
public interface IMSendImageCallBack {
    void sendImage(File file);
}
