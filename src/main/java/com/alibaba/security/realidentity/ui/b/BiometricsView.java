package com.alibaba.security.realidentity.ui.b;

import android.os.Bundle;

import com.alibaba.security.realidentity.algo.wrapper.content.ContentType;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

/**
 * 定义检测界面主要功能
 */
public interface BiometricsView extends BiometricsContext {

    // 开始识别
    void onStart();

    /**
     * 状态变化
     *
     * @param state 变化后的状态
     */
    void onStateChanged(int state);

    /**
     * 状态变化
     *
     * @param state 变化后的状态
     * @param args  参数
     */
    void onStateChangedWithData(int state, Bundle args);

    /**
     * 算法检测error
     *
     * @param errorType   错误类型
     * @param errorCode   错误码
     * @param errorReason 错误信息
     */
    void onErrorReported(int errorType, String errorCode, String errorReason);

    /**
     * 上传结果
     *
     * @param contentType 内容类型
     * @param reverseFlag 反转标志
     * @param resultState 结果
     */
    void onUploadResult(ContentType contentType, String reverseFlag, String resultState);

    /**
     * 算法检测结果
     *
     * @param result result
     */
    void onBiometricsResult(ALBiometricsResult result);


    /**
     * Invoked when a frame is received
     *
     * @param data   实时帧
     * @param width  数据宽
     * @param height 数据高
     */
    void onFrameReceived(byte[] data, int width, int height);

    // 关闭页面动作
    void onStop();

}
