/*
 * Shrinks an image file into a JPEG at a target path by choosing a power-free sample size from the
 * source dimensions. The constructor reads only the source's width and height. compress() then
 * decodes with the sample size from computeSize, encodes at quality 80 and writes the result,
 * after which getOutWidth and getOutHeight report the decoded size. Before compress() runs, both
 * getters return 0.
 */
package me.ele.im.uikit.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.EIMManager;

public class ImageCompressTask {
  private static transient /* synthetic */ IpChange $ipChange;
  private File srcImageFile;
  private File targetImageFile;

  private int srcWidth;
  private int srcHeight;
  private int outWidth;
  private int outHeight;

  /**
   * A bounds-only decode reads the dimensions without allocating pixel memory; the real decode
   * happens later in compress().
   */
  public ImageCompressTask(File srcImageFile, File targetImageFile) {
    this.srcImageFile = srcImageFile;
    this.targetImageFile = targetImageFile;

    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;
    opts.inSampleSize = 1;
    BitmapFactory.decodeFile(srcImageFile.getAbsolutePath(), opts);
    this.srcWidth = opts.outWidth;
    this.srcHeight = opts.outHeight;
  }

  public void compress() throws IOException {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "480064280")) {
      ipChange.ipc$dispatch("480064280", new Object[]{this});
      return;
    }
    // A missing target and its parent directories are created first; an existing target is
    // overwritten by the FileOutputStream below.
    if (!targetImageFile.exists()) {
      targetImageFile.getParentFile().mkdirs();
      targetImageFile.createNewFile();
    }
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = false;
    opts.inSampleSize = computeSize();
    Bitmap bitmap = BitmapFactory.decodeFile(srcImageFile.getAbsolutePath(), opts);
    if (bitmap == null) {
      throw new IOException("cannot decode image: " + srcImageFile.getAbsolutePath());
    }
    // These are the dimensions after sampling, for example 1500x2000 for a 3000x4000 source at
    // sample size 2.
    outWidth = opts.outWidth;
    outHeight = opts.outHeight;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The image is encoded into memory first and the bitmap is recycled immediately, so its pixels
    // are freed before the file write.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
    bitmap.recycle();
    FileOutputStream fos = new FileOutputStream(targetImageFile);
    try {
      byte[] bytes = out.toByteArray();
      fos.write(bytes);
      fos.flush();
    } finally {
      fos.close();
    }
    out.close();
    EIMLogUtil.i(EIMManager.TAG, "compress image out size: " + this.getOutWidth() + "x" + this.getOutHeight() + ", file size: " + srcImageFile.length() + " -> " + targetImageFile.length());
  }

  public int getOutHeight() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-986600594") ? (Integer) ipChange.ipc$dispatch("-986600594", new Object[]{this}) : outHeight;
  }

  public int getOutWidth() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-1644018763") ? (Integer) ipChange.ipc$dispatch("-1644018763", new Object[]{this}) : outWidth;
  }

  /**
   * Rounds odd sides up by one, then picks a sample size from the short/long side ratio and the
   * long side. Note that this rewrites srcWidth and srcHeight.
   */
  private int computeSize() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1901352149")) {
      return (Integer) ipChange.ipc$dispatch("-1901352149", new Object[]{this});
    }
    srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
    srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;

    int longSide = Math.max(srcWidth, srcHeight);
    int shortSide = Math.min(srcWidth, srcHeight);

    float scale = ((float) shortSide / longSide);
    // For example, 3000x4000 gives a ratio of 0.75 and a long side of 4000, so the result is 2;
    // 1000x1200 gives 1.
    if (scale <= 1 && scale > 0.5625) {
      if (longSide < 1664) {
        return 1;
      } else if (longSide >= 1664 && longSide < 4990) {
        return 2;
      } else if (longSide > 4990 && longSide < 10240) {
        return 4;
      } else {
        int ss = (int) (longSide / 1280);
        return ss == 0 ? 1 : ss;
      }
    } else if (scale <= 0.5625 && scale > 0.5) {
      // Integer division: 1100x2000 has a ratio of 0.55, and 2000/1280 gives 1.
      int ss = (int) (longSide / 1280);
      return ss == 0 ? 1 : ss;
    } else {
      // For example, 1000x3000 has a ratio of about 0.333, so ceil(3000/3840) gives 1.
      return (int) Math.ceil(longSide / (1280.0 / scale));
    }
  }
}
