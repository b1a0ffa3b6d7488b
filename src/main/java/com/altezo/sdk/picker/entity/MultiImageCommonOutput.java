/*
 * Describes a multi-image pick result as public fields that fastjson maps through JSONField to
 * JSON keys of the same names. These are a gallery flag, a list of SelectedItemDTO entries, a list
 * of video path strings and a status string. Each SelectedItemDTO holds one image's path, data,
 * hash, name, size, type, dimensions, main-image flag, URL and a HighlightsTemplate. Both toString
 * methods defer to ipc$dispatch when AndroidInstantRuntime.support accepts the static $ipChange.
 */
package com.altezo.sdk.picker.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class MultiImageCommonOutput implements Serializable {
    private static transient IpChange $ipChange;

    @JSONField(name = "isOnlineGallery")
    public Boolean isOnlineGallery;//是否线上媒体库选取的图片

    @JSONField(name = "selectedList")
    public List<SelectedItemDTO> selectedList;

    @JSONField(name = "videoPathList")
    public List<String> videoPathList;//所选视频本地路径

    @JSONField(name = "status")
    public String status;//结果码


    public static class SelectedItemDTO implements Serializable {
        private static transient IpChange $ipChange;

        @JSONField(name = "highlightsImageInfo")
        public HighlightsTemplate highlightsImageInfo;//高光图模板

        @JSONField(name = "imageFilePath")
        public String imageFilePath;//图片本地路径

        @JSONField(name = "imageData")
        public String imageData;//图片base64编码

        @JSONField(name = "imageHash")
        public String imageHash;//图片hash值

        @JSONField(name = "imageHeight")
        public int imageHeight;//图片高度

        @JSONField(name = "imageName")
        public String imageName;//图片名称

        @JSONField(name = "imageSize")
        public long imageSize;//图片大小

        @JSONField(name = "imageType")
        public String imageType;//图片类型

        @JSONField(name = "isMainImage")
        public Boolean isMainImage;//是否主图

        @JSONField(name = "imageUrl")
        public String imageUrl;//图片url

        @JSONField(name = "imageWidth")
        public int imageWidth;//图片宽度


        @Override // java.lang.Object
        public String toString() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1735267253")) {
                return (String) ipChange.ipc$dispatch("-1735267253", new Object[]{this});
            }
            // Omits imageName and prints imageData in full. highlightsImageInfo goes through
            // HighlightsTemplate, which defines no toString, so it shows as a class name with hash
            // code, or as null.
            return "SelectedItemDTO{imageUrl='" + this.imageUrl + "', imageHash='" + this.imageHash + "', imageData='" + this.imageData + "', imageFilePath='" + this.imageFilePath + "', imageType='" + this.imageType + "', isMainImage=" + this.isMainImage + ", imageSize=" + this.imageSize + ", imageWidth=" + this.imageWidth + ", imageHeight=" + this.imageHeight + ", highlightsImageInfo=" + this.highlightsImageInfo + '}';
        }
    }

    @Override // java.lang.Object
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1937811230")) {
            return (String) ipChange.ipc$dispatch("1937811230", new Object[]{this});
        }
        // Labelled MultiImageOutput, it covers only isOnlineGallery and selectedList, leaving out
        // videoPathList and status; each list entry prints through SelectedItemDTO.toString.
        return "MultiImageOutput{isOnlineGallery=" + this.isOnlineGallery + ", selectedList=" + this.selectedList + '}';
    }
}
