/*
 * Shows and edits the settings of one IM group conversation, whose id comes from the
 * "conversationId" intent extra. onCreate finds the views, then initData sends asynchronous
 * LIMManager requests for the conversation, its announcement and its member list; each result is
 * moved onto the UI thread with runOnUiThread before any view is touched. bindListeners then wires
 * the taps. The muted flag and the mute CheckBox are shared state that bindConversation and the
 * mute callback keep in step. Quitting runs a confirm dialog, then leaveConversation, then
 * removeLocalConversation, and ends with closeIMChat, a toast and finish().
 */
package com.baidu.lbs.xinlingshou.im.groupchat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.im.conversation.IMImageLoader;
import com.baidu.lbs.xinlingshou.im.groupchat.adapter.IMGroppMemberAdapter;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.widget.store.earnskills.SmoothScrolLinearLayoutManager;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AppUtils;

import java.util.List;

import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.limoo.LIMManager;
import me.ele.im.limoo.member_activity.builder.MemberLaunchIntent;
import me.ele.im.uikit.Conversation;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.ServiceNotConnectException;

public class IMGroupSettingActivity extends BaseTitleActivity {

  private TextView memberCountText;
  private TextView groupNameText;
  private CheckBox muteSwitch;
  private TextView announcementText;
  private RecyclerView memberRecyclerView;
  private TextView quitButton;
  /**
   * Read by initData and by every listener as the target of each request and each launched screen.
   * It is set only in initReceivedData from the intent extra.
   */
  private String conversationId;
  /**
   * Null until the first tap on the quit button and again after each dismissal, because onDismiss
   * clears it; a later tap then builds a new dialog.
   */
  private NiceDialog quitDialog;
  private IMGroppMemberAdapter memberAdapter;
  private RelativeLayout searchLayout;
  /**
   * Mirrors the server's mute state for this conversation. It stays false until bindConversation
   * loads the real value. After that it flips only when the server confirms a change, so it should
   * always match muteSwitch.
   */
  private boolean muted = false;
  private RelativeLayout complaintLayout;
  private RelativeLayout announcementLayout;

  /**
   * Every method here, and every anonymous class with its own field of this name, first passes
   * this field and a string key to AndroidInstantRuntime.support. When that accepts, the call and
   * its arguments go to ipc$dispatch and the body below is skipped.
   */
  private static transient IpChange $ipChange;

  @Override
  protected View createContentView() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "1612392378") ? (View) ipChange
        .ipc$dispatch("1612392378", new Object[]{this})
        : View.inflate(this, R.layout.activity_im_group_setting, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2113802207")) {
      ipChange.ipc$dispatch("2113802207", new Object[]{this, savedInstanceState});
      return;
    }
    // The view lookups below need the layout from createContentView to be in place.
    super.onCreate(savedInstanceState);
    this.memberCountText = (TextView) findViewById(R.id.tv_groupmenber_num);
    this.groupNameText = (TextView) findViewById(R.id.tv_group_setting_name);
    this.muteSwitch = (CheckBox) findViewById(R.id.cb_im_switch);
    this.announcementText = (TextView) findViewById(R.id.tv_group_anno);
    this.memberRecyclerView = (RecyclerView) findViewById(R.id.rv_groupmenber);
    this.quitButton = (TextView) findViewById(R.id.tv_quit_group);
    this.searchLayout = (RelativeLayout) findViewById(R.id.rl_im_group_search);
    this.complaintLayout = (RelativeLayout) findViewById(R.id.rl_tousu);
    this.announcementLayout = (RelativeLayout) findViewById(R.id.rl_group_announcement_content);
    // initData must run before bindListeners, because it creates memberAdapter. bindListeners
    // registers a click listener on that adapter and would hit a null reference otherwise.
    initData();
    bindListeners();
  }

  @Override
  protected void initReceivedData() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1291232565")) {
      ipChange.ipc$dispatch("1291232565", new Object[]{this});
      return;
    }
    super.initReceivedData();
    // Left null when the extra is absent; nothing here checks it before use.
    this.conversationId = getIntent().getStringExtra("conversationId");
  }

  private void bindListeners() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1001694580")) {
      ipChange.ipc$dispatch("-1001694580", new Object[]{this});
      return;
    }
    // Tapping the member count and tapping a member in the row both lead to startGroupMember.
    this.memberCountText.setOnClickListener(new View.OnClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1850730380")) {
          ipChange.ipc$dispatch("-1850730380", new Object[]{this, v});
        } else {
          IMGroupSettingActivity.this.startGroupMember();
        }
      }
    });
    this.memberAdapter.setOnMemberClickListener(new IMGroppMemberAdapter.OnMemberClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1161008671")) {
          ipChange.ipc$dispatch("1161008671", new Object[]{this});
        } else {
          IMGroupSettingActivity.this.startGroupMember();
        }
      }
    });
    this.quitButton.setOnClickListener(new View.OnClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1575970766")) {
          ipChange.ipc$dispatch("-1575970766", new Object[]{this, v});
          return;
        }
        // The dialog is built lazily and reused while it is alive. Its quit and cancel buttons
        // both dismiss it.
        if (IMGroupSettingActivity.this.quitDialog == null) {
          View view = View.inflate(IMGroupSettingActivity.this.mContext, R.layout.dialog_im_quit_group, null);
          TextView quit = (TextView) view.findViewById(R.id.tv_im_group_quit);
          TextView cancel = (TextView) view.findViewById(R.id.tv_im_group_cancel);
          quit.setOnClickListener(new View.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "1497169605")) {
                ipChange.ipc$dispatch("1497169605", new Object[]{this, v});
                return;
              }
              // Dismissing fires onDismiss, which clears quitDialog. quitGroup does not use the
              // dialog, so it can run after that.
              IMGroupSettingActivity.this.quitDialog.dismiss();
              IMGroupSettingActivity.this.quitGroup();
            }
          });
          cancel.setOnClickListener(new View.OnClickListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-512934236")) {
                ipChange.ipc$dispatch("-512934236", new Object[]{this, v});
                return;
              }
              IMGroupSettingActivity.this.quitDialog.dismiss();
            }
          });
          ViewHolder viewHolder = new ViewHolder(view);
          // The dialog has a bottom gravity, zero padding, can be cancelled, and has a dismiss
          // hook that drops the cached instance.
          IMGroupSettingActivity.this.quitDialog = NiceDialog.newDialog(IMGroupSettingActivity.this.mContext).setContentHolder(viewHolder).setCancelable(true).setContentBackgroundResource(R.drawable.dialog_confirm_bg).setOnDismissListener(new OnDismissListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onDismiss(final NiceDialog dialog) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-313686954")) {
                ipChange.ipc$dispatch("-313686954", new Object[]{this, dialog});
                return;
              }
              // Guards against a dialog that is still showing before the reference is dropped.
              if (IMGroupSettingActivity.this.quitDialog != null && IMGroupSettingActivity.this.quitDialog.isShowing()) {
                IMGroupSettingActivity.this.quitDialog.dismiss();
              }
              IMGroupSettingActivity.this.quitDialog = null;
            }
          }).setPadding(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        }
        // Prevents a second show() when the dialog is already on screen.
        if (!IMGroupSettingActivity.this.quitDialog.isShowing()) {
          IMGroupSettingActivity.this.quitDialog.show();
        }
      }
    });
    // The listener returns true for every event, so the CheckBox never toggles itself on touch.
    // Only ACTION_UP sends a request, asking for the opposite of the current muted flag. The
    // box changes only after the server answers.
    this.muteSwitch.setOnTouchListener(new View.OnTouchListener() {

      private static transient IpChange $ipChange;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "837328545")) {
          return ((Boolean) ipChange.ipc$dispatch("837328545", new Object[]{this, v, event})).booleanValue();
        }
        // Example: muted is false, so ACTION_UP asks for mute = true. The box stays unchecked
        // until the callback below reports success.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          LIMManager.setConversationMute(EbaiIMManager.getEimRoleUserId(), IMGroupSettingActivity.this.conversationId, !IMGroupSettingActivity.this.muted, new EIMCallback<Boolean>() {

            private static transient IpChange $ipChange;

            @Override
            public void onResult(final Boolean aBoolean) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-186787370")) {
                ipChange.ipc$dispatch("-186787370", new Object[]{this, aBoolean});
              } else {
                // The result may come from a background thread, so the view update is posted to
                // the UI thread.
                IMGroupSettingActivity.this.runOnUiThread(new Runnable() {

                  private static transient IpChange $ipChange;

                  @Override
                  public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "153962649")) {
                      ipChange.ipc$dispatch("153962649", new Object[]{this});
                    } else if (aBoolean) {
                      // On success, the box and the flag flip together; for example false becomes
                      // true for both. On any other result both stay as they were.
                      IMGroupSettingActivity.this.muteSwitch.setChecked(!IMGroupSettingActivity.this.muted);
                      IMGroupSettingActivity.this.muted = !IMGroupSettingActivity.this.muted;
                    }
                  }
                });
              }
            }
          });
        }
        return true;
      }
    });
    this.searchLayout.setOnClickListener(new View.OnClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1301211152")) {
          ipChange.ipc$dispatch("-1301211152", new Object[]{this, v});
          return;
        }
        // The search and announcement screens both receive the same conversation id under the
        // "conversationId" key.
        Intent intent = new Intent(IMGroupSettingActivity.this, IMGroupSearchActivity.class);
        intent.putExtra("conversationId", IMGroupSettingActivity.this.conversationId);
        IMGroupSettingActivity.this.startActivity(intent);
      }
    });
    this.complaintLayout.setOnClickListener(new View.OnClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "983652303")) {
          ipChange.ipc$dispatch("983652303", new Object[]{this, v});
          return;
        }
        // EbaiIMUtils builds a route string from the conversation id, and ERouter opens it with
        // the application context.
        String complaintUrl = EbaiIMUtils.getTousuUrl(IMGroupSettingActivity.this.conversationId);
        ERouter.route(AppUtils.getApplicationContext(), complaintUrl);
      }
    });
    this.announcementLayout.setOnClickListener(new View.OnClickListener() {

      private static transient IpChange $ipChange;

      @Override
      public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1026451538")) {
          ipChange.ipc$dispatch("-1026451538", new Object[]{this, v});
          return;
        }
        Intent intent = new Intent(IMGroupSettingActivity.this, IMGroupAnnouncementActivity.class);
        intent.putExtra("conversationId", IMGroupSettingActivity.this.conversationId);
        IMGroupSettingActivity.this.startActivity(intent);
      }
    });
  }

  private void quitGroup() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "343890538")) {
      ipChange.ipc$dispatch("343890538", new Object[]{this});
      return;
    }
    // Two-step exit. The server leave must succeed before the local copy of the conversation is
    // removed.
    LIMManager.leaveConversation(EbaiIMManager.getEimRoleUserId(), this.conversationId, new EIMCallback<Boolean>() {

      private static transient IpChange $ipChange;

      @Override
      public void onResult(Boolean aBoolean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-723822003")) {
          ipChange.ipc$dispatch("-723822003", new Object[]{this, aBoolean});
        } else if (Boolean.TRUE.equals(aBoolean)) {
          LIMManager.removeLocalConversation(EbaiIMManager.getEimRoleUserId(), IMGroupSettingActivity.this.conversationId, new EIMCallback<Boolean>() {

            private static transient IpChange $ipChange;

            @Override
            public void onResult(Boolean aBoolean) {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-1874798374")) {
                ipChange.ipc$dispatch("-1874798374", new Object[]{this, aBoolean});
                return;
              }
              Log.e("lsw1", "" + Thread.currentThread().getName());
              // This runs whatever the removal result is, because the inner callback never reads
              // its argument.
              GlobalEvent.closeIMChat();
              IMGroupSettingActivity.this.runOnUiThread(new Runnable() {

                private static transient IpChange $ipChange;

                @Override
                public void run() {
                  IpChange ipChange = $ipChange;
                  if (AndroidInstantRuntime.support(ipChange, "-1019649379")) {
                    ipChange.ipc$dispatch("-1019649379", new Object[]{this});
                    return;
                  }
                  Log.e("lsw2", "" + Thread.currentThread().getName());
                  // The toast and finish() need the UI thread, so they are posted here rather than
                  // run in the callback.
                  Toast.makeText(IMGroupSettingActivity.this, "退群并删除成功", Toast.LENGTH_SHORT).show();
                  IMGroupSettingActivity.this.finish();
                }
              });
            }
          });
        }
      }
    });
  }

  /**
   * Opens the library's member screen for this conversation, with IMImageLoader as the image
   * loader class.
   */
  public void startGroupMember() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1566926375")) {
      ipChange.ipc$dispatch("-1566926375", new Object[]{this});
      return;
    }
    try {
      MemberLaunchIntent.builder().setConversationId(this.conversationId).setImageLoaderAdapter(IMImageLoader.class).build().launch(this);
    } catch (ServiceNotConnectException e){
      e.printStackTrace();
    }
  }

  private void initData() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-683499178")) {
      ipChange.ipc$dispatch("-683499178", new Object[]{this});
      return;
    }
    final IMGroupSettingActivity activity = this;
    // The result goes to bindConversation, which does its own move to the UI thread.
    LIMManager.getConversation(EbaiIMManager.getEimRoleUserId(), conversationId,(EIMCallback<Conversation>) conversation -> {
      activity.bindConversation(conversation);
    });
    // The three requests here run independently, and their callbacks can arrive in any order.
    LIMManager.getConversationAnnouncement(EbaiIMManager.getEimRoleUserId(), this.conversationId, new EIMCallback<EIMGroupAnnouncement>() {

      private static transient IpChange $ipChange;

      @Override
      public void onResult(final EIMGroupAnnouncement eimGroupAnnouncement) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1221291404")) {
          ipChange.ipc$dispatch("-1221291404", new Object[]{this, eimGroupAnnouncement});
        } else {
          IMGroupSettingActivity.this.runOnUiThread(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-306133417")) {
                ipChange.ipc$dispatch("-306133417", new Object[]{this});
              } else if (eimGroupAnnouncement != null && eimGroupAnnouncement.getAnnouncementData() != null && eimGroupAnnouncement.getAnnouncementData().announcementBrief != null) {
                IMGroupSettingActivity.this.announcementText.setText(eimGroupAnnouncement.getAnnouncementData().announcementBrief);
              }
            }
          });
        }
      }
    });
    // Created here, before bindListeners runs, so that the member click listener can be attached
    // to it.
    this.memberAdapter = new IMGroppMemberAdapter(this);
    SmoothScrolLinearLayoutManager smoothScrolLinearLayoutManager = new SmoothScrolLinearLayoutManager(this.mContext);
    // Members are shown in one row.
    smoothScrolLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    smoothScrolLinearLayoutManager.setScrollHorizontallyEnabled(false);
    this.memberRecyclerView.setLayoutManager(smoothScrolLinearLayoutManager);
    this.memberRecyclerView.setAdapter(this.memberAdapter);
    // The results feed the horizontal row through setData. The argument 1 is passed to the library
    // as it stands.
    LIMManager.listAllMembersByConversationId(EbaiIMManager.getEimRoleUserId(), this.conversationId, 1, new EIMCallback<List<EIMGroupMember>>() {

      private static transient IpChange $ipChange;

      @Override
      public void onResult(final List<EIMGroupMember> eimGroupMembers) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-489299927")) {
          ipChange.ipc$dispatch("-489299927", new Object[]{this, eimGroupMembers});
        } else {
          IMGroupSettingActivity.this.runOnUiThread(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
              IpChange ipChange = $ipChange;
              if (AndroidInstantRuntime.support(ipChange, "-2103084776")) {
                ipChange.ipc$dispatch("-2103084776", new Object[]{this});
              } else if (eimGroupMembers != null) {
                IMGroupSettingActivity.this.memberAdapter.setData(eimGroupMembers);
              }
            }
          });
        }
      }
    });
    // The quit button is only shown when the conversation allows leaving the group
    if ("1".equals(EIMConvManager.getInstance().getConversation().getRemoteExt("isCanQuitGroup", ""))) {
      // A hidden button is GONE and takes no space.
      this.quitButton.setVisibility(View.VISIBLE);
    } else {
      // Any other value, such as "0", or a missing key, which falls back to "", ends here. The
      // flag is read from the conversation EIMConvManager currently holds, not from one looked up
      // by conversationId.
      this.quitButton.setVisibility(View.GONE);
    }
  }

  /**
   * Copies the loaded member count, mute state and name into the views on the UI thread. It also
   * seeds muted, which the mute touch handler inverts when it builds its request.
   */
  private void bindConversation(final Conversation mConversation) {
    runOnUiThread(new Runnable() {

      private static transient IpChange $ipChange;

      @Override
      public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "79222212")) {
          ipChange.ipc$dispatch("79222212", new Object[]{this});
        } else if (mConversation != null) {
          int count = mConversation.getRawConversation().totalMembers();
          IMGroupSettingActivity.this.memberCountText.setText(String.valueOf(count));
          boolean isMute = mConversation.getRawConversation().getMuteNotification();
          // The box and the flag are set together so that the next toggle requests the opposite of
          // the server's real state.
          IMGroupSettingActivity.this.muteSwitch.setChecked(isMute);
          IMGroupSettingActivity.this.muted = isMute;
          IMGroupSettingActivity.this.groupNameText.setText(mConversation.getRawConversation().getName());
        }
      }
    });
  }

  /**
   * Returns the fixed text shown in the middle of the base title bar.
   */
  @Override
  protected String getMidText() {
    IpChange ipChange = $ipChange;
    return AndroidInstantRuntime.support(ipChange, "-1514084657") ? (String) ipChange
        .ipc$dispatch("-1514084657", new Object[]{this}) : "群设置";
  }
}
