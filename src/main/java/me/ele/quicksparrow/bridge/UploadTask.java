/*
 * Runnable that wraps an upload type number. Both run and the mapping to DataUploadType are
 * native, so the task can be handed to an executor once the library is loaded.
 */
package me.ele.quicksparrow.bridge;

import com.ali.security.MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7;

import me.ele.quicksparrow.collect.data.DataUploadType;

public class UploadTask implements Runnable {

  /**
   * Final and public, so the type is fixed at construction and can be read without calling native
   * code.
   */
  public final int uploadType;

  static {
    MinosSecurityLoad_b9e4140a81092d8cb5c6d14cea6087c7.SLoad("quicksparrow-release_alijtca_plus");
  }

  public UploadTask(int uploadType) {
    this.uploadType = uploadType;
  }

  @Override
  public native void run();

  public final native DataUploadType getUploadType();
}
