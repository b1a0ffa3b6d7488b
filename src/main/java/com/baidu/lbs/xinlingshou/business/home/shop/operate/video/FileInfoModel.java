/*
 * Holds the size, duration and file name of one local video, as built by VideoUtils.getFileInfo
 * and checked by handleVideo in VideoCommonUtils, which reads size as bytes and duration as
 * milliseconds.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import java.io.Serializable;

public class FileInfoModel implements Serializable {

    public long size;
    public long duration;
    public String fileName;

    public FileInfoModel(long size,long duration,String fileName){
        this.size = size;
        this.duration = duration;
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
