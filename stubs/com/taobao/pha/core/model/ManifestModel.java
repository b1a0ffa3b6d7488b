// Stand-in for the PHA web-app container (a container, not rebuilt): a web app's manifest.
package com.taobao.pha.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ManifestModel implements Serializable {
    public ArrayList<SplashViewIconModel> icons = new ArrayList<>();
    public String pageName;
    public int splashViewTimeout;
}
