// Stand-in for the push connection kit (accs): a data listener registered in the process.
package com.taobao.accs.base;

public abstract class AccsAbstractDataListener implements AccsDataListener {
    public void onConnected(TaoBaseService.ConnectInfo connectInfo) {
    }

    public void onDisconnected(TaoBaseService.ConnectInfo connectInfo) {
    }
}
