/*
 * Switches whether the customer in the current conversation can be messaged, and updates the
 * toolbar to match. communicationClick sends the new state as a group extension over a GET
 * request. On success it swaps which of two menu items is visible, then posts a system message
 * about the new state into the group. Both requests use the shared EIMHttpService and report
 * through NaviResponseCallback subclasses, so their hooks run on the main thread. When no HTTP
 * service is available, the request is skipped and no callback runs.
 */
package me.ele.im.uikit.negativerating;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMHttpUtils;
import me.ele.im.uikit.network.EIMNetworkOptions;

import org.json.JSONObject;

public class NegativeRatingClickManager {

  /**
   * System message text sent when isReject is true. isNotRejectStr is used when it is false.
   */
  private static String isRejectStr = "顾客已拒绝该评价会话沟通，顾客隐私将被继续保护，如需重新开启沟通，需要顾客在会话窗口->右上角->操作“开启沟通”";
  private static String isNotRejectStr = "顾客已开启与商家沟通会话，请各位保持言语礼貌，以免带来不愉快的交流体验";

  private static EIMHttpService getHttpService() {
    return EIMServiceProvider.getInstance().getHttpService();
  }

  /**
   * 顾客沟通
   *
   * @param toolbar 工具栏
   * @param isReject 当前沟通拒绝状态
   */
  public static void communicationClick(final Toolbar toolbar, final boolean isReject) {
    try {
      // Menu items are looked up by ids 0 and 1. Either may be null, which the success callback
      // checks before changing visibility.
      final MenuItem rejectItem = toolbar.getMenu().findItem(0);
      final MenuItem communicationItem =
          toolbar.getMenu().findItem(1);
      // Throws if there is no current conversation. The catch below swallows it, and no request is
      // sent.
      String cid = EIMConvManager.getInstance().getConversation().getId();

      JSONObject object = new JSONObject();
      // The flag is inverted: isReject true sends 0, and false sends 1.
      object.put("isNegativeRatingsOpen", isReject ? 0 : 1);
      requestCommunication(cid, object.toString(), new NaviResponseCallback() {
        @Override
        public void onSuccess(int statusCode, String finalBean, Map<String, List<String>> headers) {
          super.onSuccess(statusCode, finalBean, headers);
          if (rejectItem != null) {
            // On success, isReject true hides item 0 and shows item 1, and false does the
            // opposite.
            rejectItem.setVisible(!isReject);
          }
          if (communicationItem != null) {
            communicationItem.setVisible(isReject);
          }
          // The system message is sent only after the extension update has succeeded.
          sendRejectSystemMsg(isReject);
        }

        @Override
        public void onFailure(String asyncCallbackCode, String asyncCallbackMsg) {
          super.onFailure(asyncCallbackCode, asyncCallbackMsg);
          AppUtils.showToast("好像出错了...");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void sendRejectSystemMsg(Boolean isReject) {
    String content = isReject ? isRejectStr : isNotRejectStr;
    String uid = EIMClient.getCurrentIM2UserId().getUid();
    // Drops the first two characters of the uid and uses the rest as both sender and receiver. For
    // example, "ab123" gives "123". A uid shorter than two characters throws here, outside any
    // try.
    String ua = uid.substring(2);
    sendSystemMessage(EIMConvManager.getInstance().getCid(),
        ua, ua, content, new NaviResponseCallback() {
          @Override
          public void onSuccess(int statusCode, String finalBean,
              Map<String, List<String>> headers) {
            super.onSuccess(statusCode, finalBean, headers);
          }

          @Override
          public void onFailure(String asyncCallbackCode, String asyncCallbackMsg) {
            super.onFailure(asyncCallbackCode, asyncCallbackMsg);
            AppUtils.showToast("好像出错了...");
          }
        });
  }

  private static void requestCommunication(String groupId, String extensions,
      final NaviResponseCallback naviResponseCallback) {
    EIMHttpService httpService = getHttpService();
    if (httpService == null) {
      return;
    }

    HashMap<String, String> params = new HashMap<>();
    params.put("groupId", groupId);
    params.put("extensions", extensions);
    // buildUrlForNavi is called twice: first on the bare path, then on that result with the query
    // parameters.
    String path = EIMHttpUtils.buildUrlForNavi("/im.api/user/updateGroupExtensions");
    // groupId extensions

    String url = EIMHttpUtils.buildUrlForNavi(path, params);
    EIMNetworkOptions options = new EIMNetworkOptions.Builder()
        .setMethod("GET")
        .setUrl(url)
        .setType(EIMNetworkOptions.Type.json)
        .createOptions();

    // No setOptions call is made on the callback, so its failure reports carry null options.
    httpService.sendRequest(options, naviResponseCallback);
  }

  private static void sendSystemMessage(String groupId, String sender, String receiver,
      String content, final NaviResponseCallback naviResponseCallback) {
    EIMHttpService httpService = getHttpService();
    if (httpService == null) {
      return;
    }
    try {
      HashMap<String, String> params = new HashMap<>();
      params.put("groupId", groupId);
      params.put("sender", sender);
      params.put("receiver", receiver);
      // Only content is URL-encoded as UTF-8 before it goes into the query. The encode call's
      // checked exception is one reason this block sits in a try.
      params.put("content", URLEncoder.encode(content, "utf-8"));
      String path = EIMHttpUtils.buildUrlForNavi("/im.api/user/sendSystemMsg");

      String url = EIMHttpUtils.buildUrlForNavi(path, params);
      EIMNetworkOptions options = new EIMNetworkOptions.Builder()
          .setMethod("GET")
          .setUrl(url)
          .setType(EIMNetworkOptions.Type.json)
          .createOptions();

      httpService.sendRequest(options, naviResponseCallback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
