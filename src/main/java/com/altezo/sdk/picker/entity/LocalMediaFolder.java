package com.altezo.sdk.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the device's media as the picker lists it: its name and bucket, its newest item
 * (the cover), how many items it holds and how many of them are picked, and the items read so far
 * with the paging state. The folder of all media has bucket -1 and an ofAllType of its choose mode;
 * every other folder has ofAllType -1.
 */
public class LocalMediaFolder {
    private long bucketId;
    private String name;
    private String firstImagePath;
    private int imageNum;
    private int checkedNum;
    private boolean checked;
    private int ofAllType = -1;
    private List<LocalMedia> data = new ArrayList<>();
    private int currentDataPage;
    private boolean hasMore;

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getOfAllType() {
        return ofAllType;
    }

    public void setOfAllType(int ofAllType) {
        this.ofAllType = ofAllType;
    }

    /**
     * The album the camera saves to.
     */
    public boolean isCameraFolder() {
        return "Camera".equals(name);
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public int getCurrentDataPage() {
        return currentDataPage;
    }

    public void setCurrentDataPage(int currentDataPage) {
        this.currentDataPage = currentDataPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
