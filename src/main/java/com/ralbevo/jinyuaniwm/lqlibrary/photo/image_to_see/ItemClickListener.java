package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

/** Told when the action icon of a picture cell (ViewImageItem) is tapped. */
public interface ItemClickListener {
    void onClickCustomItem();
}
