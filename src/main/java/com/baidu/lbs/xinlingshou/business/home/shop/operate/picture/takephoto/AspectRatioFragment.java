package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto;

import androidx.fragment.app.DialogFragment;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base.AspectRatio;

/** Dialog that offers the camera's aspect ratios; the page that hosts it hears the choice. */
public class AspectRatioFragment extends DialogFragment {

    public interface Listener {
        void onAspectRatioSelected(AspectRatio ratio);
    }
}
