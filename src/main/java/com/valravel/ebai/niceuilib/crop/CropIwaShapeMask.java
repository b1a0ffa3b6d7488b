/*
 * Declares a serializable contract that takes a bitmap and returns a masked bitmap.
 */
package com.valravel.ebai.niceuilib.crop;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Crop mask interface.
 */
public interface CropIwaShapeMask extends Serializable {

  Bitmap applyMaskTo(Bitmap bitmap);

}
