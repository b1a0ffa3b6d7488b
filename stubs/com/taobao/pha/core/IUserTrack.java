// Stand-in for the PHA web-app container (a container, not rebuilt): the web app's analytics
package com.taobao.pha.core;

public interface IUserTrack {
}
