package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.widget.photo.DishPhotoDetail;

import java.io.Serializable;
import java.util.List;

/**
 * A dish name with its photos, one page of a photo search; last is true on the last page.
 */
public class DishPhotoItem implements Serializable {
    public String name;
    public List<DishPhotoDetail> thumb;
    public boolean last;
}
