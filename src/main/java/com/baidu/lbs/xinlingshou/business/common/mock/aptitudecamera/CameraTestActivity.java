/*
 * Offers a test screen whose handlers each open the aptitude camera through
 * AptitudeCameraUtils.openCamera with a different first integer, 0 through 11, so every camera
 * type can be launched by hand. onCreate stores the activity in cameraContext, and every handler
 * reads that field, so the handlers work only after onCreate has run. All the calls share the same
 * fixed shop name, the value 301 and a null last argument.
 */
package com.baidu.lbs.xinlingshou.business.common.mock.aptitudecamera;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.AptitudeCameraUtils;

public class CameraTestActivity extends BaseEBaiActivity {
    /**
     * Holds this activity as the Context passed to openCamera; it stays null until onCreate
     * assigns it.
     */
    private Context cameraContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraContext = this;
        setContentView(R.layout.camera_test_activity);
    }

    /**
     * Only the first two types, 0 and 1, pass 2 as the second integer; typeThree onward pass 1.
     */
    public void typeOne(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 0, 2,"示例门店", 301,null);
    }

    public void typeTwo(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 1, 2,"示例门店", 301,null);
    }

    public void typeThree(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 2, 1,"示例门店", 301,null);
    }

    public void typeFour(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 3, 1,"示例门店", 301,null);
    }
    public void typeFive(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 4, 1,"示例门店", 301,null);
    }

    public void typeSix(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 5, 1,"示例门店", 301,null);
    }

    public void typeSeven(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 6, 1,"示例门店", 301,null);
    }

    public void typeEight(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 7, 1,"示例门店", 301,null);
    }

    public void typeNine(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 8, 1,"示例门店", 301,null);
    }

    public void typeTen(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 9, 1,"示例门店", 301,null);
    }

    public void typeEleven(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 10, 1,"示例门店", 301,null);
    }

    public void twelve(View view){
        AptitudeCameraUtils.openCamera(cameraContext, 11, 1,"示例门店",
                301,null );
    }
}
