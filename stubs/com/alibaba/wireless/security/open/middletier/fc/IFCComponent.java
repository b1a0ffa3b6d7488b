// Stand-in for the security guard kit's flow-control component (not served).
package com.alibaba.wireless.security.open.middletier.fc;

public interface IFCComponent {
    String getFCPluginVersion();
}
