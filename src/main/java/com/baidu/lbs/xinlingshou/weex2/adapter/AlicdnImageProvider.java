package com.baidu.lbs.xinlingshou.weex2.adapter;

import io.unicorn.plugin.image.ExternalAdapterImage;

/**
 * The picture provider installed into the Unicorn renderer once its native library has loaded.
 */
public class AlicdnImageProvider implements ExternalAdapterImage.ImageProvider {
}
