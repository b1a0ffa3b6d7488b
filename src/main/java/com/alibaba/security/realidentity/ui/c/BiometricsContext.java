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

    /**
     * 准备上传的数据
     *
     * @param data    原始数据
     * @param name    数据名称
     * @param traceId 追踪id
     * @return 待上传的字节数据
     */
    byte[] prepareUploadData(byte[] data, String name, String traceId);

}
