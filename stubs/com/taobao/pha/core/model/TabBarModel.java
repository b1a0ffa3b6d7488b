// Stand-in for the PHA web-app container (a container, not rebuilt): the tab bar page of a tabbed web app
package com.taobao.pha.core.model;

public class TabBarModel extends PageModel {
}
