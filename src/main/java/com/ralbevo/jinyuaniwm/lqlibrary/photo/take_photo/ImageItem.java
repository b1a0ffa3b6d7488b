/*
 * One image in the picker: its file path, an id, a selection flag and a type. It is serialized
 * with Gson between activities, so its field names are the JSON keys.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private String imagePath;
	private String imageId;
	private boolean isSelect;
	/**
	 * Not set by the constructor, so it stays 0 until setType is called.
	 */
	private int type;


	public ImageItem(String id, String path, boolean isSelect) {
		this.imageId = id;
		this.imagePath = path;
		this.isSelect = isSelect;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getImageId() {
		return imageId;
	}

	public final boolean isSelect() {
		return isSelect;
	}

	public final void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public final String getImagePath() {
		return imagePath;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
