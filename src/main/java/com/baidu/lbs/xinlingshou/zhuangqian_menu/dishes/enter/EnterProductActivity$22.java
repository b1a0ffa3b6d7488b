/*
 * Image-load callback for EnterProductActivity that passes a chosen picture through three steps
 * and shows the result in the activity's image view. A successful load adjusts the image size and
 * hands the path to mImagePickHelper.imgToJpg. A successful transcode hands the new path to the
 * same helper's crop at 600 by 600. A successful crop decodes the file and shows it. The three
 * failure callbacks are empty, so a failure at any step leaves the image view as it was.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.baidu.lbs.util.ImageUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$22 implements ImagePickHelper$ImgLoadCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$22(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onLoadFail() {
	}

	public void onLoadSuccess(int paramInt, String paramString) {
		// When PatchProxy.isSupport reports a replacement for index 8883, the call goes through
		// accessDispatch and the body below is skipped; the other handlers in these files use the
		// same guard with their own index.
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(paramInt), paramString }, this, changeQuickRedirect,
				false, 8883, new Class[] { Integer.TYPE, String.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { Integer.valueOf(paramInt), paramString }, this, changeQuickRedirect,
					false, 8883, new Class[] { Integer.TYPE, String.class }, Void.TYPE);
			return;
		}
		// The size is adjusted in place on the loaded path before that same path is converted, so
		// the conversion works on the adjusted image.
		ImageUtil.adjustImgSize(paramString);
		this.activity.mImagePickHelper.imgToJpg(paramString);
	}

	public void onCropFail() {
	}

	public void onCropSuccess(String paramString) {
		if (PatchProxy.isSupport(new Object[] { paramString }, this, changeQuickRedirect, false, 8885,
				new Class[] { String.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { paramString }, this, changeQuickRedirect, false, 8885,
					new Class[] { String.class }, Void.TYPE);
			return;
		}
		// Decodes the cropped file at full size with no decoding options and sets the bitmap on
		// the activity's image view.
		Bitmap localBitmap = BitmapFactory.decodeFile(paramString);
		this.activity.mImgView.setImageBitmap(localBitmap);
		localBitmap.getHeight();
		localBitmap.getWidth();
	}

	public void onTransCodeFail() {
	}

	public void onTransCodeSuccess(String paramString) {
		if (PatchProxy.isSupport(new Object[] { paramString }, this, changeQuickRedirect, false, 8884,
				new Class[] { String.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { paramString }, this, changeQuickRedirect, false, 8884,
					new Class[] { String.class }, Void.TYPE);
			return;
		}
		this.activity.mImagePickHelper.crop(600, 600, paramString);
	}
}
