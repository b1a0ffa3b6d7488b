/*
 * Builds and starts the Intent that opens the member list screen. Callers get a Builder from
 * builder(), chain setters that write extras into one Intent, then call build(), which wraps that
 * Builder. launch() checks DeviceUtil.checkAbiValid first and either starts the activity or logs
 * and shows a toast. The intent() methods return the Builder's own Intent after setting its
 * component, so repeated calls reuse and change the same object.
 */
package me.ele.im.limoo.member_activity.builder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.log.LogMsg;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.DeviceUtil;
import me.ele.im.limoo.member_activity.activity.MemberListActivity;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.ServiceNotConnectException;
import me.ele.im.uikit.internal.UI;

public class MemberLaunchIntent {

  /**
   * Checked at the top of each method except the constructors; when the runtime supports the
   * method's id, the call goes to ipc$dispatch and the local body is skipped.
   */
  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * Keys under which the Builder stores its extras; the image loader and class loader entries hold
   * class names as strings, not instances.
   */
  public static final String EXTRA_CUSTOM_DATA = "me.ele.im.extra.CUSTOM_DATA";

  public static final String EXTRA_IMAGE_LOADER_ADAPTER = "me.ele.im.extra.IMAGE_LOADER_ADAPTER";

  public static final String EXTRA_CONVERSATION_ID = "me.ele.im.extra.CONVERSATION_ID";

  public static final String EXTRA_CLASS_LOADER = "me.ele.im.extra.CLASS_LOADER";

  /**
   * Holds the Builder itself, not a copy, so the Intent returned by intent() is the one the
   * setters filled.
   */
  private final Builder mBuilder;

  // 禁用默认构造器
  private MemberLaunchIntent(Builder builder) {
        mBuilder = builder;
  }

  /**
   * 启动成员列表页, 机型不支持时仅提示
   */
  public void launch(Context context, Class<? extends MemberListActivity> clazz)
          throws ServiceNotConnectException {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1479590414")) {
          ipChange.ipc$dispatch("1479590414", new Object[] {this, context, clazz });
          return;
      }

      // When the check fails no activity starts and no exception is thrown; the user only sees the
      // toast.
      if (DeviceUtil.checkAbiValid()) {

          LogMsg.buildMsg("MemberLaunchIntent launch").submit();
          // intent(context, clazz) sets the target component and adds FLAG_ACTIVITY_NEW_TASK when
          // context is not an Activity, which Android requires for starting an activity from such
          // a context.
          context.startActivity(intent(context, clazz));
      } else {
          LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
          // The toast uses the application context from AppContext, not the context passed in.
          UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
      }
  }

  /**
   * 启动成员列表页, 机型不支持时仅提示
   */
  public void launch(Context context)
          throws ServiceNotConnectException {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1997632783")) {
          ipChange.ipc$dispatch("1997632783", new Object[] {this, context });
          return;
      }

      if (DeviceUtil.checkAbiValid()) {

          LogMsg.buildMsg("MemberLaunchIntent launch").submit();
          // Same flow as the overload above, but the target is always MemberListActivity.
          context.startActivity(intent(context));
      } else {
          LogMsg.buildMsg("本机型暂不支持该功能").e().submit();
          UI.showToast(AppContext.singleton().getContext(), "本机型暂不支持该功能");
      }
  }


    /**
     * 获取启动指定成员列表页的Intent
     */
    public Intent intent(Context context, Class<?> clazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-892192338")) {
            return (Intent)ipChange.ipc$dispatch("-892192338", new Object[] {this, context, clazz });
        }

        // The Builder's Intent is changed in place: flags only accumulate and the component is
        // overwritten, so the last intent() call decides the target.
        Intent intent = mBuilder.mIntent;

        if (!(context instanceof Activity)) {
            // Once added by a call with, for example, an Application context, the flag stays on
            // this Intent for later calls made from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // ComponentName takes the package from context and the class name from clazz.
        intent.setComponent(new ComponentName(context, clazz));

        return intent;
    }

  /**
   * 获取启动MemberListActivity的Intent
   */
  public Intent intent(Context context) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1235864165")) {
          return (Intent)ipChange.ipc$dispatch("-1235864165", new Object[] {this, context });
      }

      Intent intent = mBuilder.mIntent;

      if (!(context instanceof Activity)) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      // Same in-place change as the overload above, with the component fixed to
      // MemberListActivity.
      intent.setComponent(new ComponentName(context, MemberListActivity.class));

      return intent;
  }


  /**
   * Only way to get a Builder, since its constructor is private.
   */
  public static Builder builder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "467212049")) {
            return (Builder)ipChange.ipc$dispatch("467212049", new Object[] {});
        }

        return new Builder();
    }

  /**
   * Writes every value straight into one Intent; each setter returns this for chaining, and a
   * second call with the same key replaces the earlier value.
   */
  public static class Builder {

        private static transient /* synthetic */ IpChange $ipChange;

        private final Intent mIntent;

        //禁用默认构造器
        private Builder() {
            mIntent = new Intent();
        }

    /**
     * 设置自定义数据, ps: 注意Bundle中所含的数据必须可以序列化
     *
     * @return 返回Builder, 链式编程
     */
    public Builder setCustomData(Bundle customData) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "448815192")) {
                return (Builder)ipChange.ipc$dispatch("448815192", new Object[] {this, customData });
            }

            mIntent.putExtra(EXTRA_CUSTOM_DATA, customData);
            return this;
        }

  /**
   * Stores only the fully qualified name from getName(); a null class throws NullPointerException
   * here. Shares its key with setImageLoaderAdapterEx, so whichever runs last wins.
   */
  public Builder setImageLoaderAdapter(
      Class<? extends EIMImageLoaderAdapter> imageLoaderAdapterClazz) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-577469655")) {
          return (Builder)ipChange.ipc$dispatch("-577469655", new Object[] {this,
           imageLoaderAdapterClazz });
      }

      mIntent.putExtra(EXTRA_IMAGE_LOADER_ADAPTER, imageLoaderAdapterClazz.getName());
      return this;
  }

    //提供由外部传Adapter的全限定名的形式
    public Builder setImageLoaderAdapterEx(String imageLoaderAdapterClazz) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1196030613")) {
            return (Builder)ipChange.ipc$dispatch("-1196030613", new Object[] {this,
                imageLoaderAdapterClazz });
        }

        // The string is stored as given, with no check that such a class exists.
        mIntent.putExtra(EXTRA_IMAGE_LOADER_ADAPTER, imageLoaderAdapterClazz);
        return this;
    }

   /**
   * 会话id
   * @param conversationId 会话id
   */
  public Builder setConversationId(String conversationId) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "606825269")) {
          return (Builder)ipChange.ipc$dispatch("606825269", new Object[] {this, conversationId });
      }

      mIntent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
      return this;
  }

  public Builder setClassLoader(Class<? extends EIMClassLoader> clazz) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1056574941")) {
          return (Builder)ipChange.ipc$dispatch("-1056574941", new Object[] {this, clazz });
      }

      // Like setImageLoaderAdapter, only the class name is stored and a null class throws
      // NullPointerException.
      mIntent.putExtra(EXTRA_CLASS_LOADER, clazz.getName());
      return this;
  }

  /**
   * 创建MemberLaunchIntent
   *
   * @return 返回MemberLaunchIntent
   */
  public MemberLaunchIntent build() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1737260828")) {
          return (MemberLaunchIntent)ipChange.ipc$dispatch("-1737260828", new Object[] {
              this });
      }

      // The new object keeps a reference to this Builder, so setters called after build() still
      // change the Intent it launches.
      return new MemberLaunchIntent(this);
  }
    }
}
