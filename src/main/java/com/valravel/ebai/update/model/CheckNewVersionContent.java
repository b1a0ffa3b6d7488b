/*
 * Serializable container grouping the app upgrade, bug upgrade and web plugin parts of a
 * new-version check response.
 */
package com.valravel.ebai.update.model;

import com.valravel.ebai.web.model.WebPluginModel;

import java.io.Serializable;

public class CheckNewVersionContent implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public CheckNewVersionApp   app_upgrade;

    public CheckNewVersionBug bug_upgrade;

    public WebPluginModel   plugins;

    
}
