// Stand-in for the picker kit's screen transitions: the default fades the picker in and out.
package com.altezo.sdk.picker.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation;
    public int activityExitAnimation;

    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.activityEnterAnimation = android.R.anim.fade_in;
        style.activityExitAnimation = android.R.anim.fade_out;
        return style;
    }
}
