// Stand-in for the PHA web-app container (a container, not rebuilt): the header page of a tabbed web app
package com.taobao.pha.core.model;

public class TabHeaderModel extends PageModel {
}
