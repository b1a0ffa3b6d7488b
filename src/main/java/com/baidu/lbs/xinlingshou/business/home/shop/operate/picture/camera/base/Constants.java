package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.camera.base;

public interface Constants {

    /**
     * The camera device faces the opposite direction as the device's screen.
     */
    int FACING_BACK = 0;

    /**
     * The camera device faces the same direction as the device's screen.
     */
    int FACING_FRONT = 1;

    /**
     * Flash modes are distinct ints from 0 to 4.
     */
    int FLASH_OFF = 0;

    int FLASH_ON = 1;

    int FLASH_TORCH = 2;

    int FLASH_AUTO = 3;

    int FLASH_RED_EYE = 4;

    /**
     * The default camera aspect ratio
     */
    AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(4, 3);

    /**
     * Rotation angles in degrees for the two landscape orientations.
     */
    int LANDSCAPE_90 = 90;

    int LANDSCAPE_270 = 270;
}
