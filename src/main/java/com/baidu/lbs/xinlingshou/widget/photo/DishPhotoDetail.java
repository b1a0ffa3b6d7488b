/*
 * Serializable holder of a photo's id, two URLs and a low-definition marker.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import java.io.Serializable;

public class DishPhotoDetail implements Serializable {

    public String id;
    public String url;

    public String newurl;
    public String is_low_definition_img;
}
