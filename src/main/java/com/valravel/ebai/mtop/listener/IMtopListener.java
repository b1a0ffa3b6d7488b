package com.valravel.ebai.mtop.listener;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteCacheListener;

/**
 * Told how a gateway request ended: success, business error, system error or a cached answer,
 * as the gateway client's listeners report them.
 */
public interface IMtopListener extends IRemoteBaseListener, IRemoteCacheListener {
}
