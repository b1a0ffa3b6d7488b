/*
 * Bundles an app upgrade, a bug upgrade and a plugin model into one Serializable object.
 * Serializing it writes each non-null part, so each of those must itself be serializable at run
 * time.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.uilib.websdk.base_web.websdk.model.WebPluginModel;

import com.valravel.ebai.update.model.CheckNewVersionBug;

import java.io.Serializable;

public class CheckNewVersionContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public CheckNewVersionApp app_upgrade;
    public CheckNewVersionBug bug_upgrade;
    public WebPluginModel plugins;

}
