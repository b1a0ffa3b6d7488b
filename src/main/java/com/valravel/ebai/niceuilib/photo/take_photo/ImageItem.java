package com.valravel.ebai.niceuilib.photo.take_photo;

/** A picture on the phone, as the album pages list it: its id, path, and whether it is picked. */
public class ImageItem extends com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem {

    public ImageItem(String id, String path, boolean isSelect) {
        super(id, path, isSelect);
    }
}
