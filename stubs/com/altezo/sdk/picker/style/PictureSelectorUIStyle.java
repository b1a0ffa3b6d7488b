// Stand-in for the picker kit's look settings: the default style keeps the plain check marks and
// counts, the system navigation bar and the layouts' text sizes.
package com.altezo.sdk.picker.style;

public class PictureSelectorUIStyle {
    public boolean picture_switchSelectTotalStyle;
    public boolean picture_switchSelectNumberStyle;
    public int picture_navBarColor;
    public int picture_album_textSize;

    public static PictureSelectorUIStyle ofDefaultStyle() {
        return new PictureSelectorUIStyle();
    }
}
