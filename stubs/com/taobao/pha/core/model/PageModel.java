// Stand-in for the PHA web-app container (a container, not rebuilt): one page of a web app's manifest
package com.taobao.pha.core.model;

public class PageModel {
}
