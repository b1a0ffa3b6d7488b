/*
 * Lets React Native code show or hide the container's page loading indicator.
 */
package com.baidu.lbs.xinlingshou.rn;

public interface ReactContainerFeature {

    /**
     * 只控制页面loading是否显示，不申明其它效果
     */
    void showLoadingByReact(boolean first);

    /**
     * 只控制页面的loading不显示，不申明其它效果
     */
    void hideLoadingByReact();
}
