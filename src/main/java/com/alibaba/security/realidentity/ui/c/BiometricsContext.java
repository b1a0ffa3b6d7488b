package com.alibaba.security.realidentity.ui.c;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.service.track.AlgoReporter;

/**
 * 定义跟页面相关的公用功能
 */
public interface BiometricsContext extends AlgoReporter {

    // 获取bizId
    String getBizId();


    /**
     * 处理请求数据
     *
     * @param data 数据
     * @param key  密钥
     * @param iv   向量
     * @return 处理后的字节数据
     */
    byte[] processPayload(byte[] data, String key, String iv);


    /**
     * 获取回调接口
     *
     * @return RPEventListener
     */
    RPEventListener getEventListener();

}
