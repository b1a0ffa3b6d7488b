/*
 * Callbacks a presenter uses to show a text message, or a dialog for a phone call, app install,
 * app update or download.
 */
package com.baidu.lbs.xinlingshou;

import com.baidu.lbs.net.type.CheckNewVersionApp;

public interface HomePresenter$UI {

    public void showMessage(String msg);

    public void showPhoneCallDialog(String msg);

    public void showInstallAppDialog(CheckNewVersionApp checkInfo);

    public void showUpdateAppDialog(CheckNewVersionApp checkInfo);

    public void showDownLoadAppDialog(boolean fileExist, CheckNewVersionApp checkInfo);

}
