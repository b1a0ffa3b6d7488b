// Stand-in for the PHA web-app container (a container, not rebuilt): one icon of a web app's splash view.
package com.taobao.pha.core.model;

import java.io.Serializable;

public class SplashViewIconModel implements Serializable {
}
