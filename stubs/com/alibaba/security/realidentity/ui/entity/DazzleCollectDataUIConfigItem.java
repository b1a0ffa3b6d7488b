// Stand-in for the face-verification kit's colour-flash step (the kit is not served): the title,
// colours, screen light and duration of one step.
package com.alibaba.security.realidentity.ui.entity;

import java.io.Serializable;

public class DazzleCollectDataUIConfigItem implements Serializable {
    public String title;
    public String textColor;
    public String color;
    public float screenLight;
    public float duration;
    public long timeInterval;

    public String getTitle() {
        return title;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getColor() {
        return color;
    }

    public float getScreenLight() {
        return screenLight;
    }

    public float getDuration() {
        return duration;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }
}
