/*
 * Picture share content holding a picture path and a thumbnail path. Its share way is
 * WECHAT_SHARE_PIC, so shareByWebchat routes it to sharePicture, which decodes getPicResource as a
 * file. Title, content and url are null.
 */
package com.baidu.lbs.manager;

import com.meituan.robust.ChangeQuickRedirect;

public class WechatShareManager$ShareContentPicture extends WechatShareManager$ShareContent {
  /**
   * Passed to BitmapFactory.decodeFile by sharePicture, so it must be a local file path.
   */
  private String picUrl;
  private String picUrlThumb;
  public static ChangeQuickRedirect changeQuickRedirect;
  final WechatShareManager wechatShareManager;

  public WechatShareManager$ShareContentPicture(WechatShareManager wechatShareManager, String picUrl, String picUrlThumb) {
    super(wechatShareManager);
    this.wechatShareManager = wechatShareManager;
    this.picUrl = picUrl;
    this.picUrlThumb = picUrlThumb;

  }

  @Override
  public int getShareWay() {
    return WechatShareManager.WECHAT_SHARE_PIC;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public String getContent() {
    return null;
  }

  @Override
  public String getUrl() {
    return null;
  }

  @Override
  public String getPicResource() {
    return picUrl;
  }

  @Override
  public String getPicResourceThumb() {
    return picUrlThumb;
  }
}
