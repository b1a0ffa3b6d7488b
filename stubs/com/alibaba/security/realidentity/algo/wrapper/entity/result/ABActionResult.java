// Stand-in for the face-verification kit's record of one action (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.entity.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ABActionResult implements Serializable {
    private int actionType;
    private final List<ABImageResult> imageList = new ArrayList<>();

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public List<ABImageResult> getImageList() {
        return imageList;
    }

    public void addImageResult(ABImageResult imageResult) {
        imageList.add(imageResult);
    }
}
