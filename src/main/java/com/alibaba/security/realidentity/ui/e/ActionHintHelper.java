/*
 * Maps a detection action type to the hint shown to the user: getActionText resolves a localized
 * string through the given view's resources, and getActionIconRes picks the guide animation
 * drawable. Both group related types the same way, except that up and down pitch get separate
 * texts but share one pitch animation, and left, right and generic yaw get separate texts but
 * share one yaw animation.
 */
package com.alibaba.security.realidentity.ui.e;

import android.view.View;

import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * 根据检测类型获得动作提示信息
 */
public final class ActionHintHelper {

  private static transient IpChange $ipChange;

  /**
   * 获取动作提示
   *
   * @param view 用于获取resource的view
   * @param type 动作类型
   * @return 返回提示文案
   */
  private static String getActionText(View view, ABDetectType type) {
    IpChange ipChange = $ipChange;
    boolean supported = AndroidInstantRuntime.support(ipChange, "1249212889");
    if (supported) {
      return (String) ipChange.ipc$dispatch("1249212889", new Object[]{view, type});
    } else {
      // An empty string is the result for a null type or any type without a case below, and view
      // is only touched when a case matches, so a null view passes in those cases.
      String actionText = "";
      // This check is needed because switching on a null enum throws NullPointerException.
      if (null != type) {
        switch (type) {
          case BLINK:
          case BLINK_STILL:
            actionText = view.getResources().getString(R.string.face_detect_action_blink);
            break;
          case MOUTH:
          case MOUTH_STILL:
            actionText = view.getResources().getString(R.string.face_detect_action_mounth);
            break;
          // PITCH_STILL shares the raise-head text, so a still-pitch step shows the same prompt as
          // POS_PITCH_UP.
          case PITCH_STILL:
          case POS_PITCH_UP:
            actionText = view.getResources().getString(R.string.face_detect_action_raise_head);
            break;
          case POS_PITCH_DOWN:
            actionText = view.getResources().getString(R.string.face_detect_action_pitch_down_head);
            break;
          case YAW_STILL:
          case POS_YAW:
            actionText = view.getResources()
                .getString(R.string.face_detect_action_turn_right_or_left);
            break;
          case POS_YAW_LEFT:
            actionText = view.getResources().getString(R.string.face_detect_action_turn_left);
            break;
          case POS_YAW_RIGHT:
            actionText = view.getResources().getString(R.string.face_detect_action_turn_right);
            break;
          default:
            break;
        }
      }
      return actionText;
    }
  }


  /**
   * 获取动作提示图标资源ID
   *
   * @param type 动作类型
   * @return 返回图标资源
   */
  private static int getActionIconRes(ABDetectType type) {
    IpChange ipChange = $ipChange;
    boolean supported = AndroidInstantRuntime.support(ipChange, "-693655008");
    if (supported) {
      return (Integer) ipChange.ipc$dispatch("-693655008", new Object[]{type});
    } else {
      // -1 is the result for a null or unlisted type, so callers must test for it before loading a
      // drawable.
      int result = -1;
      if (null != type) {
        switch (type) {
          case BLINK:
          case BLINK_STILL:
            result = R.drawable.rp_face_guide_blink_anim;
            break;
          case MOUTH:
          case MOUTH_STILL:
            result = R.drawable.rp_face_guide_mouth_anim;
            break;
          case POS_PITCH_UP:
          case PITCH_STILL:
          case POS_PITCH_DOWN:
            result = R.drawable.rp_face_guide_pitch_anim;
            break;
          case POS_YAW:
          case YAW_STILL:
          case POS_YAW_LEFT:
          case POS_YAW_RIGHT:
            result = R.drawable.rp_face_guide_yaw_anim;
            break;
          default:
            break;
        }
      }
      return result;
    }
  }

}
