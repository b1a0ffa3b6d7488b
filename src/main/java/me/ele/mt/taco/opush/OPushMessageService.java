/*
 * Extends the push SDK's PushService. Each overridden callback runs the superclass handling first
 * and then logs. The variant taking sptDataMessage also forwards the string from its b() to
 * PushCallbackHub as a successful result.
 */
package me.ele.mt.taco.opush;

import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.d.a_2;
import com.heytap.mcssdk.d.b;
import com.heytap.mcssdk.d.h;

import me.ele.mt.taco.util.Logger;

public class OPushMessageService extends PushService {
  private static final String TAG = "OPushMessageService";

  @Override
  public void a(Context context, b commandMessage) {
    super.a(context, commandMessage);
    Logger.info(TAG + "processMessage CommandMessage: " + commandMessage.f());
  }

  @Override
  public void a(Context context, a_2 appMessage) {
    super.a(context, appMessage);
    Logger.info(TAG + "processMessage AppMessage: " + appMessage.toString());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.info(TAG + "onStartCommand ");
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void a(Context context, h sptDataMessage) {
    // Only this override passes the application context to super, not the context it was given;
    // the others pass theirs through unchanged.
    super.a(context.getApplicationContext(), sptDataMessage);
    String message = sptDataMessage.b();
    Logger.info(TAG + "processMessage SptDataMessage: " + message);
    PushCallbackHub.getInstance().onPushResult(true, message);
  }
}
