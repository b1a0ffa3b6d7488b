// Stand-in for the PHA web-app container (a container, not rebuilt): one running web app of the container
package com.taobao.pha.core.controller;

public class AppController {
}
