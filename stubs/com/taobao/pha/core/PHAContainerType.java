// Stand-in for the PHA web-app container (a container, not rebuilt): the kind of host a web app runs in.
package com.taobao.pha.core;

public enum PHAContainerType {
    GENERIC
}
