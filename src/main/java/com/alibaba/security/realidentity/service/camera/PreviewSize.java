/*
 * Serializable width and height pair whose fastjson field names are "width" and "height".
 * getPreviewInfo fills one from previewSize and stores it under "previewSize".
 */
package com.alibaba.security.realidentity.service.camera;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 预览尺寸
 */
public class PreviewSize implements Serializable{
    /**
     * 宽
     */
    @JSONField (name = "width")
    private int width;
    /**
     * 高
     */
    @JSONField (name = "height")
    private int height;

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

}
